/*
 * Handles the two activity results registered by PdfPermissionHelper, chosen by kind. Kind 0
 * receives the Boolean answer to one runtime permission request. A grant reports TRUE to the
 * helper's resultCallback; a denial reports FALSE and may then open the rationale dialog or a
 * settings screen. Any other kind is the return from a settings screen and runs
 * PdfPermissionHelper.checkPermission again, which reports the current state. Once the activity is
 * destroyed or finishing, the kind 0 path does nothing.
 */
package permission;

import android.content.Intent;
import android.os.Build;

import app.pdf.callbacks.PdfReadCallback;

import compat.ColorCompat;


import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import result.ResultCallback;

import app.savedstate.LazyProvider;
import kotlin.jvm.internal.Intrinsics;

public final class PdfPermissionCallbacks implements ResultCallback {
    public final PdfPermissionHelper owner;
    public final int kind;

    public PdfPermissionCallbacks(PdfPermissionHelper pdfPermissionHelper, int kind) {
        this.kind = kind;
        this.owner = pdfPermissionHelper;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                PdfPermissionHelper pdfPermissionHelper = this.owner;
                if (pdfPermissionHelper.activity.isDestroyed()) {
                    return;
                }
                if (pdfPermissionHelper.activity.isFinishing()) {
                    return;
                }
                boolean granted = bool.booleanValue();
                PdfReadCallback pdfReadCallback = pdfPermissionHelper.resultCallback;
                if (granted) {
                    if (pdfReadCallback != null) {
                        pdfReadCallback.invoke(Boolean.TRUE);
                    }
                    return;
                }
                if (pdfReadCallback != null) {
                    pdfReadCallback.invoke(Boolean.FALSE);
                }
                // permission must be set on the helper before any request; a null value throws
                // UninitializedPropertyAccessException here.
                String str = pdfPermissionHelper.permission;
                if (str == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permission");
                    throw null;
                }
                // When the system would still show a rationale, the FALSE already sent is the
                // whole answer.
                if (ColorCompat.shouldShowRationale(str, pdfPermissionHelper.activity)) {
                    return;
                }
                // Only a denial arriving less than 500 ms after requestPermission stamped
                // lastRequestTime goes further: a denial at 300 ms continues, one at 2 s stops
                // here.
                if (System.currentTimeMillis() - pdfPermissionHelper.lastRequestTime >= 500) {
                    return;
                }
                // A supplied rationale dialog is shown instead of opening settings.
                LazyProvider lazyProvider = pdfPermissionHelper.rationaleDialog;
                if (lazyProvider != null) {
                    lazyProvider.invoke();
                    return;
                }
                ActivityResultLauncher launcher = pdfPermissionHelper.settingsLauncher;
                // On API 30+ the all-files permission opens its own settings action; every other
                // case opens the app details action. Either result comes back through kind 1, and
                // a null intent launches nothing.
                if (Build.VERSION.SDK_INT >= 30) {
                    String str2 = pdfPermissionHelper.permission;
                    if (str2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("permission");
                        throw null;
                    }
                    if (str2.equals("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        Intent intent = com.bumptech.glide.e_2.p(pdfPermissionHelper.activity, "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                        if (intent != null) {
                            launcher.launch(intent);
                            return;
                        }
                        return;
                    }
                }
                Intent detailsIntent = com.bumptech.glide.e_2.p(pdfPermissionHelper.activity, "android.settings.APPLICATION_DETAILS_SETTINGS");
                if (detailsIntent != null) {
                    launcher.launch(detailsIntent);
                    return;
                }
                return;
            default:
                ActivityResult launchResult = (ActivityResult) obj;
                PdfPermissionHelper.checkPermission(this.owner);
                return;
        }
    }
}
