package app.strings;

import kotlin.text.StringsKt;

/** The minifier's name for kotlin.text.StringsKt.startsWith. */
public final class StringMatcher {
    private StringMatcher() {}

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
