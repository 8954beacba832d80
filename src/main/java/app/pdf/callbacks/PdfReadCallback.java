/*
 * Callback tied to one PdfReadActivity, with kind choosing the reaction. Kind 0 gets the Boolean
 * outcome of the storage permission request: on true it continues through onPermissionGranted, on
 * false it shows the failure message. Any other kind gets the PermissionDialog, dismisses it and
 * asks the activity's permissionRequester for the permission again. Both paths return Unit to
 * satisfy Function1.
 */
package app.pdf.callbacks;

import android.widget.Toast;

import com.garlelor.base.pdf.PdfReadActivity;
import com.garlelor.signal.R;

import com.garlelor.base.dialog.PermissionDialog;

import functions.Function1;

import runtime.Unit;

public final class PdfReadCallback implements Function1 {
    public final int kind;

    public final PdfReadActivity activity;

    public PdfReadCallback(PdfReadActivity pdfReadActivity, int kind) {
        this.kind = kind;
        this.activity = pdfReadActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        kotlin.Unit unit = Unit.INSTANCE;
        PdfReadActivity pdfReadActivity = this.activity;
        switch (kind) {
            case 0:
                // Result of the storage permission request
                boolean booleanValue = (Boolean) obj;
                // Unboxing requires obj to be a non-null Boolean; null throws
                // NullPointerException.
                if (booleanValue) {
                    pdfReadActivity.onPermissionGranted();
                } else {
                    String string = pdfReadActivity.getString(R.string.permission_write_external_storage_failed);
                    if (string != null) {
                        // Duration 1 is Toast.LENGTH_LONG.
                        Toast.makeText(pdfReadActivity, string, 1).show();
                    }
                }
                return unit;
            default:
                PermissionDialog dialog = (PermissionDialog) obj;
                dialog.getClass();
                dialog.dismiss();
                pdfReadActivity.permissionRequester.requestPermission();
                return unit;
        }
    }
}
