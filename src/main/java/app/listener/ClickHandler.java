package app.listener;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.bluetooth.BluetoothDeviceDialogFragment;
import app.device.FindDeviceDialog;
import app.device.detect.DeviceClassifier;
import com.garlelor.signal.R;
import com.garlelor.signal.ui.wifi.SquatterDetailActivity;
import runtime.Unit;
import kotlin.jvm.internal.Ref;

/**
 * Click listeners, one kind each. Kind 6, the Bluetooth device sheet's distance button, opens the
 * find-device compass for the device and keeps it in the shared reference while it is shown, so the
 * live readings reach it. Kinds 14 and 15 are the LAN device detail's name and type rows: each opens
 * a dialog, shows the choice in the row's view and saves the device.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object extra;

    public ClickHandler(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 14: {
                SquatterDetailActivity activity = (SquatterDetailActivity) target;
                TextView nameView = (TextView) extra;
                EditText input = new EditText(activity);
                input.setText(activity.squatter.getHost());
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.device_name)
                        .setView(input)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            String name = input.getText().toString().trim();
                            // An empty name keeps the one the device has.
                            if (!name.isEmpty()) {
                                activity.squatter.setHost(name);
                                nameView.setText(name);
                                activity.save();
                            }
                        })
                        .show();
                return;
            }
            case 15: {
                SquatterDetailActivity activity = (SquatterDetailActivity) target;
                ImageView typeView = (ImageView) extra;
                // The item's index is the type's icon number.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.device_type)
                        .setSingleChoiceItems(R.array.device_types, activity.squatter.getType(), (dialog, which) -> {
                            activity.squatter.setType(which);
                            typeView.setImageResource(DeviceClassifier.iconResourceFor(which));
                            activity.save();
                            dialog.dismiss();
                        })
                        .show();
                return;
            }
            default: {
                BluetoothDeviceDialogFragment fragment = (BluetoothDeviceDialogFragment) target;
                Ref.ObjectRef dialogRef = (Ref.ObjectRef) extra;
                FindDeviceDialog dialog = new FindDeviceDialog();
                dialog.networkType = "bluetooth";
                dialog.deviceName = ((TextView) fragment.binding.iconView).getText().toString();
                dialog.dismissCallback = () -> {
                    dialogRef.element = null;
                    return Unit.a;
                };
                dialogRef.element = dialog;
                dialog.show(fragment.getChildFragmentManager(), "find_device");
            }
        }
    }
}
