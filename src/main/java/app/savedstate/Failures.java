package app.savedstate;

/** Another name of {@link Check}. */
public final class Failures {
    private Failures() {}

    public static void fail(String message) {
        Check.fail(message);
    }
}
