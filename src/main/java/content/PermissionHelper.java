package content;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The minifier's name for ContextCompat's permission check. */
public final class PermissionHelper {
    private PermissionHelper() {}

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
