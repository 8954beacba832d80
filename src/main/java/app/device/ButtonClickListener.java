/*
 * Handles clicks on views of a WifiDetailFragment, with the action number fixed at construction
 * choosing one of three paths in onClick. Action 0 builds a FindDeviceDialog for the "wifi"
 * network type, named from the fragment's nameText. It stores that dialog as the fragment's
 * presenter and hands it to a0 with the tag "find_device". Action 1 calls the fragment's T().
 * Every other action looks up the connected SSID and then shows either a toast or a CustomDialog
 * that carries the SSID.
 */
package app.device;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.w0;

import com.garlelor.signal.R;

import app.binding.DiagnosisBinding;
import app.dialog.CustomDialog;
import app.lambda.LambdaHolder;
import app.params.DialogParams;
import app.signal.cell.WifiNetUtils;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 and 1 have their own cases, and any other value, such as 2 or
     * -1, takes the SSID path.
     */
    public final int action;

    public final WifiDetailFragment host;

    public ButtonClickListener(final WifiDetailFragment host,final int param) {
        this.action = param;
        this.host = host;
    }




    @Override
    public void onClick(final View view) {
        switch (action){
            case 0:{
                final FindDeviceDialog dialog = new FindDeviceDialog();
                final WifiDetailFragment params = this.host;

                DiagnosisBinding binding = this.host.binding;
                AppCompatTextView textView = (AppCompatTextView) binding.nameText;
                dialog.networkType = "wifi";
                dialog.deviceName = textView.getText().toString();
                // Kind 2 falls to CallbackSupplier's default branch, which clears
                // fragment.presenter, so the presenter stored on the next line is dropped when
                // FindDeviceDialog.onDismiss runs this callback. It is set before a0 because
                // FindDeviceDialog.onCreate dismisses a dialog whose dismissCallback is null.
                dialog.dismissCallback = new CallbackSupplier(params , 2);
                params.presenter = dialog;
                dialog.a0(params.h() , "find_device");
                return;
            }

            case 1:{
                this.host.T();
                return;
            }

            default:{
                WifiDetailFragment fragment = this.host;
                final String ssid = WifiNetUtils.getConnectedSsid(fragment.i() , fragment.wifiManager);
                // A null or empty SSID counts as not connected, and the toast is skipped when
                // either the context or the text is null.
                if (ssid == null || ssid.length() == 0) {
                    Context context = fragment.i();
                    String string = fragment.o(R.string.wifi_not_connected);
                    if (string != null && context != null) {
                        Toast.makeText(context, string, 1).show();
                    }
                }else{
                    final w0 fragmentManager = fragment.m();
                    final DialogParams params = new DialogParams(18);
                    params.title = fragment.o(R.string.string_tip);
                    params.message = fragment.o(R.string.wifi_open_manager_tip);
                    params.positiveText = fragment.o(R.string.string_go);
                    // The SSID found above and the fragment go into the LambdaHolder that becomes
                    // the dialog's listener, so the SSID reaches whatever that listener does after
                    // the dialog is shown.
                    final LambdaHolder holder = new LambdaHolder(ssid, 14,fragment);
                    final CustomDialog dialog2 = new CustomDialog();
                    dialog2.params = params;
                    dialog2.listener = holder;
                    dialog2.a0(fragmentManager , "custom_dialog");
                }
            }
        }

    }
}
