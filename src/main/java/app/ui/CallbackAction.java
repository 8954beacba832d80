/*
 * Refreshes a Bluetooth device dialog from each new list of scanned devices, using four untyped
 * slots whose meaning depends on the mode. Mode 1 finds the bean with the watched address and
 * shows its signal and estimated distance. It also feeds the signal chart and an optional find
 * dialog, then rewrites the adapter's signal row. With no match it shows a no-signal state. Every
 * other mode does nothing and returns unit.
 */
package app.ui;

import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.garlelor.signal.R;
import com.garlelor.signal.ui.wifi.WifiSignalView;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import u8.l_2;

import kotlin.jvm.internal.Ref;

import app.bluetooth.BluetoothDeviceDialogFragment;
import app.bluetooth.BluetoothBean;
import app.adapter.DeviceInfoAdapter;
import app.adapter.DeviceInfoItem;
import app.device.FindDeviceDialog;
import ranging.RangingResult2;
import ranging.RangingEngine;
import app.splitinstall.DebugFlags;
import app.locale.AppLocales;
import app.binding.DiagnosisBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackAction implements l_2 {
    /**
     * For mode 1, the dialog fragment; its adapter, binding and ranging delegate are read on every
     * call.
     */
    public final Object first;
    /**
     * For mode 1, a shared Ref.ObjectRef. Its element is read on every invoke, so a find dialog
     * set or cleared later is picked up.
     */
    public final Object second;
    /**
     * For mode 1, the button that shows the estimated distance.
     */
    public final Object third;
    /**
     * For mode 1, the device address compared with each bean's address.
     */
    public final Object fourth;
    /**
     * Only 1 has a branch; every other value returns unit at once.
     */
    public final int mode;

    public CallbackAction(final Object first, final Object second, final Object third, final Object fourth, final int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(final Object o) {
        final kotlin.Unit unit = g8.k_2.a;
        switch (mode) {
            case 1: {
                final BluetoothDeviceDialogFragment bluetoothDeviceDialogFragment = (BluetoothDeviceDialogFragment) first;
                final DeviceInfoAdapter infoAdapter = bluetoothDeviceDialogFragment.adapter;
                final Ref.ObjectRef dialogRef = (Ref.ObjectRef) second;
                final MaterialButton materialButton = (MaterialButton) third;
                final String address = (String) fourth;
                // o is the current bean list. The loop keeps the first bean whose address matches
                // per Intrinsics.areEqual, or null when none does.
                final Iterable iterable = (List) o;
                // A null list throws NullPointerException here.
                iterable.getClass();
                final Iterator iterator = iterable.iterator();
                Object next;
                do {
                    final boolean hasNext = iterator.hasNext();
                    next = null;
                    if (!hasNext) {
                        break;
                    }
                    next = iterator.next();
                } while (!Intrinsics.areEqual(((BluetoothBean) next).address, address));
                final BluetoothBean bluetoothBean = (BluetoothBean) next;
                final DiagnosisBinding binding = bluetoothDeviceDialogFragment.binding;
                if (bluetoothBean != null) {
                    binding.getClass();
                    ((TextView) binding.signalView).setText(DebugFlags.formatValue(Integer.valueOf(bluetoothBean.rssi), "%d dBm"));
                    final DiagnosisBinding binding2 = bluetoothDeviceDialogFragment.binding;
                    binding2.getClass();
                    ((WifiSignalView) binding2.detailView).pushSample(bluetoothBean.rssi);
                    // The ranging engine comes from the fragment's delegate on each call. It is
                    // given the rssi and the address, with null as the third argument.
                    final RangingResult2 estimate = ((RangingEngine) bluetoothDeviceDialogFragment.captureRssiPoller$delegate.getValue()).estimate(bluetoothBean.rssi, bluetoothBean.address, null);
                    // The dialog held in dialogRef.element may be null; then only the button shows the
                    // estimated distance.
                    final FindDeviceDialog dialog = (FindDeviceDialog) dialogRef.element;
                    if (dialog != null) {
                        dialog.showScanResult(estimate);
                    }
                    final String distanceFormat = bluetoothDeviceDialogFragment.getString(R.string.distance_format);
                    distanceFormat.getClass();
                    // The button text is the estimate's distance, formatted with the localized
                    // distance_format pattern.
                    materialButton.setText((CharSequence) DebugFlags.formatValue(estimate.distance, distanceFormat));
                }
                else {
                    binding.getClass();
                    ((TextView) binding.signalView).setText((CharSequence) bluetoothDeviceDialogFragment.getString(R.string.no_signal));
                    // With no match the button is emptied, and the find dialog, if there is one,
                    // is given null.
                    materialButton.setText((CharSequence) "");
                    final FindDeviceDialog dialog2 = (FindDeviceDialog) dialogRef.element;
                    if (dialog2 != null) {
                        dialog2.showScanResult(null);
                    }
                }
                final Iterator iterator2 = infoAdapter.getItems().iterator();
                Object next2;
                while (true) {
                    final boolean hasNext2 = iterator2.hasNext();
                    next2 = null;
                    if (!hasNext2) {
                        break;
                    }
                    next2 = iterator2.next();
                    // A row is matched by comparing its label with the current string for
                    // R.string.signal, fetched anew for each item. Only the first equal row is
                    // updated.
                    if (((DeviceInfoItem) next2).label.equals(bluetoothDeviceDialogFragment.getString(R.string.signal))) {
                        break;
                    }
                }
                final DeviceInfoItem deviceInfoItem = (DeviceInfoItem) next2;
                if (deviceInfoItem != null) {
                    // rssi stays null when no bean matched. Otherwise it is the bean's value, so
                    // -70 gives the text "-70" under the English locale.
                    Integer rssi;
                    if (bluetoothBean != null) {
                        rssi = bluetoothBean.rssi;
                    }
                    else {
                        rssi = null;
                    }
                    String formatted;
                    if (DebugFlags.useAppLocale) {
                        formatted = String.format(AppLocales.getAppLocale(), "%d", Arrays.copyOf(new Object[] { rssi }, 1));
                    }
                    else {
                        formatted = String.format(Locale.ENGLISH, "%d", Arrays.copyOf(new Object[] { rssi }, 1));
                    }
                    deviceInfoItem.value = formatted;
                    // indexOf looks the row up again in the same list to get its position, so only
                    // that row is redrawn.
                    infoAdapter.notifyItemChanged(infoAdapter.getItems().indexOf(deviceInfoItem));
                }
                return unit;
            }
            default:
                // Kind 0 wired the main screen's navigation, which MainActivity does itself, and
                // the last kind was Navigation's own code: both stay out.
                return unit;
        }
    }
}
