package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The minifier's name for androidx.core.content.ContextCompat. */
public final class ColorCompat {
    private ColorCompat() {}

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
