package v8;

/** The minifier's name for kotlin.jvm.internal.Intrinsics.areEqual. */
public final class Checks {
    private Checks() {}

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
