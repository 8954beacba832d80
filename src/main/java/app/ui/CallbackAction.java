package app.ui;

import a5.x_2;

import android.os.Bundle;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButton;
import com.garlelor.signal.MainActivity;
import com.garlelor.signal.R;
import com.garlelor.signal.ui.wifi.WifiSignalView;

import h8.s_2;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import m1.v_2;
import m1.y_2;

import u8.l_2;

import v8.o_2;

import app.bluetooth.BluetoothDeviceDialogFragment;
import app.bluetooth.BluetoothBean;
import app.device.DeviceInfoAdapter;
import app.device.DeviceInfoItem;
import app.device.FindDeviceDialog;
import app.device.ListenerAction;
import ranging.RangingResult2;
import ranging.RangingEngine;
import app.splitinstall.DebugFlags;
import app.locale.AppLocales;
import app.binding.DiagnosisBinding;

/**
 * The four untyped fields are cast according to mode, so a caller must supply exactly the types
 * its branch casts to or a ClassCastException is thrown.
 */
public final class CallbackAction implements l_2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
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
        // Every branch returns unit, so only the side effects matter.
        final g8.k_2 unit = g8.k_2.a;
        switch (mode) {
            case 0: {
                final v8.l_2 initFlag = (v8.l_2) first;
                final MainActivity mainActivity = (MainActivity) second;
                final NavHostFragment navHostFragment = (NavHostFragment) third;
                final x_2 bottomBar = (x_2) fourth;
                // Wire the navigation controller only once.
                if (!initFlag.a) {
                    mainActivity.navController = (y_2) navHostFragment.c0.getValue();
                    final y_2 controller = mainActivity.navController;
                    if (controller != null) {
                        final a1.e_2 config = mainActivity.appBarConfiguration;
                        if (config != null) {
                            controller.a(new q1.a_2(mainActivity, config));
                            final y_2 controller2 = mainActivity.navController;
                            if (controller2 != null) {
                                bottomBar.setOnItemSelectedListener(new ListenerAction(13, controller2));
                                final WeakReference weakReference = new WeakReference<>(bottomBar);
                                controller2.a(new q1.b_2(weakReference, controller2));
                                // The flag is set last, so if any step above throws, the next call
                                // repeats the whole wiring, including controller.a.
                                initFlag.a = true;
                            }
                            else {
                                v8.i_2.c("navController");
                                throw null;
                            }
                        }
                        else {
                            v8.i_2.c("appBarConfiguration");
                            throw null;
                        }
                    }
                    else {
                        v8.i_2.c("navController");
                        throw null;
                    }
                }
                return unit;
            }
            case 1: {
                final BluetoothDeviceDialogFragment bluetoothDeviceDialogFragment = (BluetoothDeviceDialogFragment) first;
                final DeviceInfoAdapter infoAdapter = bluetoothDeviceDialogFragment.infoAdapter;
                final o_2 dialogRef = (o_2) second;
                final MaterialButton materialButton = (MaterialButton) third;
                final String address = (String) fourth;
                // o is the current bean list. The loop keeps the first bean whose address matches
                // per v8.i_2.a, or null when none does.
                final Iterable iterable = (List) o;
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
                } while (!v8.i_2.a(((BluetoothBean) next).address, address));
                final BluetoothBean bluetoothBean = (BluetoothBean) next;
                final DiagnosisBinding binding = bluetoothDeviceDialogFragment.binding;
                // A missing bean shows the no-signal text, clears the button text and passes null
                // to the find dialog.
                if (bluetoothBean != null) {
                    binding.getClass();
                    ((TextView) binding.signalText).setText(DebugFlags.formatValue(Integer.valueOf(bluetoothBean.rssi), "%d dBm"));
                    final DiagnosisBinding binding2 = bluetoothDeviceDialogFragment.binding;
                    binding2.getClass();
                    ((WifiSignalView) binding2.signalView).pushSample(bluetoothBean.rssi);
                    final RangingResult2 estimate = ((RangingEngine) bluetoothDeviceDialogFragment.rangingEngine.getValue()).estimate(bluetoothBean.rssi, bluetoothBean.address, null);
                    // The dialog held in dialogRef.a may be null; then only the button shows the
                    // estimated distance.
                    final FindDeviceDialog dialog = (FindDeviceDialog) dialogRef.a;
                    if (dialog != null) {
                        dialog.updateResult(estimate);
                    }
                    final String distanceFormat = bluetoothDeviceDialogFragment.o(R.string.distance_format);
                    distanceFormat.getClass();
                    materialButton.setText((CharSequence) DebugFlags.formatValue(estimate.distance, distanceFormat));
                }
                else {
                    binding.getClass();
                    ((TextView) binding.signalText).setText((CharSequence) bluetoothDeviceDialogFragment.o(R.string.no_signal));
                    materialButton.setText((CharSequence) "");
                    final FindDeviceDialog dialog2 = (FindDeviceDialog) dialogRef.a;
                    if (dialog2 != null) {
                        dialog2.updateResult(null);
                    }
                }
                // This finds the info row whose title equals the localized signal string; with no
                // such row, nothing below runs.
                final Iterator iterator2 = infoAdapter.items.iterator();
                Object next2;
                while (true) {
                    final boolean hasNext2 = iterator2.hasNext();
                    next2 = null;
                    if (!hasNext2) {
                        break;
                    }
                    next2 = iterator2.next();
                    if (((DeviceInfoItem) next2).title.equals(bluetoothDeviceDialogFragment.o(R.string.signal))) {
                        break;
                    }
                }
                final DeviceInfoItem deviceInfoItem = (DeviceInfoItem) next2;
                if (deviceInfoItem != null) {
                    Integer rssi;
                    // Without a bean rssi is null, and %d renders null as the text null.
                    if (bluetoothBean != null) {
                        rssi = bluetoothBean.rssi;
                    }
                    else {
                        rssi = null;
                    }
                    String formatted;
                    // Digits follow the app locale only when useAppLocale is set and English
                    // otherwise, so an rssi of -67 becomes -67.
                    if (DebugFlags.useAppLocale) {
                        formatted = String.format(AppLocales.getAppLocale(), "%d", Arrays.copyOf(new Object[] { rssi }, 1));
                    }
                    else {
                        formatted = String.format(Locale.ENGLISH, "%d", Arrays.copyOf(new Object[] { rssi }, 1));
                    }
                    deviceInfoItem.value = formatted;
                    // The value is written before the adapter is given the index of the changed
                    // row.
                    infoAdapter.g(infoAdapter.items.indexOf(deviceInfoItem));
                }
                return unit;
            }
            default: {
                final v8.l_2 initFlag2 = (v8.l_2) first;
                final p1.h_2 navigator = (p1.h_2) second;
                final v_2 destination = (v_2) third;
                final Bundle bundle = (Bundle) fourth;
                final m1.g_2 entry = (m1.g_2) o;
                entry.getClass();
                // The flag is set before navigating, so it is true even if navigator.a throws.
                initFlag2.a = true;
                navigator.a(destination, bundle, entry, s_2.a);
                return unit;
            }
        }
    }
}
