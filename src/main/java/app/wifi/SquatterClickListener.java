package app.wifi;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.w0;

import app.ui2.MultiTypeHandler;
import com.garlelor.signal.R;
import com.garlelor.signal.ui.wifi.SquatterActivity;
import dialog.CustomDialog;
import prompt.DialogParams;

/**
 * kind 0 closes the screen. Any other kind opens the manager prompt, but only while a gateway
 * address is known.
 */
public final class SquatterClickListener implements View.OnClickListener {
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
                // A null or empty gateway means there is no connection, so a long toast is shown
                // instead of the dialog.
                if (gatewayAddress != null && gatewayAddress.length() != 0) {
                    w0 supportFragmentManager = activity.getSupportFragmentManager();
                    DialogParams dialogParams = new DialogParams(18);
                    dialogParams.title = activity.getString(R.string.string_tip);
                    dialogParams.message = activity.getString(R.string.wifi_open_manager_tip);
                    dialogParams.positiveText = activity.getString(R.string.string_go);
                    MultiTypeHandler multiTypeHandler = new MultiTypeHandler(27, activity);
                    // Without a fragment manager, nothing is shown.
                    if (supportFragmentManager != null) {
                        CustomDialog customDialog = new CustomDialog();
                        customDialog.params = dialogParams;
                        customDialog.handler = multiTypeHandler;
                        customDialog.a0(supportFragmentManager, "custom_dialog");
                        return;
                    }
                    return;
                }
                String string = activity.getString(R.string.wifi_not_connected);
                if (string != null) {
                    Toast.makeText(activity, string, 1).show();
                    return;
                }
                return;
        }
    }
}
