/*
 * Handles a click for a BluetoothDeviceDialogFragment. Kind 0 only closes the sheet. Any other
 * kind starts a connection job for a bonded device when connecting is allowed, and otherwise opens
 * the system Bluetooth settings and closes the sheet.
 */
package app.bluetooth;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutine.Launcher;
import app.signal.cell.WifiNetUtils;

import state.SettingsFlag;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final BluetoothDeviceDialogFragment fragment;

    public ButtonClickListener(BluetoothDeviceDialogFragment bluetoothDeviceDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = bluetoothDeviceDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                this.fragment.dismiss();
                return;
            default: {
                BluetoothDeviceDialogFragment bluetoothDeviceDialogFragment = this.fragment;
                if (bluetoothDeviceDialogFragment.bonded) {
                    Context context = bluetoothDeviceDialogFragment.getContext();
                    boolean allowed = true;
                    // BLUETOOTH_CONNECT is a runtime permission only from API 31; on older
                    // versions it counts as allowed.
                    if (Build.VERSION.SDK_INT >= 31) {
                        allowed = WifiNetUtils.hasPermission(context, "android.permission.BLUETOOTH_CONNECT");
                    }
                    if (allowed) {
                        // The sheet stays open while connecting; the job closes it once connected.
                        Launcher.launch(LifecycleOwnerKt.getLifecycleScope(bluetoothDeviceDialogFragment), null, new BluetoothConnectJob(bluetoothDeviceDialogFragment, null), 3);
                        return;
                    }
                }
                // Reached when the device is not bonded or the connect permission is missing; the
                // sheet is dismissed whether or not a settings intent came back.
                Intent intent = com.bumptech.glide.e_2.p(bluetoothDeviceDialogFragment.getContext(), "android.settings.BLUETOOTH_SETTINGS");
                if (intent != null) {
                    // Set just before leaving for the settings screen, recording that an external
                    // screen was opened from here.
                    SettingsFlag.openedExternally = true;
                    bluetoothDeviceDialogFragment.startActivity(intent);
                }
                bluetoothDeviceDialogFragment.dismiss();
                return;
            }
        }
    }
}
