/*
 * Wraps a Snackbar so a caller can make it, give it an action and show it in one chain. setAction
 * returns the same wrapper, and nothing appears until show is called.
 */
package app.notice;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** The minifier's name for Material's Snackbar (not a view model). */
public final class OtherViewModel {
    private final Snackbar snackbar;

    private OtherViewModel(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static OtherViewModel make(View view, CharSequence text, int duration) {
        return new OtherViewModel(Snackbar.make(view, text, duration));
    }

    public OtherViewModel setAction(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
        return this;
    }

    public void show() {
        snackbar.show();
    }
}
