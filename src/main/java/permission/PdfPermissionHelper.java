/*
 * Requests one permission for a PdfReadActivity and reports the outcome to resultCallback as a
 * Boolean. requestPermission starts either the runtime permission dialog or, for
 * MANAGE_EXTERNAL_STORAGE on API 30+, the all-files settings screen. The two launchers feed
 * PdfPermissionCallbacks kind 0 and kind 1, and kind 1 calls checkPermission to read the state
 * once settings return. The permission field must be assigned before any of these run.
 * lastRequestTime is shared with the callbacks so they can tell how quickly a denial arrived.
 */
package permission;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import app.pdf.callbacks.PdfReadCallback;

import com.garlelor.base.pdf.PdfReadActivity;

import compat.ColorCompat;


import app.savedstate.LazyProvider;
import kotlin.jvm.internal.Intrinsics;

public final class PdfPermissionHelper {
    /**
     * Unset until the caller assigns it; every read throws UninitializedPropertyAccessException
     * while it is null.
     */
    public String permission;
    public final PdfReadActivity activity;
    public final ActivityResultLauncher permissionLauncher;
    public final ActivityResultLauncher settingsLauncher;
    /**
     * Stamped only by the runtime-request path, never by the all-files settings path.
     */
    public long lastRequestTime;
    public LazyProvider rationaleDialog;
    public PdfReadCallback resultCallback;

    public PdfPermissionHelper(PdfReadActivity pdfReadActivity) {
        this.activity = pdfReadActivity;
        // AndroidX accepts registerForActivityResult only before the activity reaches STARTED, so
        // this helper must be built early in the activity's life. getClass() throws if a launcher
        // came back null.
        ActivityResultLauncher requestLauncher = pdfReadActivity.registerForActivityResult((ActivityResultContract) new ActivityResultContracts.RequestPermission(), new PdfPermissionCallbacks(this, 0));
        requestLauncher.getClass();
        this.permissionLauncher = requestLauncher;
        ActivityResultLauncher detailsLauncher = pdfReadActivity.registerForActivityResult((ActivityResultContract) new ActivityResultContracts.StartActivityForResult(), new PdfPermissionCallbacks(this, 1));
        detailsLauncher.getClass();
        this.settingsLauncher = detailsLauncher;
    }

    /**
     * Reports the current grant state without asking the user; a destroyed or finishing activity
     * gets no callback.
     */
    public static void checkPermission(PdfPermissionHelper pdfPermissionHelper) {
        if (pdfPermissionHelper.activity.isDestroyed()) {
            return;
        }
        if (pdfPermissionHelper.activity.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            String str = pdfPermissionHelper.permission;
            if (str == null) {
                Intrinsics.throwUninitializedPropertyAccessException("permission");
                throw null;
            }
            if (str.equals("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                boolean isManager = Environment.isExternalStorageManager();
                PdfReadCallback pdfReadCallback = pdfPermissionHelper.resultCallback;
                if (isManager) {
                    if (pdfReadCallback != null) {
                        pdfReadCallback.invoke(Boolean.TRUE);
                        return;
                    }
                    return;
                } else {
                    if (pdfReadCallback != null) {
                        pdfReadCallback.invoke(Boolean.FALSE);
                        return;
                    }
                    return;
                }
            }
        }
        String str2 = pdfPermissionHelper.permission;
        if (str2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permission");
            throw null;
        }
        PdfReadActivity pdfReadActivity = pdfPermissionHelper.activity;
        // The all-files case on API 30+ has already returned above, so here the answer is
        // ColorCompat.checkSelfPermission compared with 0, the value counted as granted.
        boolean granted = Build.VERSION.SDK_INT >= 30
                && str2.equals("android.permission.MANAGE_EXTERNAL_STORAGE")
                ? Environment.isExternalStorageManager()
                : ColorCompat.checkSelfPermission(pdfReadActivity, str2)
                == 0;
        PdfReadCallback pdfReadCallback2 = pdfPermissionHelper.resultCallback;
        if (granted) {
            if (pdfReadCallback2 != null) {
                pdfReadCallback2.invoke(Boolean.TRUE);
            }
        } else if (pdfReadCallback2 != null) {
            pdfReadCallback2.invoke(Boolean.FALSE);
        }
    }

    /**
     * The all-files path reports nothing now; its answer arrives when settings return through kind
     * 1 and checkPermission runs. A null intent launches nothing, and no callback follows.
     */
    public final void requestPermission() {
        if (Build.VERSION.SDK_INT >= 30) {
            String str = this.permission;
            if (str == null) {
                Intrinsics.throwUninitializedPropertyAccessException("permission");
                throw null;
            }
            if (str.equals("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                Intent intent = com.bumptech.glide.e_2.p(this.activity, "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                if (intent != null) {
                    this.settingsLauncher.launch(intent);
                    return;
                }
                return;
            }
        }
        // Set just before launching so the kind 0 callback can measure how quickly the denial
        // came.
        this.lastRequestTime = System.currentTimeMillis();
        String str2 = this.permission;
        if (str2 != null) {
            this.permissionLauncher.launch(str2);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("permission");
            throw null;
        }
    }
}
