package androidx.activity;

/** The minifier's helpers for data classes' toString (not an androidx class). */
public final class f {
    private f() {}

    public static String o(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String p(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
