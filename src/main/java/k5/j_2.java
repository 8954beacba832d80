package k5;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** The minifier's name for Material's Snackbar: g = make, h = setAction, i = show, field h = context. */
public final class j_2 {
    private final Snackbar snackbar;
    public final Context h;

    private j_2(Snackbar snackbar) {
        this.snackbar = snackbar;
        this.h = snackbar.getContext();
    }

    public static j_2 g(View view, CharSequence text, int duration) {
        return new j_2(Snackbar.make(view, text, duration));
    }

    public void h(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
    }

    public void i() {
        snackbar.show();
    }
}
