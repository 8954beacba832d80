/*
 * Shows one Bluetooth device in a bottom sheet: a title, a signal readout, buttons and a list of
 * detail rows such as name, alias, RSSI, address, bond state, type, UUIDs and manufacturer data.
 * The caller sets device, and optionally scanResult and connected, before the fragment is created.
 * onCreateView checks that every required view is present, then bindView wires the adapter, click
 * listeners and LiveData observers from the shared BluetoothViewModel and builds the rows once
 * from the device. A lazily created RangingEngine follows the lifecycle: it is stopped with the
 * view, and its primed flag is set on pause and cleared on resume.
 */
package app.bluetooth;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.garlelor.signal.R;
import com.garlelor.signal.ui.bluetooth.BluetoothViewModel;
import com.garlelor.signal.ui.wifi.WifiSignalView;
import com.garlelor.signal.view.DiagnosisLevelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.adapter.DeviceInfoAdapter;
import app.adapter.DeviceInfoItem;
import app.binding.DiagnosisBinding;
import app.device.AdapterBinder;
import app.device.PredicateWrapper;
import app.function.RemovalCondition;
import app.listener.ClickHandler;
import app.locale.AppLocales;
import app.splitinstall.DebugFlags;
import app.ui.CallbackAction;
import app.savedstate.Check;
import app.savedstate.LazyProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import ranging.RangingEngine;
import runtime.LazyValue;

/**
 * Bottom sheet that lists a device's properties. On a connected device it follows live view-model
 * data; otherwise it follows scan results for the device's address.
 */
public final class BluetoothDeviceDialogFragment extends BottomSheetDialogFragment {
    /**
     * Resolved on the first getValue call. Every observer registered in bindView reads this same
     * BluetoothViewModel instance.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(BluetoothViewModel.class),
            new FragmentViewModelSource(this, 0), new FragmentViewModelSource(this, 2), new FragmentViewModelSource(this, 1));
    /**
     * The RangingEngine is built on first access. onPause, onResume and onDestroyView all call
     * getValue, so whichever runs first creates it, even if nothing else has used it yet.
     */
    public final LazyValue captureRssiPoller$delegate = new LazyValue(new LazyProvider(11, this));
    public final DeviceInfoAdapter adapter = new DeviceInfoAdapter(0);
    /**
     * Optional scan data. When present it adds the signal, manufacturer and manufacturer-data
     * rows. It must be set before onCreateView, because those rows are built only once.
     */
    public BluetoothBean scanResult;
    /**
     * Must be set before onCreate; if it is still null there, the dialog dismisses itself.
     */
    public BluetoothDevice device;
    public DiagnosisBinding binding;
    /**
     * Read once in bindView. It picks which LiveData is observed, hides the header button and adds
     * the battery row, so it has to be set before the view is created.
     */
    public boolean connected;
    /**
     * Set to true only in bindView, when the bond state reads BONDED; nothing here resets it to
     * false.
     */
    public boolean bonded;

    @Override
    public final void onDestroyView() {
        // The view is gone after this point, so the binding is dropped to stop anything from
        // touching stale views.
        super.onDestroyView();
        this.binding = null;
        ((RangingEngine) captureRssiPoller$delegate.getValue()).stop();
    }

    @Override
    public final void onPause() {
        super.onPause();
        ((RangingEngine) captureRssiPoller$delegate.getValue()).primed = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((RangingEngine) captureRssiPoller$delegate.getValue()).primed = false;
    }

    @Override
    public final void onStart() {
        // Runs every time the dialog becomes visible, so the height cap is recomputed after
        // rotation from the current display metrics.
        super.onStart();
        Dialog dialog = getDialog();
        BottomSheetDialog bottomSheetDialog = null;
        if (dialog instanceof BottomSheetDialog) {
            bottomSheetDialog = (BottomSheetDialog) dialog;
        }
        if (bottomSheetDialog != null) {
            BottomSheetBehavior behavior = bottomSheetDialog.getBehavior();
            if (behavior != null) {
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // Example: a 1080×2400 portrait screen is taller than it is wide, so the cap is
                // 2400·2/3 = 1600 px. In landscape, 2400×1080 gives 1080·4/5 = 864 px.
                int heightPixels = displayMetrics.heightPixels;
                // Portrait: two thirds of the screen height, landscape: four fifths
                behavior.setMaxHeight(heightPixels > displayMetrics.widthPixels ? heightPixels * 2 / 3 : heightPixels * 4 / 5);
                // State 3 is STATE_EXPANDED. Together with skipCollapsed the sheet opens fully,
                // and dragging it down hides it instead of stopping at a collapsed height.
                behavior.setState(3);
                behavior.setSkipCollapsed(true);
            }
        }
    }

    @Override
    public final int getTheme() {
        return R.style.bottomDialog;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a device there is nothing to show, so the dialog closes before any view is
        // built.
        if (this.device == null) {
            dismiss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.dialog_bluetooth_device, viewGroup, false);
        // missingId is updated before each lookup. If a view is absent, the error names the first
        // missing ID in this order, not the last one checked.
        int missingId = R.id.blue_device_recycler;
        RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.f.l(view, R.id.blue_device_recycler);
        if (recyclerView != null) {
            missingId = R.id.blue_distance_btn;
            MaterialButton distanceButton = (MaterialButton) com.bumptech.glide.f.l(view, R.id.blue_distance_btn);
            if (distanceButton != null) {
                missingId = R.id.blue_signal_tip;
                TextView signalTip = (TextView) com.bumptech.glide.f.l(view, R.id.blue_signal_tip);
                if (signalTip != null) {
                    missingId = R.id.blue_signal_val;
                    TextView signalValue = (TextView) com.bumptech.glide.f.l(view, R.id.blue_signal_val);
                    if (signalValue != null) {
                        missingId = R.id.blue_signal_view;
                        WifiSignalView signalView = (WifiSignalView) com.bumptech.glide.f.l(view, R.id.blue_signal_view);
                        if (signalView != null) {
                            missingId = R.id.bluetooth_device_cancel;
                            MaterialButton cancelButton = (MaterialButton) com.bumptech.glide.f.l(view,
                                    R.id.bluetooth_device_cancel);
                            if (cancelButton != null) {
                                missingId = R.id.bluetooth_device_connect;
                                MaterialButton connectButton = (MaterialButton) com.bumptech.glide.f.l(view,
                                        R.id.bluetooth_device_connect);
                                if (connectButton != null) {
                                    missingId = R.id.bluetooth_device_title;
                                    AppCompatTextView titleView = (AppCompatTextView) com.bumptech.glide.f.l(view,
                                            R.id.bluetooth_device_title);
                                    if (titleView != null) {
                                        missingId = R.id.signal_level_view;
                                        // The signal level view is only checked for presence; it
                                        // is not passed to bindView.
                                        if ((DiagnosisLevelView) com.bumptech.glide.f.l(view, R.id.signal_level_view) != null) {
                                            return bindView((LinearLayout) view, recyclerView, distanceButton, signalTip,
                                                    signalValue, signalView, cancelButton, connectButton, titleView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; the message carries that
        // view's resource name.
        Check.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    private View bindView(LinearLayout layout, RecyclerView recyclerView, MaterialButton distanceButton,
            TextView signalTip, TextView signalValue, WifiSignalView signalView, MaterialButton cancelButton,
            MaterialButton connectButton, AppCompatTextView titleView) {
        // The binding keeps these views until onDestroyView clears it. Every later step in this
        // method reads views through it.
        this.binding = new DiagnosisBinding(layout, recyclerView, distanceButton, signalTip, signalValue, signalView,
                cancelButton, connectButton, titleView);
        DeviceInfoAdapter adapter = this.adapter;
        recyclerView.setAdapter(adapter);
        com.bumptech.glide.d_2.M(adapter, new AdapterBinder(6, this));
        this.binding.secondButton.setOnClickListener(new ButtonClickListener(this, 0));
        ((MaterialButton) this.binding.headerView).setOnClickListener(new ButtonClickListener(this, 1));
        View firstButton = this.binding.firstButton;
        // A single holder object is handed to the first button's click handler and to the
        // scan-state or sorted-beans callback, so a value written by one of them is visible to the
        // other.
        Ref.ObjectRef flag = new Ref.ObjectRef();
        firstButton.setOnClickListener(new ClickHandler(this, 6, flag));
        // A connected device hides the header button and follows live view-model
        // data. Otherwise the level text is shown and only scan results are
        // followed.
        if (this.connected) {
            this.binding.headerView.setVisibility(View.GONE);
            // Every observer uses the view's lifecycle owner. LiveData removes them when the view
            // is destroyed, so none of them runs after binding is nulled.
            LiveData liveData = ((BluetoothViewModel) viewModel.getValue()).getConnectionStateLive();
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            liveData.observe(viewLifecycleOwner, new NotNullObserver(new StateUpdateAction(this, 0), 1));
            LiveData liveData2 = ((BluetoothViewModel) viewModel.getValue()).getSignalLevel();
            LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
            liveData2.observe(viewLifecycleOwner2, new NotNullObserver(new StateUpdateAction(this, 1), 1));
            LiveData liveData3 = ((BluetoothViewModel) viewModel.getValue()).getScanStateLive();
            LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
            liveData3.observe(viewLifecycleOwner3,
                    new NotNullObserver(new ButtonStateCallback(firstButton, this, flag, 0), 1));
            LiveData liveData4 = ((BluetoothViewModel) viewModel.getValue()).getBatteryLevel();
            LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
            liveData4.observe(viewLifecycleOwner4, new NotNullObserver(new StateUpdateAction(this, 2), 1));
        } else {
            this.binding.levelText.setVisibility(View.VISIBLE);
            // The address is the key used to pick this device out of the sorted scan results.
            BluetoothDevice bluetoothDevice = this.device;
            String address;
            if (bluetoothDevice != null) {
                address = bluetoothDevice.getAddress();
            } else {
                address = null;
            }
            // With a null or empty address no observer is registered, and the view shows only the
            // rows built below.
            if (address != null && address.length() != 0) {
                LiveData liveData5 = ((BluetoothViewModel) viewModel.getValue()).getSortedBeansLive();
                LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
                liveData5.observe(viewLifecycleOwner5,
                        new NotNullObserver(new CallbackAction(this, flag, firstButton, address, 1), 1));
            }
        }
        // The permission check runs before getBondState. On API 31 and later, reading the bond
        // state needs BLUETOOTH_CONNECT, and the short-circuit skips the call when it is missing.
        BluetoothDevice bluetoothDevice2 = this.device;
        // For an already bonded device the header button reads "connect".
        if (bluetoothDevice2 != null && (Build.VERSION.SDK_INT < 31 || getContext() != null
                && ContextCompat.checkSelfPermission(getContext(), "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED)
                && bluetoothDevice2.getBondState() == BluetoothDevice.BOND_BONDED) {
            ((MaterialButton) this.binding.headerView).setText(getString(R.string.connect));
        }
        BluetoothDevice bluetoothDevice3 = this.device;
        if (bluetoothDevice3 != null) {
            ArrayList<DeviceInfoItem> arrayList = new ArrayList<>();
            Context context = getContext();
            int i10 = Build.VERSION.SDK_INT;
            // From API 31 reading device details needs the BLUETOOTH_CONNECT runtime permission.
            // Without it no rows are built, and the adapter receives an empty list.
            if (i10 < 31 || context != null
                    && ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
                // getAlias exists from API 30. There the title falls back from name to alias to
                // the "unknown" string; below 30 it falls back straight to "unknown".
                if (i10 >= 30) {
                    TextView textView = (AppCompatTextView) this.binding.iconView;
                    String name = bluetoothDevice3.getName();
                    if (name == null) {
                        name = bluetoothDevice3.getAlias();
                        if (name == null) {
                            name = getString(R.string.device_unknown);
                        }
                    }
                    textView.setText(name);
                    String stringName2 = getString(R.string.string_name);
                    String name2 = bluetoothDevice3.getName();
                    // The name row uses the alias when the name is null. If both are null, the row
                    // shows the text that %s gives for null, while the title shows the "unknown"
                    // string.
                    String format = String.format("%s",
                            Arrays.copyOf(new Object[]{name2 == null ? bluetoothDevice3.getAlias() : name2}, 1));
                    DeviceInfoItem nameItem = new DeviceInfoItem();
                    nameItem.label = stringName2;
                    nameItem.value = format;
                    arrayList.add(nameItem);
                    // The alias row is added only when it differs from the name. Example: name
                    // null and alias "Buds" gives the title "Buds", a name row "Buds" and an alias
                    // row "Buds", because null is not equal to "Buds".
                    if (!Intrinsics.areEqual(bluetoothDevice3.getName(), bluetoothDevice3.getAlias())) {
                        String string3 = getString(R.string.alias);
                        String alias = bluetoothDevice3.getAlias();
                        DeviceInfoItem aliasItem = new DeviceInfoItem();
                        aliasItem.label = string3;
                        aliasItem.value = alias;
                        arrayList.add(aliasItem);
                    }
                } else {
                    TextView textView2 = (AppCompatTextView) this.binding.iconView;
                    // Before API 30 the name row keeps a raw null name; only the title gets the
                    // fallback.
                    String name3 = bluetoothDevice3.getName();
                    if (name3 == null) {
                        name3 = getString(R.string.device_unknown);
                    }
                    textView2.setText(name3);
                    String stringName3 = getString(R.string.string_name);
                    String name4 = bluetoothDevice3.getName();
                    DeviceInfoItem nameItem = new DeviceInfoItem();
                    nameItem.label = stringName3;
                    nameItem.value = name4;
                    arrayList.add(nameItem);
                }
                BluetoothBean bean = this.scanResult;
                // rssi is an int and boxing never yields null, so this test passes exactly when
                // scanResult is set.
                if ((bean != null ? Integer.valueOf(bean.rssi) : null) != null) {
                    String stringName4 = getString(R.string.signal);
                    BluetoothBean bean2 = this.scanResult;
                    Integer rssi;
                    if (bean2 != null) {
                        rssi = bean2.rssi;
                    } else {
                        rssi = null;
                    }
                    String str2;
                    // The debug flag picks the app locale over English for the digits. Example: an
                    // rssi of -67 becomes "-67" in English.
                    if (DebugFlags.useAppLocale) {
                        str2 = String.format(AppLocales.getAppLocale(), "%d", Arrays.copyOf(new Object[]{rssi}, 1));
                    } else {
                        str2 = String.format(Locale.ENGLISH, "%d", Arrays.copyOf(new Object[]{rssi}, 1));
                    }
                    DeviceInfoItem signalItem = new DeviceInfoItem();
                    signalItem.label = stringName4;
                    signalItem.value = str2;
                    arrayList.add(signalItem);
                }
                // A connected device always gets a battery row whose initial value is the literal
                // "N/A".
                if (this.connected) {
                    String stringName5 = getString(R.string.battery_level);
                    DeviceInfoItem batteryItem = new DeviceInfoItem();
                    batteryItem.label = stringName5;
                    batteryItem.value = "N/A";
                    arrayList.add(batteryItem);
                }
                // getAddressType exists from API 35. Type 0 (public) shows the bare address, 1
                // (random) and 255 (anonymous) append a label, e.g. "<address> (<random label>)",
                // and any other value shows the bare address.
                if (i10 >= 35) {
                    int addressType = bluetoothDevice3.getAddressType();
                    String string2;
                    if (addressType != 0) {
                        if (addressType == 1) {
                            string2 = getString(R.string.random_address);
                        } else if (addressType == 255) {
                            string2 = getString(R.string.anonymous_address);
                        } else {
                            string2 = null;
                        }
                    } else {
                        string2 = null;
                    }
                    String stringName = getString(R.string.mac_address);
                    String str;
                    if (string2 != null) {
                        String address3 = bluetoothDevice3.getAddress();
                        if (DebugFlags.useAppLocale) {
                            str = String.format(AppLocales.getAppLocale(), "%s (%s)",
                                    Arrays.copyOf(new Object[]{address3, string2}, 2));
                        } else {
                            str = String.format(Locale.ENGLISH, "%s (%s)",
                                    Arrays.copyOf(new Object[]{address3, string2}, 2));
                        }
                    } else {
                        str = bluetoothDevice3.getAddress();
                    }
                    DeviceInfoItem addressItem = new DeviceInfoItem();
                    addressItem.label = stringName;
                    addressItem.value = str;
                    arrayList.add(addressItem);
                } else {
                    String stringName = getString(R.string.mac_address);
                    String address4 = bluetoothDevice3.getAddress();
                    DeviceInfoItem addressItem = new DeviceInfoItem();
                    addressItem.label = stringName;
                    addressItem.value = address4;
                    arrayList.add(addressItem);
                }
                String stringName6 = getString(R.string.string_state);
                String string;
                // 10, 11 and 12 are BOND_NONE, BOND_BONDING and BOND_BONDED. Any other value shows
                // the "unknown" string.
                switch (bluetoothDevice3.getBondState()) {
                    case 10:
                        string = getString(R.string.bond_none);
                        break;
                    case 11:
                        string = getString(R.string.bonding);
                        break;
                    case 12:
                        // Only the BONDED branch records the bond; the other branches leave the
                        // field as it was.
                        this.bonded = true;
                        string = getString(R.string.bond_bonded);
                        break;
                    default:
                        string = getString(R.string.string_unknown);
                        break;
                }
                DeviceInfoItem stateItem = new DeviceInfoItem();
                stateItem.label = stringName6;
                stateItem.value = string;
                arrayList.add(stateItem);
                String stringName7 = getString(R.string.string_type);
                // 1, 2 and 3 are the classic, LE and dual device types. 0 or any other value shows
                // the "unknown" string.
                int type = bluetoothDevice3.getType();
                String typeName;
                if (type != 1) {
                    if (type != 2) {
                        if (type != 3) {
                            typeName = getString(R.string.string_unknown);
                        } else {
                            typeName = "BR/EDR/LE";
                        }
                    } else {
                        typeName = "LE";
                    }
                } else {
                    typeName = "BR/EDR";
                }
                DeviceInfoItem typeItem = new DeviceInfoItem();
                typeItem.label = stringName7;
                typeItem.value = typeName;
                arrayList.add(typeItem);
                ParcelUuid[] uuids = bluetoothDevice3.getUuids();
                // A limit of -1 means no truncation, so every UUID is joined with ", ". When
                // getUuids returns null, the row still appears with a null value.
                String uuidText = uuids != null ? ArraysKt.joinToString(uuids, ", ", "", "", -1, "...", null) : null;
                DeviceInfoItem uuidItem = new DeviceInfoItem();
                uuidItem.label = "uuids";
                uuidItem.value = uuidText;
                arrayList.add(uuidItem);
                BluetoothBean bean5 = this.scanResult;
                if (bean5 != null) {
                    String str3 = bean5.company;
                    if (str3 != null) {
                        // An empty company name counts as absent, so no manufacturer row is added.
                        if (str3.length() == 0) {
                            str3 = null;
                        }
                        if (str3 != null) {
                            String stringName8 = getString(R.string.manufacturer);
                            DeviceInfoItem manufacturerItem = new DeviceInfoItem();
                            manufacturerItem.label = stringName8;
                            manufacturerItem.value = str3;
                            arrayList.add(manufacturerItem);
                        }
                    }
                }
                BluetoothBean bean6 = this.scanResult;
                if (bean6 != null) {
                    // Each company ID gets one line, and lines are joined with "\n". Example: key
                    // 117 with bytes {2, -1} gives "[117]: 0x02 0xFF". A map with no entries still
                    // adds the row, with an empty value.
                    SparseArray sparseArray = bean6.manufacturerData;
                    if (sparseArray != null) {
                        // One line per company id: "[id]: 0xAA 0xBB ..."
                        StringBuilder sb = new StringBuilder();
                        int size2 = sparseArray.size();
                        for (int i11 = 0; i11 < size2; i11++) {
                            int keyAt = sparseArray.keyAt(i11);
                            byte[] valueAt = (byte[]) sparseArray.valueAt(i11);
                            if (sb.length() > 0) {
                                sb.append("\n");
                            }
                            StringBuilder hex = new StringBuilder();
                            hex.append("");
                            int count = 0;
                            for (byte value : valueAt) {
                                count++;
                                // The counter adds a space before every byte except the first, so
                                // there is no leading or trailing separator.
                                if (count > 1) {
                                    hex.append(" ");
                                }
                                // %X prints a negative Byte as unsigned, so -1 becomes "0xFF"
                                // rather than a minus sign.
                                hex.append(String.format("0x%02X", Arrays.copyOf(new Object[]{Byte.valueOf(value)}, 1)));
                            }
                            hex.append("");
                            sb.append("[" + keyAt + "]: " + hex.toString());
                        }
                        String sb2 = sb.toString();
                        String string4 = getString(R.string.manufacturer_data);
                        DeviceInfoItem dataItem = new DeviceInfoItem();
                        dataItem.label = string4;
                        dataItem.value = sb2;
                        arrayList.add(dataItem);
                    }
                }
                if (Build.VERSION.SDK_INT >= 24) {
                    // Rows that match the removal condition are dropped before submission.
                    // removeIf needs API 24, so on older versions the list goes to the adapter
                    // unfiltered.
                    arrayList.removeIf(new PredicateWrapper(new RemovalCondition(15), 3));
                }
            }
            // Runs whenever a device is present, even if the permission was missing; in that case
            // the list is empty and the adapter shows no rows.
            adapter.submitList(arrayList);
        }
        // The root view of the binding built above is returned as the fragment's view.
        return this.binding.root;
    }
}
