package c0;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The minifier's name for ContextCompat's colour lookup. */
public final class ContextColors {
    private ContextColors() {}

    public static int resolveColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
