package app.text;

/** The minifier's string concatenation helper (prefix + value, "null" for a null value). */
public final class FindClickListener {
    private FindClickListener() {}

    public static String build(String prefix, String value) {
        return prefix + value;
    }
}
