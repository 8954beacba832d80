/*
 * Click handling for the squatter screen. The same object is also the listener for the dialog it
 * opens, so the dialog buttons act on the same activity whose gateway address was checked. The
 * address is read again when the confirm button is pressed, so the URL uses the value the activity
 * holds at that moment.
 */
package app.wifi;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.garlelor.base.beans.CustomDialogBean;
import com.garlelor.base.dialog.CustomDialog;
import com.garlelor.signal.R;
import com.garlelor.signal.ui.wifi.SquatterActivity;

/**
 * kind 0 closes the screen. Any other kind opens the manager prompt, but only while a gateway
 * address is known; its confirm button opens the router's page.
 */
public final class SquatterClickListener implements View.OnClickListener, CustomDialog.OnClickBottomListener {
    public final int kind;
    public final SquatterActivity activity;

    public SquatterClickListener(SquatterActivity squatterActivity, int kind) {
        this.kind = kind;
        this.activity = squatterActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SquatterActivity activity = this.activity;
        switch (kind) {
            case 0:
                int i = SquatterActivity.DEFAULT_SORT_MODE;
                activity.finish();
                return;
            default:
                String gatewayAddress = activity.gatewayAddress;
                // A null or empty gateway address shows the not-connected toast instead of the
                // dialog.
                if (gatewayAddress != null && gatewayAddress.length() != 0) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    // The title, message and confirm label come from string resources, and the
                    // fourth argument is passed as null.
                    CustomDialogBean dialogParams = new CustomDialogBean(activity.getString(R.string.string_tip),
                            activity.getString(R.string.wifi_open_manager_tip), activity.getString(R.string.string_go), null);
                    // When there is no fragment manager, nothing is shown and no toast appears.
                    if (supportFragmentManager != null) {
                        CustomDialog customDialog = new CustomDialog();
                        customDialog.setBean(dialogParams);
                        customDialog.setListener(this);
                        // The dialog is added to the fragment manager under the tag
                        // "custom_dialog".
                        customDialog.show(supportFragmentManager, "custom_dialog");
                        return;
                    }
                    return;
                }
                String string = activity.getString(R.string.wifi_not_connected);
                if (string != null) {
                    // A duration of 1 is Toast.LENGTH_LONG.
                    Toast.makeText(activity, string, 1).show();
                    return;
                }
                return;
        }
    }

    /** Opens the gateway's page in a browser; the dialog is dismissed first. */
    @Override
    public void onPositiveClick(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        try {
            Uri uri = Uri.parse("http://" + activity.gatewayAddress);
            activity.startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (ActivityNotFoundException e) {
            String msg = activity.getString(R.string.open_web_failed);
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onNegativeClick(Dialog dialog) {
        // Cancel only dismisses the dialog and leaves the screen unchanged.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
