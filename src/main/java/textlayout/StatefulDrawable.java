package textlayout;

/** Callbacks from a drawable whose text is managed by {@link TextDrawableHelper}. */
public interface StatefulDrawable {

    /** Called after the text appearance has changed. */
    void invalidate();

    /** Gets the current drawable state. */
    int[] getState();

    /** Notifies that the drawable state has changed. */
    boolean onStateChange(int[] state);
}
