package a2;

import app.savedstate.Check;

/** The minifier's name for {@link Check} and the drawer's missing-gravity error. */
public final class a_2 {
    private a_2() {}

    public static void k(String message) {
        Check.fail(message);
    }

    public static void i(String gravity, String message) {
        throw new IllegalArgumentException(message + gravity);
    }
}
