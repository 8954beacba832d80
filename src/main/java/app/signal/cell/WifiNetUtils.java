package app.signal.cell;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Network and permission helpers of the Wi-Fi and location screens. */
public final class WifiNetUtils {
    private WifiNetUtils() {}

    /** False without a context. */
    public static boolean hasPermission(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == 0;
    }
}
