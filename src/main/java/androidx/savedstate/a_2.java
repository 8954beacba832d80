package androidx.savedstate;

import app.savedstate.Check;

/** The minifier's name for {@link Check} (not an androidx class). */
public final class a_2 {
    private a_2() {}

    public static void k(String message) {
        Check.fail(message);
    }
}
