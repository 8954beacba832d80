package app.bluetooth;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.lifecycle.r0_2;

import f9.c0_2;

import app.signal.cell.z0_2;

import state.SettingsFlag;

/**
 * kind 0 only calls T. Any other kind tries a connection first and otherwise falls back to the
 * system Bluetooth settings.
 */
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
                this.fragment.T();
                return;
            default: {
                BluetoothDeviceDialogFragment bluetoothDeviceDialogFragment = this.fragment;
                if (bluetoothDeviceDialogFragment.connectable) {
                    Context context = bluetoothDeviceDialogFragment.i();
                    boolean allowed = true;
                    // BLUETOOTH_CONNECT is checked only from API 31; below that, a connectable
                    // device always takes the connect path.
                    if (Build.VERSION.SDK_INT >= 31) {
                        allowed = z0_2.a(context, "android.permission.BLUETOOTH_CONNECT");
                    }
                    if (allowed) {
                        bluetoothDeviceDialogFragment.T();
                        c0_2.l(r0_2.d(bluetoothDeviceDialogFragment), null, new BluetoothConnectJob(bluetoothDeviceDialogFragment, null), 3);
                        return;
                    }
                }
                // Reached when the device isn't connectable or the permission is missing. The flag
                // is set and the activity started only if an intent was obtained.
                Intent intent = com.bumptech.glide.e_2.p(bluetoothDeviceDialogFragment.i(), "android.settings.BLUETOOTH_SETTINGS");
                if (intent != null) {
                    SettingsFlag.openedExternally = true;
                    bluetoothDeviceDialogFragment.S(intent);
                }
                // T still runs when no settings intent could be built.
                bluetoothDeviceDialogFragment.T();
                return;
            }
        }
    }
}
