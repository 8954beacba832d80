package support;

import app.savedstate.Check;

/** Another name of {@link Check}. */
public final class Errors {
    private Errors() {}

    public static void raise(String message) {
        Check.fail(message);
    }
}
