package w8;

/** The minifier's name for kotlin.jvm.internal.DefaultConstructorMarker. */
public final class e_2 {
    private e_2() {}
}
