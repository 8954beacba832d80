/*
 * Pushes one incoming value into a BluetoothDeviceDialogFragment's views. Kind 0 sets the level
 * text, 1 feeds a signal sample to the detail view, and any other kind writes a battery value into
 * the matching row of the device info list and refreshes only that row.
 */
package app.bluetooth;

import android.widget.TextView;

import com.garlelor.signal.R;
import com.garlelor.signal.ui.wifi.WifiSignalView;

import java.util.Iterator;

import app.binding.DiagnosisBinding;
import app.adapter.DeviceInfoAdapter;
import app.adapter.DeviceInfoItem;
import runtime.Unit;
import u8.Function1;

public final class StateUpdateAction implements Function1 {
    public final int kind;
    public final BluetoothDeviceDialogFragment fragment;

    public StateUpdateAction(BluetoothDeviceDialogFragment bluetoothDeviceDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = bluetoothDeviceDialogFragment;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0: {
                String text = (String) o;
                // Kinds 0 and 1 read binding with no null check, so they expect it to be set
                // whenever they are called.
                DiagnosisBinding binding = this.fragment.binding;
                ((TextView) binding.levelText).setText(text);
                break;
            }
            case 1: {
                Integer level = (Integer) o;
                DiagnosisBinding binding = this.fragment.binding;
                WifiSignalView signalView = (WifiSignalView) binding.detailView;
                // Each call adds one sample, so the view receives one sample per value delivered.
                signalView.pushSample(level);
                break;
            }
            default: {
                String value = (String) o;
                BluetoothDeviceDialogFragment bluetoothDeviceDialogFragment = this.fragment;
                DeviceInfoAdapter adapter = bluetoothDeviceDialogFragment.adapter;
                Iterator iterator = adapter.getItems().iterator();
                Object found;
                // find the battery level row
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (!((DeviceInfoItem) found).label.equals(bluetoothDeviceDialogFragment.getString(R.string.battery_level)));
                DeviceInfoItem item = (DeviceInfoItem) found;
                // When no row matches, found is null and the list is left untouched.
                if (item != null) {
                    item.value = value;
                    // The row is edited in place, and only its position, found again with indexOf,
                    // is redrawn.
                    adapter.notifyItemChanged(adapter.getItems().indexOf(item));
                }
                // This branch returns directly, while kinds 0 and 1 break and return the same Unit
                // below.
                return Unit.a;
            }
        }
        return Unit.a;
    }
}
