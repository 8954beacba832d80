package app.savedstate;

/** The view-binding failure: a required child view is missing from the inflated layout. */
public final class Check {
    private Check() {}

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
