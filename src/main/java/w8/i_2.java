package w8;

/** The minifier's name for kotlin.jvm.internal.Intrinsics (a = areEqual, c = throwUninitializedPropertyAccessException). */
public final class i_2 {
    private i_2() {}

    public static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void c(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
