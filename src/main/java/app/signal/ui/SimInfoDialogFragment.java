/*
 * Shows a bottom-sheet dialog that lists facts about one SIM card and about the phone's telephony
 * features. The facts come from a SubscriptionInfo, a TelephonyManager, or both. Whoever creates
 * the fragment assigns the public subscriptionInfo and telephonyManager fields, and onCreate
 * dismisses the dialog when both are null. onCreateView inflates the layout and builds a binding,
 * then fills two lists of InfoItem rows, one for the card slot and one for the device, each row
 * guarded by API level, granted permission and declared system features. The lists get section
 * headers, are joined slot-first and are handed to the adapter built in the constructor, while
 * onStart sizes the sheet from the current screen.
 */
package app.signal.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.telephony.SubscriptionInfo;
import android.telephony.TelephonyManager;
import android.telephony.emergency.EmergencyNumber;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.device.AdapterBinder;
import app.device.ItemDelegate;
import app.device.MultiTypeAdapter;
import app.device.PredicateWrapper;
import binding.SensorItemBinding;
import app.ui.ClickDispatcher;
import collection.CollectionUtils;
import app.savedstate.Check;
import app.savedstate.LazyProvider;
import compat.PermissionCompat;
import holder.ViewHolderFactory;
import runtime.LazyValue;
import app.locale.AppLocales;
import main.MainFragment;
import predicate.ApiLevelCheck;
import range.ChannelRange;
import recycler.AdapterUtils;
import sheet.BaseDialogFragment;
import sheet.SheetDialog;
import text.StringUtils;
import app.splitinstall.MathUtil;
import util.TextFormat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.garlelor.signal.R;

import j$.util.Collection$_EL;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The two data sources are read only while onCreateView builds the rows, so a field assigned after
 * that call is not shown until the view is built again.
 */
public final class SimInfoDialogFragment extends BaseDialogFragment {
    /**
     * Non-null only from the end of onCreateView until onDestroyView, so any code that reaches
     * into the views must run inside that window.
     */
    public SensorItemBinding binding;
    /**
     * Optional source for the slot section. When it is null the slot rows come from the
     * TelephonyManager getters instead, and no slot index is known for the per-slot lookups.
     */
    public SubscriptionInfo subscriptionInfo;
    /**
     * Optional source for the SIM state row, the fallback slot rows and every device row. When it
     * is null the device section stays empty and gets no header.
     */
    public TelephonyManager telephonyManager;
    /**
     * Created once per fragment instance, so it outlives each view hierarchy; onCreateView
     * attaches it to every newly inflated RecyclerView.
     */
    public final MultiTypeAdapter adapter;
    /**
     * Supplier of the header view, first read in onCreateView when the header is registered with
     * the adapter.
     */
    public final LazyValue headerLazy;

    public SimInfoDialogFragment() {
        // The adapter is initialized before its delegates SparseArray is filled, and the two
        // delegates are stored under keys 0 and 1.
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.initialize();
        ItemDelegate itemDelegate = new ItemDelegate(4);
        SparseArray delegates = multiTypeAdapter.delegates;
        delegates.put(0, itemDelegate);
        delegates.put(1, new ItemDelegate(5));
        // The holder factory is set last, so the adapter is fully configured before it is stored
        // in the final field.
        multiTypeAdapter.holderFactory = new ViewHolderFactory(11);
        this.adapter = multiTypeAdapter;
        // Only the provider, bound to this fragment, is wrapped here; the value is first requested
        // from onCreateView.
        this.headerLazy = new LazyValue(new LazyProvider(20, this));
    }

    @Override
    public final void onDestroyView() {
        // The binding is cleared after the view hierarchy is torn down, so the fragment does not
        // keep destroyed views alive; the next onCreateView builds a new one.
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onStart() {
        BottomSheetBehavior bottomSheetBehavior;
        // Sizing applies only when the platform dialog is a SheetDialog that exposes a behavior;
        // any other dialog, or a missing behavior, keeps the default size.
        super.onStart();
        Dialog dialog = this.dialog;
        SheetDialog sheetDialog = dialog instanceof SheetDialog ? (SheetDialog) dialog : null;
        if (sheetDialog == null || (bottomSheetBehavior = sheetDialog.getBehavior()) == null) {
            return;
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int heightPixels = displayMetrics.heightPixels;
        // Picks a size from the screen's shape: two thirds of the height in portrait, otherwise
        // four fifths, using integer division. A 2400 by 1080 portrait screen gives 4800 / 3 =
        // 1600 pixels, and a landscape screen 1080 pixels high gives 4320 / 5 = 864. A square
        // screen takes the four-fifths branch, because the comparison is strict.
        bottomSheetBehavior.l = heightPixels > displayMetrics.widthPixels ? (heightPixels * 2) / 3 : (heightPixels * 4) / 5;
        // These steps run every time the fragment starts and read the display metrics afresh each
        // time.
        bottomSheetBehavior.I(3);
        bottomSheetBehavior.O = true;
    }

    @Override
    public final int getTheme() {
        return R.style.bottomDialog;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // At least one data source is needed. With neither field assigned, as when the fragment is
        // created through the no-argument constructor alone, the dialog dismisses itself straight
        // away.
        if (this.telephonyManager == null && this.subscriptionInfo == null) {
            dismissDialog();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Number simSlotIndex;
        // Inflated without attaching to the parent, because the fragment machinery adds the
        // returned root itself.
        View view = layoutInflater.inflate(R.layout.dialog_sim_info, viewGroup, false);
        // missingId always holds the ID of the view looked up next, so whichever lookup returns
        // null reports its own resource name in the failure message.
        int missingId = R.id.sim_info_cancel;
        MaterialButton materialButton = (MaterialButton) com.bumptech.glide.f.l(view, R.id.sim_info_cancel);
        SensorItemBinding sensorItemBinding;
        if (materialButton != null) {
            missingId = R.id.sim_info_recycler;
            RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.f.l(view, R.id.sim_info_recycler);
            if (recyclerView != null) {
                missingId = R.id.sim_info_title;
                // The title view is only checked for presence; the binding keeps the root, the
                // cancel button and the recycler.
                if (((AppCompatTextView) com.bumptech.glide.f.l(view, R.id.sim_info_title)) != null) {
                    sensorItemBinding = new SensorItemBinding((LinearLayoutCompat) view, materialButton, recyclerView, 11);
                } else {
                    // The message names the resource in its package:id/name form, for example the
                    // entry sim_info_title, and the binding is left null in every failing branch.
                    Check.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                    sensorItemBinding = null;
                }
            } else {
                Check.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                sensorItemBinding = null;
            }
        } else {
            Check.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            sensorItemBinding = null;
        }
        // The binding is stored first, so the rest of the method reads the views through
        // this.binding.
        this.binding = sensorItemBinding;
        ((MaterialButton) sensorItemBinding.cancelButton).setOnClickListener(new ClickDispatcher(21, this));
        // simItems becomes the card-slot section and deviceItems the device section. Which list a
        // row goes into does not follow which source or block produced it.
        ArrayList simItems = new ArrayList();
        ArrayList deviceItems = new ArrayList();
        RecyclerView recycler = (RecyclerView) this.binding.recycler;
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        // The adapter is attached and the header registered before any rows are computed; all rows
        // are set in a single call near the end.
        recycler.setAdapter((AdapterUtils) multiTypeAdapter);
        multiTypeAdapter.addHeader((View) this.headerLazy.getValue());
        if (this.telephonyManager != null) {
            String label = getString(R.string.sim_state);
            // The SIM state row needs only the TelephonyManager, so it appears even without a
            // SubscriptionInfo, and it becomes the first row under the slot header.
            simItems.add(new InfoItem(label, MainFragment.describeSimState(this.telephonyManager, getContext()), Integer.valueOf(R.string.sim_state_info), 8));
        }
        if (this.subscriptionInfo != null) {
            // The slot index is captured for the location row and the per-slot lookups further
            // down; the fallback branch sets it to null.
            simSlotIndex = this.subscriptionInfo.getSimSlotIndex();
            String displayNameLabel = getString(R.string.display_name);
            CharSequence displayName = this.subscriptionInfo.getDisplayName();
            // Display and carrier names are CharSequence values that may be null; null becomes a
            // null value rather than the text "null".
            simItems.add(new InfoItem(displayNameLabel, displayName != null ? displayName.toString() : null, Integer.valueOf(R.string.sim_info_display_name), 8));
            String carrierNameLabel = getString(R.string.carrier_name);
            CharSequence carrierName = this.subscriptionInfo.getCarrierName();
            simItems.add(new InfoItem(carrierNameLabel, carrierName != null ? carrierName.toString() : null, Integer.valueOf(R.string.sim_info_carrier_name), 8));
            int sdkInt = Build.VERSION.SDK_INT;
            // Usage setting exists from API 33. Codes -1, 0, 1 and 2 map to unknown, default,
            // voice-centric and data-centric, each with its own tip; any other code adds no row.
            if (sdkInt >= 33) {
                int usageSetting = this.subscriptionInfo.getUsageSetting();
                if (usageSetting != -1) {
                    if (usageSetting != 0) {
                        if (usageSetting != 1) {
                            if (usageSetting == 2) {
                                String label = getString(R.string.usage_setting);
                                String value = getString(R.string.data_centric);
                                simItems.add(new InfoItem(label, value, Integer.valueOf(R.string.sim_info_usage_setting_data_centric), 8));
                            }
                        } else {
                            String label = getString(R.string.usage_setting);
                            String value = getString(R.string.voice_centric);
                            simItems.add(new InfoItem(label, value, Integer.valueOf(R.string.sim_info_usage_setting_voice_centric), 8));
                        }
                    } else {
                        String label = getString(R.string.usage_setting);
                        String value = getString(R.string.string_default);
                        simItems.add(new InfoItem(label, value, Integer.valueOf(R.string.sim_info_usage_setting_default), 8));
                    }
                } else {
                    String label = getString(R.string.usage_setting);
                    String value = getString(R.string.string_unknown);
                    simItems.add(new InfoItem(label, value, Integer.valueOf(R.string.sim_info_usage_setting_unknown), 8));
                }
            }
            // Subscription type exists from API 29. Code 0 is a local SIM and 1 a remote one; any
            // other code adds no row.
            if (sdkInt >= 29) {
                int subscriptionType = this.subscriptionInfo.getSubscriptionType();
                if (subscriptionType != 0) {
                    if (subscriptionType == 1) {
                        String label = getString(R.string.subscription_type);
                        String value = getString(R.string.remote_sim);
                        simItems.add(new InfoItem(label, value, Integer.valueOf(R.string.sim_info_subscription_type_remote), 8));
                    }
                } else {
                    String label = getString(R.string.subscription_type);
                    String value = getString(R.string.local_sim);
                    simItems.add(new InfoItem(label, value, Integer.valueOf(R.string.sim_info_subscription_type_local), 8));
                }
            }
            String countryIso = this.subscriptionInfo.getCountryIso();
            Integer countryIsoTip = Integer.valueOf(R.string.sim_info_country_iso);
            // This label is the literal CountryISO, while the TelephonyManager fallback uses the
            // country_iso string resource.
            simItems.add(new InfoItem("CountryISO", countryIso, countryIsoTip, 8));
            String dataRoamingLabel = getString(R.string.data_roaming);
            // Roaming prints true only when getDataRoaming returns 1; 0 and any other code print
            // false.
            simItems.add(new InfoItem(dataRoamingLabel, TextFormat.format(Boolean.valueOf(this.subscriptionInfo.getDataRoaming() == 1), "%b"), Integer.valueOf(R.string.sim_info_data_roaming), 8));
            if (sdkInt >= 28) {
                // isEmbedded exists from API 28, and this row carries no tip.
                simItems.add(new InfoItem("eSIM", TextFormat.format(Boolean.valueOf(this.subscriptionInfo.isEmbedded()), "%b"), null, 8));
            }
            SubscriptionInfo currentInfo = this.subscriptionInfo;
            // From API 29 MCC and MNC are read as strings, which keeps leading zeros; a null
            // string is shown as --.
            if (sdkInt >= 29) {
                String mccString = currentInfo.getMccString();
                if (mccString == null) {
                    mccString = "--";
                }
                simItems.add(new InfoItem("MCC", mccString, Integer.valueOf(R.string.sim_info_mcc), 8));
                String mncString = this.subscriptionInfo.getMncString();
                if (mncString == null) {
                    mncString = "--";
                }
                simItems.add(new InfoItem("MNC", mncString, Integer.valueOf(R.string.sim_info_mnc), 8));
                String carrierIdLabel = getString(R.string.carrier_id);
                SubscriptionInfo carrierInfo = this.subscriptionInfo;
                // The carrier ID is formatted with %d through TextFormat.format.
                simItems.add(new InfoItem(carrierIdLabel, TextFormat.format(carrierInfo != null ? Integer.valueOf(carrierInfo.getCarrierId()) : null, "%d"), Integer.valueOf(R.string.sim_info_carrier_id), 8));
            } else {
                // Before API 29 only the integer getters exist, so leading zeros are lost: an MNC
                // of 02 prints as 2.
                String mcc = TextFormat.format(currentInfo != null ? Integer.valueOf(currentInfo.getMcc()) : null, "%d");
                simItems.add(new InfoItem("MCC", mcc, Integer.valueOf(R.string.sim_info_mcc), 8));
                SubscriptionInfo mncInfo = this.subscriptionInfo;
                simItems.add(new InfoItem("MNC", TextFormat.format(mncInfo != null ? Integer.valueOf(mncInfo.getMnc()) : null, "%d"), Integer.valueOf(R.string.sim_info_mnc), 8));
            }
            // The phone number row is limited to API 29 and below and needs READ_PHONE_STATE
            // granted; checkSelfPermission returns 0 for a granted permission.
            if (sdkInt <= 29) {
                Context context = getContext();
                if (context != null && PermissionCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0) {
                    String label = getString(R.string.sim_number);
                    simItems.add(new InfoItem(label, this.subscriptionInfo.getNumber(), null, 8));
                }
            }
            String iccId = this.subscriptionInfo.getIccId();
            // An empty ICCID adds no row.
            if (iccId.length() > 0) {
                simItems.add(new InfoItem("IccId", this.subscriptionInfo.getIccId(), null, 8));
            }
            if (sdkInt >= 29) {
                // Opportunistic and group UUID exist from API 29. A subscription that belongs to
                // no group yields a null UUID, which becomes a null value.
                simItems.add(new InfoItem("Opportunistic", TextFormat.format(Boolean.valueOf(this.subscriptionInfo.isOpportunistic()), "%b"), Integer.valueOf(R.string.sim_info_opportunistic), 8));
                ParcelUuid groupUuid = this.subscriptionInfo.getGroupUuid();
                simItems.add(new InfoItem("GroupUuid", groupUuid != null ? groupUuid.toString() : null, Integer.valueOf(R.string.sim_info_group_uuid), 8));
            }
        } else {
            // Without a SubscriptionInfo, the slot rows come from the TelephonyManager's SIM and
            // network operator getters, and no slot index is available.
            if (this.telephonyManager != null) {
                simItems.add(new InfoItem("SimOperator", this.telephonyManager.getSimOperator(), Integer.valueOf(R.string.sim_info_sim_operator), 8));
                String carrierNameLabel = getString(R.string.carrier_name);
                simItems.add(new InfoItem(carrierNameLabel, this.telephonyManager.getSimOperatorName(), Integer.valueOf(R.string.sim_info_sim_operator_name), 8));
                String networkOperator = this.telephonyManager.getNetworkOperator();
                // MCC and MNC are split out of the network operator code only when it has at least
                // five characters, so both slices stay inside the string. The MNC slice starts at
                // index 3, so a six-character code gives a three-digit MNC.
                if (networkOperator != null && networkOperator.length() >= 5) {
                    simItems.add(new InfoItem("MCC", StringUtils.substring(networkOperator, new ChannelRange(0, 2)), Integer.valueOf(R.string.sim_info_mcc), 8));
                    simItems.add(new InfoItem("MNC", StringUtils.substring(networkOperator, MathUtil.until(3, networkOperator.length())), Integer.valueOf(R.string.sim_info_mnc), 8));
                }
                String countryIsoLabel = getString(R.string.country_iso);
                simItems.add(new InfoItem(countryIsoLabel, this.telephonyManager.getSimCountryIso(), Integer.valueOf(R.string.sim_info_country_iso), 8));
                // sdkInt is declared only in the other branch, so the API level is read again
                // here. This roaming row needs API 29 and the telephony data feature.
                if (Build.VERSION.SDK_INT >= 29) {
                    Context context = getContext();
                    PackageManager packageManager = context != null ? context.getPackageManager() : null;
                    if (packageManager != null && packageManager.hasSystemFeature("android.hardware.telephony.data")) {
                        // the roaming state is formatted here and added to the list
                        String dataRoamingLabel = getString(R.string.data_roaming);
                        Boolean dataRoaming = this.telephonyManager.isDataRoamingEnabled();
                        String value;
                        // Each %b value is formatted in the app locale when
                        // TextFormat.useAppLocale is set and in English otherwise; the same
                        // pattern recurs for every boolean and count below. A null Boolean prints
                        // false.
                        if (TextFormat.useAppLocale) {
                            value = String.format(AppLocales.current(), "%b", Arrays.copyOf(new Object[]{dataRoaming}, 1));
                        } else {
                            value = String.format(Locale.ENGLISH, "%b", Arrays.copyOf(new Object[]{dataRoaming}, 1));
                        }
                        simItems.add(new InfoItem(dataRoamingLabel, value, Integer.valueOf(R.string.sim_info_data_roaming), 8));
                    }
                }
            }
            // A null slot index skips the later location row and makes the manufacturer and type
            // allocation lookups use their overloads without a slot.
            simSlotIndex = null;
        }
        // Everything below reads only the TelephonyManager; without one the device section stays
        // empty and the slot section holds only the rows built above.
        TelephonyManager manager = this.telephonyManager;
        if (manager != null) {
            String phoneTypeLabel = getString(R.string.phone_type);
            int phoneType = manager.getPhoneType();
            String phoneTypeName = "--";
            // Phone type codes 1, 2 and 3 name GSM, CDMA and SIP; 0 and any unknown code keep the
            // -- placeholder.
            if (phoneType != 0) {
                if (phoneType == 1) {
                    phoneTypeName = "GSM";
                } else if (phoneType == 2) {
                    phoneTypeName = "CDMA";
                } else if (phoneType == 3) {
                    phoneTypeName = "SIP";
                }
            }
            deviceItems.add(new InfoItem(phoneTypeLabel, phoneTypeName, Integer.valueOf(R.string.sim_info_phone_type), 8));
            int sdkInt = Build.VERSION.SDK_INT;
            // isWorldPhone exists from API 23, and its row goes into the device section.
            if (sdkInt >= 23) {
                String label = getString(R.string.is_world_phone);
                Boolean worldPhone = manager.isWorldPhone();
                String value;
                if (TextFormat.useAppLocale) {
                    value = String.format(AppLocales.current(), "%b", Arrays.copyOf(new Object[]{worldPhone}, 1));
                } else {
                    value = String.format(Locale.ENGLISH, "%b", Arrays.copyOf(new Object[]{worldPhone}, 1));
                }
                deviceItems.add(new InfoItem(label, value, Integer.valueOf(R.string.is_world_phone_tip), 8));
            }
            // From API 30 the slot position goes into the slot section, not the device section,
            // and only when subscriptionInfo supplied an index. The zero-based index is made
            // one-based before it is passed to the sim format string, so index 0 is formatted as
            // 1. This row passes 12 where the others pass 8.
            if (sdkInt >= 30) {
                if (simSlotIndex != null) {
                    int intValue = simSlotIndex.intValue();
                    String label = getString(R.string.string_location);
                    String simFormat = getString(R.string.sim);
                    Integer slotNumber = intValue + 1;
                    String value;
                    if (TextFormat.useAppLocale) {
                        value = String.format(AppLocales.current(), simFormat, Arrays.copyOf(new Object[]{slotNumber}, 1));
                    } else {
                        value = String.format(Locale.ENGLISH, simFormat, Arrays.copyOf(new Object[]{slotNumber}, 1));
                    }
                    simItems.add(new InfoItem(label, value, null, 12));
                }
                String label = getString(R.string.sim_count);
                // The supported modem count comes from API 30. API 23 to 29 fall back to
                // getPhoneCount under the same label and tip, and below API 23 there is no count
                // row.
                Integer modemCount = manager.getSupportedModemCount();
                String value;
                if (TextFormat.useAppLocale) {
                    value = String.format(AppLocales.current(), "%d", Arrays.copyOf(new Object[]{modemCount}, 1));
                } else {
                    value = String.format(Locale.ENGLISH, "%d", Arrays.copyOf(new Object[]{modemCount}, 1));
                }
                deviceItems.add(new InfoItem(label, value, Integer.valueOf(R.string.device_info_active_modem_count), 8));
            } else if (sdkInt >= 23) {
                String label = getString(R.string.sim_count);
                Integer phoneCount = manager.getPhoneCount();
                String value;
                if (TextFormat.useAppLocale) {
                    value = String.format(AppLocales.current(), "%d", Arrays.copyOf(new Object[]{phoneCount}, 1));
                } else {
                    value = String.format(Locale.ENGLISH, "%d", Arrays.copyOf(new Object[]{phoneCount}, 1));
                }
                deviceItems.add(new InfoItem(label, value, Integer.valueOf(R.string.device_info_active_modem_count), 8));
            }
            String networkOperatorLabel = getString(R.string.network_operator);
            // The network operator row goes into the slot section, even though it is built in the
            // device block.
            simItems.add(new InfoItem(networkOperatorLabel, manager.getNetworkOperator(), Integer.valueOf(R.string.mobile_network_operator_cell_info), 8));
            Context permissionContext = getContext();
            // Network type needs READ_PHONE_STATE and the radio access feature. It reads
            // getDataNetworkType from API 24 and getNetworkType before that, then passes the code
            // to a helper that turns it into text.
            if (permissionContext != null && PermissionCompat.checkSelfPermission(permissionContext, "android.permission.READ_PHONE_STATE") == 0) {
                Context radioContext = getContext();
                PackageManager radioPackageManager = radioContext != null ? radioContext.getPackageManager() : null;
                if (radioPackageManager != null && radioPackageManager.hasSystemFeature("android.hardware.telephony.radio.access")) {
                    String label = getString(R.string.network_type);
                    String networkTypeName = com.bumptech.glide.d_2.x(sdkInt >= 24 ? manager.getDataNetworkType() : manager.getNetworkType());
                    simItems.add(new InfoItem(label, networkTypeName, Integer.valueOf(R.string.sim_info_network_type), 8));
                }
            }
            // Each feature check fetches the context again. A detached fragment yields a null
            // context, and the whole group is then skipped instead of throwing.
            Context dataContext = getContext();
            PackageManager dataPackageManager = dataContext != null ? dataContext.getPackageManager() : null;
            if (dataPackageManager != null && dataPackageManager.hasSystemFeature("android.hardware.telephony.data")) {
                // Whether mobile data is enabled is read from API 26.
                if (sdkInt >= 26) {
                    String label = getString(R.string.mobile_data);
                    Boolean dataEnabled = manager.isDataEnabled();
                    String value;
                    if (TextFormat.useAppLocale) {
                        value = String.format(AppLocales.current(), "%b", Arrays.copyOf(new Object[]{dataEnabled}, 1));
                    } else {
                        value = String.format(Locale.ENGLISH, "%b", Arrays.copyOf(new Object[]{dataEnabled}, 1));
                    }
                    simItems.add(new InfoItem(label, value, Integer.valueOf(R.string.is_data_enable), 8));
                }
                // Data state codes 0 to 5 map to disconnected, connecting, connected, suspended,
                // disconnecting and handover in progress; any other code adds no row.
                int dataState = manager.getDataState();
                if (dataState == 0) {
                    String label = getString(R.string.data_state);
                    simItems.add(new InfoItem(label, getString(R.string.disconnected), Integer.valueOf(R.string.sim_info_data_state_disconnected), 8));
                } else if (dataState == 1) {
                    String label = getString(R.string.data_state);
                    simItems.add(new InfoItem(label, getString(R.string.connecting), Integer.valueOf(R.string.sim_info_data_state_connecting), 8));
                } else if (dataState == 2) {
                    String label = getString(R.string.data_state);
                    simItems.add(new InfoItem(label, getString(R.string.connected), Integer.valueOf(R.string.sim_info_data_state_connected), 8));
                } else if (dataState == 3) {
                    String label = getString(R.string.data_state);
                    simItems.add(new InfoItem(label, getString(R.string.suspended), Integer.valueOf(R.string.sim_info_data_state_suspended), 8));
                } else if (dataState == 4) {
                    String label = getString(R.string.data_state);
                    simItems.add(new InfoItem(label, getString(R.string.disconnecting), Integer.valueOf(R.string.sim_info_data_state_disconnecting), 8));
                } else if (dataState == 5) {
                    String label = getString(R.string.data_state);
                    simItems.add(new InfoItem(label, getString(R.string.handover_in_progress), Integer.valueOf(R.string.sim_info_data_state_handover_in_progress), 8));
                }
                // Data activity codes 0 to 4 map to none, in, out, in and out, and dormant; any
                // other code adds no row.
                int dataActivity = manager.getDataActivity();
                if (dataActivity == 0) {
                    String label = getString(R.string.data_activity);
                    simItems.add(new InfoItem(label, getString(R.string.data_activity_none), Integer.valueOf(R.string.sim_info_data_activity_none), 8));
                } else if (dataActivity == 1) {
                    String label = getString(R.string.data_activity);
                    simItems.add(new InfoItem(label, getString(R.string.data_activity_in), Integer.valueOf(R.string.sim_info_data_activity_in), 8));
                } else if (dataActivity == 2) {
                    String label = getString(R.string.data_activity);
                    simItems.add(new InfoItem(label, getString(R.string.data_activity_out), Integer.valueOf(R.string.sim_info_data_activity_out), 8));
                } else if (dataActivity == 3) {
                    String label = getString(R.string.data_activity);
                    simItems.add(new InfoItem(label, getString(R.string.data_activity_inout), Integer.valueOf(R.string.sim_info_data_activity_inout), 8));
                } else if (dataActivity == 4) {
                    String label = getString(R.string.data_activity);
                    simItems.add(new InfoItem(label, getString(R.string.data_activity_dormant), Integer.valueOf(R.string.sim_info_data_activity_dormant), 8));
                }
                // Concurrent voice and data support goes into the device section from API 26; data
                // capability follows from API 31.
                if (sdkInt >= 26) {
                    Boolean concurrentSupported = manager.isConcurrentVoiceAndDataSupported();
                    String value;
                    if (TextFormat.useAppLocale) {
                        value = String.format(AppLocales.current(), "%b", Arrays.copyOf(new Object[]{concurrentSupported}, 1));
                    } else {
                        value = String.format(Locale.ENGLISH, "%b", Arrays.copyOf(new Object[]{concurrentSupported}, 1));
                    }
                    deviceItems.add(new InfoItem("ConcurrentVoiceAndDataSupported", value, Integer.valueOf(R.string.is_concurrent_voice_data_supported), 8));
                }
                if (sdkInt >= 31) {
                    Boolean dataCapable = manager.isDataCapable();
                    String value;
                    if (TextFormat.useAppLocale) {
                        value = String.format(AppLocales.current(), "%b", Arrays.copyOf(new Object[]{dataCapable}, 1));
                    } else {
                        value = String.format(Locale.ENGLISH, "%b", Arrays.copyOf(new Object[]{dataCapable}, 1));
                    }
                    deviceItems.add(new InfoItem("isDataCapable", value, Integer.valueOf(R.string.is_data_capable), 8));
                }
            }
            // Emergency numbers need API 29, READ_PHONE_STATE and the calling feature.
            if (sdkInt >= 29) {
                Context emergencyPermissionContext = getContext();
                if (emergencyPermissionContext != null && PermissionCompat.checkSelfPermission(emergencyPermissionContext, "android.permission.READ_PHONE_STATE") == 0) {
                    Context emergencyContext = getContext();
                    PackageManager emergencyPackageManager = emergencyContext != null ? emergencyContext.getPackageManager() : null;
                    if (emergencyPackageManager != null && emergencyPackageManager.hasSystemFeature("android.hardware.telephony.calling")) {
                        try {
                            // The map's keys are dropped and only its value lists are kept, in the
                            // map's iteration order. The list of lists is then printed with
                            // toString, for example [[a, b], [c]].
                            Map<Integer, List<EmergencyNumber>> emergencyNumberList = manager.getEmergencyNumberList();
                            ArrayList emergencyNumbers = new ArrayList(emergencyNumberList.size());
                            for (Map.Entry<Integer, List<EmergencyNumber>> entry : emergencyNumberList.entrySet()) {
                                emergencyNumbers.add(entry.getValue());
                            }
                            simItems.add(new InfoItem("EmergencyNumberList", emergencyNumbers.toString(), Integer.valueOf(R.string.device_emergency_number_list), 8));
                        } catch (Throwable throwable) {
                            kotlin.ResultKt.createFailure(throwable);
                        }
                    }
                }
            }
            Context subscriptionContext = getContext();
            PackageManager subscriptionPackageManager = subscriptionContext != null ? subscriptionContext.getPackageManager() : null;
            // Carrier privileges and ICC card presence go into the device section when the
            // subscription feature is declared.
            if (subscriptionPackageManager != null && subscriptionPackageManager.hasSystemFeature("android.hardware.telephony.subscription")) {
                deviceItems.add(new InfoItem("hasCarrierPrivileges", TextFormat.format(Boolean.valueOf(manager.hasCarrierPrivileges()), "%b"), Integer.valueOf(R.string.has_carrier_privileges), 8));
                deviceItems.add(new InfoItem("hasIccCard", TextFormat.format(Boolean.valueOf(manager.hasIccCard()), "%b"), Integer.valueOf(R.string.has_icc_card), 8));
                Context phoneStateContext = getContext();
                if (phoneStateContext != null && PermissionCompat.checkSelfPermission(phoneStateContext, "android.permission.READ_PHONE_STATE") == 0) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        // Forbidden PLMNs need API 26 and READ_PHONE_STATE. A null array adds no
                        // row, while an empty one prints [].
                        Object[] forbiddenPlmns = manager.getForbiddenPlmns();
                        if (forbiddenPlmns != null) {
                            simItems.add(new InfoItem("ForbiddenPlmns", Arrays.toString(forbiddenPlmns), Integer.valueOf(R.string.forbidden_plmns), 8));
                        }
                    }
                    // GroupIdLevel1 is added at any API level, but still only with the permission
                    // granted.
                    simItems.add(new InfoItem("GroupIdLevel1", manager.getGroupIdLevel1(), Integer.valueOf(R.string.group_level1), 8));
                }
            }
            Context cdmaContext = getContext();
            PackageManager cdmaPackageManager = cdmaContext != null ? cdmaContext.getPackageManager() : null;
            // Manufacturer code needs the CDMA feature and API 29. With a known slot index the
            // per-slot overload is used; otherwise the overload without arguments is used.
            if (cdmaPackageManager != null && cdmaPackageManager.hasSystemFeature("android.hardware.telephony.cdma") && Build.VERSION.SDK_INT >= 29) {
                String manufacturerCode = simSlotIndex != null ? manager.getManufacturerCode(simSlotIndex.intValue()) : manager.getManufacturerCode();
                simItems.add(new InfoItem("ManufacturerCode", manufacturerCode, Integer.valueOf(R.string.manufacturer_code), 8));
            }
            Context messagingContext = getContext();
            PackageManager messagingPackageManager = messagingContext != null ? messagingContext.getPackageManager() : null;
            // The MMS values go into the slot section, while SMS capability goes into the device
            // section without a tip.
            if (messagingPackageManager != null && messagingPackageManager.hasSystemFeature("android.hardware.telephony.messaging")) {
                simItems.add(new InfoItem("MmsUAProfUrl", manager.getMmsUAProfUrl(), Integer.valueOf(R.string.mms_uaprof_url), 8));
                simItems.add(new InfoItem("MmsUserAgent", manager.getMmsUserAgent(), Integer.valueOf(R.string.mms_user_agent), 8));
                String label = getString(R.string.sms_capable);
                Boolean smsCapable = manager.isSmsCapable();
                String value;
                if (TextFormat.useAppLocale) {
                    value = String.format(AppLocales.current(), "%b", Arrays.copyOf(new Object[]{smsCapable}, 1));
                } else {
                    value = String.format(Locale.ENGLISH, "%b", Arrays.copyOf(new Object[]{smsCapable}, 1));
                }
                deviceItems.add(new InfoItem(label, value, null, 8));
            }
            Context gsmContext = getContext();
            PackageManager gsmPackageManager = gsmContext != null ? gsmContext.getPackageManager() : null;
            // Type allocation code mirrors the manufacturer code: it needs the GSM feature and API
            // 29, and uses the per-slot lookup when the slot index is known.
            if (gsmPackageManager != null && gsmPackageManager.hasSystemFeature("android.hardware.telephony.gsm") && Build.VERSION.SDK_INT >= 29) {
                simItems.add(new InfoItem("TypeAllocationCode", simSlotIndex != null ? manager.getTypeAllocationCode(simSlotIndex.intValue()) : manager.getTypeAllocationCode(), Integer.valueOf(R.string.type_allocation_code), 8));
            }
            Context callingContext = getContext();
            PackageManager callingPackageManager = callingContext != null ? callingContext.getPackageManager() : null;
            if (callingPackageManager != null && callingPackageManager.hasSystemFeature("android.hardware.telephony.calling")) {
                // All calling rows share one try block. A throw stops the remaining calling rows
                // but keeps those already added, and the TTY row after the block is still built.
                try {
                    int callingSdk = Build.VERSION.SDK_INT;
                    if (callingSdk >= 26) {
                        simItems.add(new InfoItem("VisualVoicemailPackageName", manager.getVisualVoicemailPackageName(), Integer.valueOf(R.string.visual_voicemail_packagename), 8));
                    }
                    simItems.add(new InfoItem("VoiceMailAlphaTag", manager.getVoiceMailAlphaTag(), Integer.valueOf(R.string.voice_mail_alpha_tag), 8));
                    simItems.add(new InfoItem("VoiceMailNumber", manager.getVoiceMailNumber(), Integer.valueOf(R.string.voice_mail_number), 8));
                    // Voice network type is grouped by generation from API 24. Code 20 is 5G, 13
                    // is 4G, the listed codes are 2G or 3G, and any other code, such as 0 or 16 to
                    // 19, shows --.
                    if (callingSdk >= 24) {
                        int voiceNetworkType = manager.getVoiceNetworkType();
                        String voiceNetworkName = "--";
                        if (voiceNetworkType != 20) {
                            switch (voiceNetworkType) {
                                case 1:
                                case 2:
                                case 4:
                                case 7:
                                case 11:
                                    voiceNetworkName = "2G";
                                    break;
                                case 3:
                                case 5:
                                case 6:
                                case 8:
                                case 9:
                                case 10:
                                case 12:
                                case 14:
                                case 15:
                                    voiceNetworkName = "3G";
                                    break;
                                case 13:
                                    voiceNetworkName = "4G";
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            voiceNetworkName = "5G";
                        }
                        simItems.add(new InfoItem("VoiceNetworkType", voiceNetworkName, Integer.valueOf(R.string.voice_network_type), 8));
                    }
                    // Hearing aid compatibility is read from API 23 and goes into the device
                    // section.
                    if (callingSdk >= 23) {
                        String label = getString(R.string.is_header_aid_com_support);
                        Boolean hearingAidSupported = manager.isHearingAidCompatibilitySupported();
                        String value;
                        if (TextFormat.useAppLocale) {
                            value = String.format(AppLocales.current(), "%b", Arrays.copyOf(new Object[]{hearingAidSupported}, 1));
                        } else {
                            value = String.format(Locale.ENGLISH, "%b", Arrays.copyOf(new Object[]{hearingAidSupported}, 1));
                        }
                        deviceItems.add(new InfoItem(label, value, Integer.valueOf(R.string.is_header_aid_com_support_tip), 8));
                    }
                    // RTT support needs API 29 and the IMS feature; a null package manager skips
                    // it.
                    if (callingSdk >= 29) {
                        Context imsContext = getContext();
                        PackageManager imsPackageManager = imsContext != null ? imsContext.getPackageManager() : null;
                        if (imsPackageManager != null) {
                            if (imsPackageManager.hasSystemFeature("android.hardware.telephony.ims")) {
                                Boolean rttSupported = manager.isRttSupported();
                                String value;
                                if (TextFormat.useAppLocale) {
                                    value = String.format(AppLocales.current(), "%b", Arrays.copyOf(new Object[]{rttSupported}, 1));
                                } else {
                                    value = String.format(Locale.ENGLISH, "%b", Arrays.copyOf(new Object[]{rttSupported}, 1));
                                }
                                deviceItems.add(new InfoItem("RTT", value, Integer.valueOf(R.string.is_rtt_support_tip), 8));
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    kotlin.ResultKt.createFailure(throwable);
                }
            }
            // TTY mode support is read only on API 23 through 28, outside the calling try block
            // and without a feature check.
            int ttySdk = Build.VERSION.SDK_INT;
            if (ttySdk >= 23 && ttySdk <= 28) {
                Boolean ttySupported = manager.isTtyModeSupported();
                String value;
                if (TextFormat.useAppLocale) {
                    value = String.format(AppLocales.current(), "%b", Arrays.copyOf(new Object[]{ttySupported}, 1));
                } else {
                    value = String.format(Locale.ENGLISH, "%b", Arrays.copyOf(new Object[]{ttySupported}, 1));
                }
                deviceItems.add(new InfoItem("TTY mode", value, null, 8));
            }
        }
        // From API 24 the slot rows are filtered through the wrapped API-level predicate, while
        // the device rows are not filtered. The filter runs before the headers are inserted, so a
        // list it empties gets no header.
        if (Build.VERSION.SDK_INT >= 24) {
            Collection$_EL.removeIf(simItems, new PredicateWrapper(new ApiLevelCheck(25), 5));
        }
        // A section header goes in at index 0 only for a non-empty list, so an empty section
        // disappears completely.
        if (!simItems.isEmpty()) {
            String title = getString(R.string.card_slot_information);
            simItems.add(0, new InfoItem(title, null, null, true));
        }
        if (!deviceItems.isEmpty()) {
            String title = getString(R.string.device_information);
            deviceItems.add(0, new InfoItem(title, null, null, true));
        }
        // The slot section comes before the device section in the single list handed to the
        // adapter.
        AdapterUtils.setItems(multiTypeAdapter, CollectionUtils.concat(simItems, deviceItems));
        com.bumptech.glide.d_2.M(multiTypeAdapter, new AdapterBinder(18, this));
        // The root of the binding is the inflated LinearLayoutCompat, which is returned as the
        // fragment's view.
        LinearLayoutCompat root = (LinearLayoutCompat) this.binding.root;
        return root;
    }
}
