package app.listener;

import android.view.View;
import android.widget.TextView;

import app.bluetooth.BluetoothDeviceDialogFragment;
import app.device.FindDeviceDialog;
import runtime.Unit;

/**
 * The Bluetooth device sheet's distance button (kind 6): opens the find-device compass for the
 * device and keeps it in the shared reference while it is shown, so the live readings reach it.
 */
public final class ClickHandler implements View.OnClickListener {
    public final BluetoothDeviceDialogFragment fragment;
    public final int kind;
    public final v8.o_2 dialogRef;

    public ClickHandler(BluetoothDeviceDialogFragment fragment, int kind, v8.o_2 dialogRef) {
        this.fragment = fragment;
        this.kind = kind;
        this.dialogRef = dialogRef;
    }

    @Override
    public final void onClick(View view) {
        FindDeviceDialog dialog = new FindDeviceDialog();
        dialog.networkType = "bluetooth";
        dialog.deviceName = ((TextView) this.fragment.binding.iconView).getText().toString();
        dialog.dismissCallback = () -> {
            this.dialogRef.a = null;
            return Unit.a;
        };
        this.dialogRef.a = dialog;
        dialog.show(this.fragment.getChildFragmentManager(), "find_device");
    }
}
