/*
 * Bottom sheet that lists read-only capabilities of the Bluetooth adapter as label and value rows.
 * The caller must assign bluetoothAdapter before the fragment is created: onCreate dismisses the
 * sheet when it is null, and onCreateView then adds no rows. onStart caps the sheet's height by
 * screen orientation and opens it expanded. onCreateView inflates the layout, builds the binding
 * and collects rows, gated by API level and the BLUETOOTH_CONNECT permission. It hands all rows to
 * infoAdapter in one submitList call and wires the cancel button. onDestroyView clears the
 * binding.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.savedstate.Failures;
import app.ui.ClickDispatcher;
import com.garlelor.signal.R;
import app.adapter.DeviceInfoAdapter;
import app.adapter.DeviceInfoItem;
import app.binding.ButtonListBinding;
import app.device.AdapterBinder;
import app.splitinstall.DebugFlags;
import app.locale.AppLocales;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class BluetoothInfoDialogFragment extends BottomSheetDialogFragment {

    /**
     * Read in onCreate and again in onCreateView; when it is null no rows are built, so the list
     * stays empty.
     */
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Set in onCreateView only after both child views are found, and cleared in onDestroyView, so
     * it is non-null only while the view exists.
     */
    public ButtonListBinding binding;
    /**
     * Receives the full row list in a single submitList call; no code here changes the rows
     * afterwards.
     */
    public final DeviceInfoAdapter infoAdapter = new DeviceInfoAdapter(0);

    @Override
    public final int getTheme() {
        return R.style.bottomDialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.bluetoothAdapter == null) {
            this.dismiss();
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        BottomSheetDialog dialog;
        // getDialog may be absent or of another type; in that case the height cap and the expanded
        // state are skipped.
        if (this.getDialog() instanceof BottomSheetDialog) {
            dialog = (BottomSheetDialog) this.getDialog();
        } else {
            dialog = null;
        }

        if (dialog != null) {
            BottomSheetBehavior behavior = dialog.getBehavior();
            if (behavior != null) {
                DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
                // Worked numbers for the cap below: a 1080 x 2400 portrait screen gives 2400 * 2 /
                // 3 = 1600 px, and a 2400 x 1080 landscape screen gives 1080 * 4 / 5 = 864 px,
                // with integer division rounding down.
                int heightPixels = displayMetrics.heightPixels;
                // Portrait uses two thirds of the screen height, landscape four fifths
                behavior.setMaxHeight(heightPixels > displayMetrics.widthPixels ? heightPixels * 2 / 3 : heightPixels * 4 / 5);
                // State 3 is BottomSheetBehavior.STATE_EXPANDED. Skipping the collapsed state
                // means a downward drag hides the sheet rather than stopping at a peek height.
                behavior.setState(3);
                behavior.setSkipCollapsed(true);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bluetooth_info, container, false);
        // viewId tracks the child currently being looked up, so the failure message at the end
        // names the first view that was not found.
        int viewId = R.id.blue_info_cancel;
        MaterialButton cancelButton = (MaterialButton) com.bumptech.glide.f.l(view, R.id.blue_info_cancel);
        if (cancelButton != null) {
            viewId = R.id.blue_info_recycler;
            RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.f.l(view, R.id.blue_info_recycler);
            if (recyclerView != null) {
                // The inflated root itself is cast, so the layout's top-level element must be a
                // LinearLayout.
                LinearLayout rootLayout = (LinearLayout) view;
                this.binding = new ButtonListBinding(rootLayout, cancelButton, recyclerView);
                recyclerView.setAdapter(this.infoAdapter);
                if (this.bluetoothAdapter != null) {
                    ArrayList items = new ArrayList();
                    Context ctx = this.getContext();
                    int sdkInt = Build.VERSION.SDK_INT;
                    String label;
                    DeviceInfoItem item;
                    // Below API 31 these name and bonded-device queries need no runtime
                    // permission. From 31 they require BLUETOOTH_CONNECT, where 0 is
                    // PERMISSION_GRANTED. Without the permission, or with no context, these rows
                    // are left out.
                    if (sdkInt < 31 || ctx != null && ContextCompat.checkSelfPermission(ctx, "android.permission.BLUETOOTH_CONNECT") == 0) {
                        label = this.getString(R.string.string_name);
                        item = new DeviceInfoItem();
                        item.label = label;
                        item.value = this.bluetoothAdapter.getName();
                        items.add(item);
                        label = this.getString(R.string.bonded_devices);
                        item = new DeviceInfoItem();
                        item.label = label;
                        // The value is the size of the bonded set; for example, three paired
                        // devices give "3" through the %d format.
                        item.value = DebugFlags.formatValue(this.bluetoothAdapter.getBondedDevices().size(), "%d");
                        items.add(item);
                        // This row also needs API 33 and sits inside the permission branch, so it
                        // appears only when both conditions hold.
                        if (sdkInt >= 33) {
                            label = this.getString(R.string.max_connected_audio_deveices);
                            item = new DeviceInfoItem();
                            item.label = label;
                            item.value = DebugFlags.formatValue(this.bluetoothAdapter.getMaxConnectedAudioDevices(), "%d");
                            items.add(item);
                        }
                    }

                    // The LE rows below rely on BluetoothAdapter methods added in API 26.
                    if (sdkInt >= 26) {
                        // A reported length of 0 drops the row entirely instead of showing 0.
                        if (this.bluetoothAdapter.getLeMaximumAdvertisingDataLength() != 0) {
                            label = this.getString(R.string.le_maximum_advertising_data_length);
                            int maxDataLength = this.bluetoothAdapter.getLeMaximumAdvertisingDataLength();
                            String formatted;
                            // Unlike the other rows, this value is formatted inline: in the app
                            // locale when DebugFlags.useAppLocale is set, otherwise in English.
                            if (DebugFlags.useAppLocale) {
                                Locale appLocale = AppLocales.appLocale;
                                formatted = String.format(AppLocales.getAppLocale(), "%d", Arrays.copyOf(new Object[]{Integer.valueOf(maxDataLength)}, 1));
                            } else {
                                formatted = String.format(Locale.ENGLISH, "%d", Arrays.copyOf(new Object[]{Integer.valueOf(maxDataLength)}, 1));
                            }

                            item = new DeviceInfoItem();
                            item.label = label;
                            item.value = formatted;
                            items.add(item);
                        }

                        // The four LE capability rows show booleans, formatted with %b by
                        // DebugFlags.formatValue.
                        label = this.getString(R.string.le2MPhy_supported);
                        item = new DeviceInfoItem();
                        item.label = label;
                        item.value = DebugFlags.formatValue(this.bluetoothAdapter.isLe2MPhySupported(), "%b");
                        items.add(item);
                        label = this.getString(R.string.le_code_phy_supported);
                        item = new DeviceInfoItem();
                        item.label = label;
                        item.value = DebugFlags.formatValue(this.bluetoothAdapter.isLeCodedPhySupported(), "%b");
                        items.add(item);
                        label = this.getString(R.string.le_extended_adverting_supported);
                        item = new DeviceInfoItem();
                        item.label = label;
                        item.value = DebugFlags.formatValue(this.bluetoothAdapter.isLeExtendedAdvertisingSupported(), "%b");
                        items.add(item);
                        label = this.getString(R.string.le_periodic_advertising_supported);
                        item = new DeviceInfoItem();
                        item.label = label;
                        item.value = DebugFlags.formatValue(this.bluetoothAdapter.isLePeriodicAdvertisingSupported(), "%b");
                        items.add(item);
                    }

                    // These two rows are added on every API level, so any shown adapter yields at
                    // least two rows.
                    label = this.getString(R.string.multiole_advertisement_supported);
                    item = new DeviceInfoItem();
                    item.label = label;
                    item.value = DebugFlags.formatValue(this.bluetoothAdapter.isMultipleAdvertisementSupported(), "%b");
                    items.add(item);
                    label = this.getString(R.string.off_loaded_scan_batch_supported);
                    item = new DeviceInfoItem();
                    item.label = label;
                    item.value = DebugFlags.formatValue(this.bluetoothAdapter.isOffloadedScanBatchingSupported(), "%b");
                    items.add(item);
                    // The three LE Audio queries return BluetoothStatusCodes values: 10 is
                    // FEATURE_SUPPORTED, 11 is ERROR_FEATURE_NOT_SUPPORTED and 1 is
                    // ERROR_BLUETOOTH_NOT_ENABLED. Any other code falls through to the unknown
                    // string, and the same mapping is repeated for each of the three rows.
                    if (sdkInt >= 33) {
                        String featureLabel = this.getString(R.string.le_audio_broadcast_assistant_supported);
                        int supportStatus = this.bluetoothAdapter.isLeAudioBroadcastAssistantSupported();
                        String statusText;
                        if (supportStatus != 1) {
                            if (supportStatus != 10) {
                                if (supportStatus != 11) {
                                    statusText = this.getString(R.string.string_unknown);
                                } else {
                                    statusText = this.getString(R.string.string_not_supported);
                                }
                            } else {
                                statusText = this.getString(R.string.string_support);
                            }
                        } else {
                            statusText = this.getString(R.string.wifi_disabled);
                        }

                        item = new DeviceInfoItem();
                        item.label = featureLabel;
                        item.value = statusText;
                        items.add(item);
                        featureLabel = this.getString(R.string.le_audio_broadcast_source_supported);
                        supportStatus = this.bluetoothAdapter.isLeAudioBroadcastSourceSupported();
                        if (supportStatus != 1) {
                            if (supportStatus != 10) {
                                if (supportStatus != 11) {
                                    statusText = this.getString(R.string.string_unknown);
                                } else {
                                    statusText = this.getString(R.string.string_not_supported);
                                }
                            } else {
                                statusText = this.getString(R.string.string_support);
                            }
                        } else {
                            statusText = this.getString(R.string.wifi_disabled);
                        }

                        item = new DeviceInfoItem();
                        item.label = featureLabel;
                        item.value = statusText;
                        items.add(item);
                        featureLabel = this.getString(R.string.le_audio_supported);
                        supportStatus = this.bluetoothAdapter.isLeAudioSupported();
                        if (supportStatus != 1) {
                            if (supportStatus != 10) {
                                if (supportStatus != 11) {
                                    statusText = this.getString(R.string.string_unknown);
                                } else {
                                    statusText = this.getString(R.string.string_not_supported);
                                }
                            } else {
                                statusText = this.getString(R.string.string_support);
                            }
                        } else {
                            statusText = this.getString(R.string.wifi_disabled);
                        }

                        item = new DeviceInfoItem();
                        item.label = featureLabel;
                        item.value = statusText;
                        items.add(item);
                    }

                    // Rows keep the order they were added in: identity rows, LE capabilities, scan
                    // features, then LE Audio.
                    this.infoAdapter.submitList(items);
                }

                ButtonListBinding binding = this.binding;
                // The cancel button's listener is a ClickDispatcher built with code 10 and this
                // fragment.
                binding.actionButton.setOnClickListener(new ClickDispatcher(10, this));

                com.bumptech.glide.d_2.M(this.infoAdapter, new AdapterBinder(7, this));
                binding = this.binding;
                LinearLayout root = binding.container;
                return root;
            }
        }

        // Reached only when a child view is missing; the message names the resource ID being
        // looked up at that point, and null is returned in place of a view.
        Failures.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        return null;
    }

    /** The cancel button closes the sheet. */
    public final void onTap() {
        dismiss();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the inflated views be released while the fragment instance
        // itself may outlive its view.
        this.binding = null;
    }
}
