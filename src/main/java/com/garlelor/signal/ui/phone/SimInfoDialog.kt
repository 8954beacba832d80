/*
 * Shows a bottom sheet listing SIM, cellular network and phone capability values, read from a
 * TelephonyManager and an optional SubscriptionInfo that the caller assigns before the view is
 * created. onCreateView reads each value once and builds two row lists: SIM and network rows
 * first, then phone capability rows. Each row is gated by SDK level, a telephony system feature or
 * the READ_PHONE_STATE permission, so the rows shown vary by device. A header is put at the front
 * of each non-empty list, and the two lists are joined and handed to a two-view-type adapter,
 * after which onStart opens the sheet fully expanded with a capped height.
 */
package com.garlelor.signal.ui.phone

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.util.setOnDebouncedItemClick
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garlelor.base.utils.DialogUtils
import com.garlelor.base.utils.PermissionUtil
import com.garlelor.base.utils.StringUtil
import com.garlelor.signal.R
import com.garlelor.signal.databinding.DialogSimInfoBinding
import com.garlelor.signal.databinding.ItemNormalHeaderBinding
import com.garlelor.signal.databinding.ItemWifiInfoBinding
import com.garlelor.signal.utils.NetWorkUtil

/**
 * The rows are a one-time snapshot. Nothing in this class listens for telephony changes, so the
 * values shown stay as they were when the view was built.
 */
class SimInfoDialog : BottomSheetDialogFragment() {

    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView,
     * so the fragment does not hold the view hierarchy after the view is destroyed.
     */
    private var _binding: DialogSimInfoBinding? = null

    /**
     * Non-null accessor over _binding. It throws if read before onCreateView or after
     * onDestroyView, so use it only while the view exists.
     */
    private val binding: DialogSimInfoBinding
        get() = _binding!!

    /**
     * Created with the fragment rather than with each view, so the same adapter instance is
     * reattached if the view is recreated. onCreateView resubmits its list each time.
     */
    private val adapter = SimInfoAdapter()

    /**
     * Built on its first read, which happens in onCreateView after the adapter field has been
     * initialised. Lazy keeps this one instance for the fragment's lifetime, so a recreated view
     * reuses it.
     */
    private val headerView by lazy {
        createInsetsAwareHeaderView(adapter = adapter)
    }

    /**
     * Source of most rows, assigned by the caller before the sheet is shown. When it is null,
     * every TelephonyManager-based row is skipped and only rows from subscriptionInfo can appear.
     */
    var telephonyManager: TelephonyManager? = null
    /**
     * Optional subscription to describe. When set, SIM rows come from it, and its slot index later
     * picks per-slot values; when null, the fallback branch reads SIM details from
     * telephonyManager. Neither field is saved in the fragment's state here.
     */
    var subscriptionInfo: SubscriptionInfo? = null

    /**
     * Builds every row in one pass. MissingPermission is suppressed for the whole method, so only
     * the calls wrapped in PermissionUtil.hasPermission test READ_PHONE_STATE at run time.
     */
    @SuppressLint("MissingPermission", "SetTextI18n", "SoonBlockedPrivateApi")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogSimInfoBinding.inflate(inflater, container, false)
        binding.closeButton.setOnClickListener { dismiss() }

        // dataList1 collects SIM and network rows, and dataList2 collects phone capability rows.
        // Each list keeps rows in the order they are added, which is the order they appear on
        // screen.
        val dataList1 = mutableListOf<SimInfoBean>()
        val dataList2 = mutableListOf<SimInfoBean>()

        binding.recyclerView.adapter = adapter

        // Used as the adapter's state view, which the adapter enables in its init block. It has
        // something to show when no rows are submitted, for example when both telephonyManager and
        // subscriptionInfo are null.
        adapter.stateView = headerView

        // The SIM state row comes first whichever branch runs below. NetWorkUtil.getSimStateName
        // turns the simState code into display text.
        telephonyManager?.let {
            dataList1.add(
                SimInfoBean(
                    title = getString(R.string.sim_state),
                    value = NetWorkUtil.getSimStateName(context, it.simState),
                    iconRes = R.string.get_sim_state
                )
            )
        }

        // Slot index of the subscription, or null when none was given. It is read later to ask for
        // the manufacturer and type allocation codes of that slot instead of the no-argument ones.
        var phoneId: Int? = null

        // Copied to a local so the smart cast to non-null holds through the block, which Kotlin
        // does not allow on a mutable property.
        val smsp = subscriptionInfo
        if (smsp != null) {
            phoneId = smsp.simSlotIndex
            dataList1.add(
                SimInfoBean(
                    title = getString(R.string.sim_display_name),
                    value = smsp.displayName?.toString(),
                    iconRes = R.string.get_sim_display_name
                )
            )
            dataList1.add(
                SimInfoBean(
                    title = getString(R.string.sim_carrier_name),
                    value = smsp.carrierName?.toString(),
                    iconRes = R.string.get_carrier_name
                )
            )
            // usageSetting exists from TIRAMISU. Each of the four known values maps to its own
            // label, and any other value adds no row.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                when (smsp.usageSetting) {
                    SubscriptionManager.USAGE_SETTING_UNKNOWN -> {
                        dataList1.add(
                            SimInfoBean(
                                title = getString(R.string.sim_usage_setting),
                                value = getString(R.string.usage_setting_unknown),
                                iconRes = R.string.get_sim_usage_setting_unknown
                            )
                        )
                    }

                    SubscriptionManager.USAGE_SETTING_DEFAULT -> {
                        dataList1.add(
                            SimInfoBean(
                                title = getString(R.string.sim_usage_setting),
                                value = getString(R.string.usage_setting_default),
                                iconRes = R.string.get_sim_usage_setting_default
                            )
                        )
                    }

                    SubscriptionManager.USAGE_SETTING_DATA_CENTRIC -> {
                        dataList1.add(
                            SimInfoBean(
                                title = getString(R.string.sim_usage_setting),
                                value = getString(R.string.usage_setting_data_centric),
                                iconRes = R.string.get_sim_usage_setting_data_centric
                            )
                        )
                    }

                    SubscriptionManager.USAGE_SETTING_VOICE_CENTRIC -> {
                        dataList1.add(
                            SimInfoBean(
                                title = getString(R.string.sim_usage_setting),
                                value = getString(R.string.usage_setting_voice_centric),
                                iconRes = R.string.get_sim_usage_setting_voice_centric
                            )
                        )
                    }
                }
            }
            // subscriptionType exists from Q. Local and remote SIM each get a row; any other value
            // adds none.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                when (smsp.subscriptionType) {
                    SubscriptionManager.SUBSCRIPTION_TYPE_LOCAL_SIM -> {
                        dataList1.add(
                            SimInfoBean(
                                title = getString(R.string.sim_subscription_type),
                                value = getString(R.string.sim_subscription_local_sim),
                                iconRes = R.string.get_sim_subscription_local_sim
                            )
                        )
                    }

                    SubscriptionManager.SUBSCRIPTION_TYPE_REMOTE_SIM -> {
                        dataList1.add(
                            SimInfoBean(
                                title = getString(R.string.sim_subscription_type),
                                value = getString(R.string.sim_subscription_remote_sim),
                                iconRes = R.string.get_sim_subscription_remote_sim
                            )
                        )
                    }
                }
            }
            dataList1.add(
                SimInfoBean(
                    title = "CountryISO",
                    value = smsp.countryIso,
                    iconRes = R.string.get_sim_country_iso
                )
            )
            // Roaming is true only when dataRoaming equals DATA_ROAMING_ENABLE. Any other value is
            // shown as false through the %b format.
            dataList1.add(
                SimInfoBean(
                    title = getString(R.string.sim_roaming), value = StringUtil.formatOne(
                        value = smsp.dataRoaming == SubscriptionManager.DATA_ROAMING_ENABLE,
                        format = "%b"
                    ), iconRes = R.string.get_roaming
                )
            )
            // isEmbedded exists from P. This row passes no iconRes, so it keeps the default null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                dataList1.add(
                    SimInfoBean(
                        title = "eSIM", value = StringUtil.formatOne(
                            value = smsp.isEmbedded,
                            format = "%b"
                        )
                    )
                )
            }
            // isOpportunistic and groupUuid exist from Q. A subscription outside any group has a
            // null groupUuid, which gives a null value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                dataList1.add(
                    SimInfoBean(
                        title = "Opportunistic", value = StringUtil.formatOne(
                            value = smsp.isOpportunistic,
                            format = "%b"
                        ), iconRes = R.string.get_opportunistic
                    )
                )
                dataList1.add(
                    SimInfoBean(
                        title = "GroupUuid",
                        value = smsp.groupUuid?.toString(),
                        iconRes = R.string.get_group_uuid
                    )
                )
            }
            // From Q, MCC and MNC come as strings and fall back to -- when null; the string form
            // keeps leading zeros. carrierId is read here because it also exists only from Q.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                dataList1.add(
                    SimInfoBean(
                        title = "MCC", value = smsp.mccString ?: "--",
                        iconRes = R.string.get_cellular_mcc
                    )
                )
                dataList1.add(
                    SimInfoBean(
                        title = "MNC", value = smsp.mncString ?: "--",
                        iconRes = R.string.get_cellular_mnc
                    )
                )
                dataList1.add(
                    SimInfoBean(
                        title = getString(R.string.phone_type_cdma_oem_info_carrier_id),
                        value = StringUtil.formatOne(
                            value = smsp.carrierId,
                            format = "%d"
                        ), iconRes = R.string.get_carrier_id
                    )
                )
            } else {
                // Before Q the integer getters are formatted with %d, so an MNC of 01 shows as 1.
                dataList1.add(
                    SimInfoBean(
                        title = "MCC", value = StringUtil.formatOne(
                            value = smsp.mcc,
                            format = "%d"
                        ),
                        iconRes = R.string.get_cellular_mcc
                    )
                )
                dataList1.add(
                    SimInfoBean(
                        title = "MNC", value = StringUtil.formatOne(
                            value = smsp.mnc,
                            format = "%d"
                        ),
                        iconRes = R.string.get_cellular_mnc
                    )
                )
            }
            // The subscription's phone number is read only up to Q and only while READ_PHONE_STATE
            // is granted. On later releases no number row is added.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && PermissionUtil.hasPermission(
                    context, Manifest.permission.READ_PHONE_STATE
                )
            ) {
                dataList1.add(
                    SimInfoBean(
                        title = getString(R.string.phone_number),
                        value = smsp.number
                    )
                )
            }
            // The IccId row is added only when iccId is non-empty.
            if (smsp.iccId.isNotEmpty()) {
                dataList1.add(
                    SimInfoBean(
                        title = "IccId",
                        value = smsp.iccId
                    )
                )
            }
        } else {
            // Without a subscription, SIM details come from TelephonyManager getters instead. If
            // telephonyManager is also null, this branch adds nothing.
            telephonyManager?.apply {
                dataList1.add(
                    SimInfoBean(
                        title = "SimOperator",
                        value = simOperator,
                        iconRes = R.string.get_sim_operator
                    )
                )
                dataList1.add(
                    SimInfoBean(
                        title = getString(R.string.sim_carrier_name),
                        value = simOperatorName,
                        iconRes = R.string.get_sim_operator_name
                    )
                )
                // networkOperator is the MCC followed by the MNC, so the first three characters
                // are the MCC and the rest are the MNC. For 310260 that gives MCC 310 and MNC 260;
                // for 46001 it gives MCC 460 and MNC 01.
                networkOperator?.apply {
                    // A string shorter than five characters, including an empty one, adds neither
                    // row, so slice(0..2) cannot run past the end.
                    if (length >= 5) {
                        dataList1.add(
                            SimInfoBean(
                                title = "MCC", value = this.slice(0..2),
                                iconRes = R.string.get_cellular_mcc
                            )
                        )
                        dataList1.add(
                            SimInfoBean(
                                title = "MNC", value = this.slice(3..<this.length),
                                iconRes = R.string.get_cellular_mnc
                            )
                        )
                    }
                }
                dataList1.add(
                    SimInfoBean(
                        title = getString(R.string.sim_country),
                        value = simCountryIso,
                        iconRes = R.string.get_sim_country_iso
                    )
                )
                // isDataRoamingEnabled is read only from Q, and only when the device reports
                // FEATURE_TELEPHONY_DATA.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (@Suppress("DEPRECATION")
                        context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_DATA) == true
                    ) {
                        dataList1.add(
                            SimInfoBean(
                                title = getString(R.string.sim_roaming),
                                value = StringUtil.formatOne(
                                    value = isDataRoamingEnabled,
                                    format = "%b"
                                ),
                                iconRes = R.string.get_roaming
                            )
                        )
                    }
                }
            }
        }
        // The rows below depend only on telephonyManager. They are added whether or not a
        // subscription was given, after the branch-specific SIM rows.
        telephonyManager?.apply {
            // From R the count shows active over supported modems, e.g. 1/2 for one active modem
            // on dual-modem hardware. From M to Q it shows the single phoneCount, and below M
            // there is no row.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                dataList1.add(
                    SimInfoBean(
                        title = getString(R.string.phone_count),
                        value = StringUtil.formatTwo(
                            "%d/%d",
                            activeModemCount,
                            supportedModemCount
                        ),
                        iconRes = R.string.get_phone_count
                    )
                )
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    dataList1.add(
                        SimInfoBean(
                            title = getString(R.string.phone_count),
                            value = StringUtil.formatOne(phoneCount, "%d"),
                            iconRes = R.string.get_phone_count
                        )
                    )
                }
            }
            // The raw MCC+MNC string is shown in addition to any split MCC and MNC rows above. A
            // null networkOperator gives a null value.
            dataList1.add(
                SimInfoBean(
                    title = getString(R.string.mobile_network_operator_hint),
                    value = networkOperator,
                    iconRes = R.string.get_radio
                )
            )
            // Phone type goes to the phone list. GSM, CDMA and SIP get names; PHONE_TYPE_NONE and
            // any other value show --.
            dataList2.add(
                SimInfoBean(
                    title = getString(R.string.phone_type),
                    value = when (phoneType) {
                        TelephonyManager.PHONE_TYPE_GSM -> "GSM"
                        TelephonyManager.PHONE_TYPE_CDMA -> "CDMA"
                        TelephonyManager.PHONE_TYPE_SIP -> "SIP"
                        else -> "--"
                    },
                    iconRes = R.string.get_phone_type
                )
            )
            // Network type needs READ_PHONE_STATE. dataNetworkType is read from N and networkType
            // before that, named as the phone tab names them; unknown shows "--".
            if (PermissionUtil.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                dataList1.add(
                    SimInfoBean(
                        title = getString(R.string.network_type),
                        value = NetWorkUtil.getNetworkTypeName(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                            dataNetworkType else @Suppress("DEPRECATION") networkType),
                        iconRes = R.string.get_cellular_network
                    )
                )
            }
            // Mobile data, data state, data activity and the two capability rows after them appear
            // only on devices that report FEATURE_TELEPHONY_DATA.
            if (@Suppress("DEPRECATION")
                context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_DATA) == true
            ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    dataList1.add(
                        SimInfoBean(
                            title = getString(R.string.mobile_data),
                            value = StringUtil.formatOne(
                                value = isDataEnabled,
                                format = "%b"
                            ),
                            iconRes = R.string.get_data_enabled
                        )
                    )
                }
                // Each listed data state maps to its own label. A state not listed, such as
                // DATA_UNKNOWN, adds no row.
                when (dataState) {
                    TelephonyManager.DATA_CONNECTED -> dataList1.add(
                        SimInfoBean(
                            title = getString(R.string.data_state),
                            value = getString(R.string.net_connected),
                            iconRes = R.string.get_cellular_data_connected
                        )
                    )

                    TelephonyManager.DATA_SUSPENDED -> dataList1.add(
                        SimInfoBean(
                            title = getString(R.string.data_state),
                            value = getString(R.string.net_suspended),
                            iconRes = R.string.get_cellular_data_suspended
                        )
                    )

                    TelephonyManager.DATA_DISCONNECTED -> dataList1.add(
                        SimInfoBean(
                            title = getString(R.string.data_state),
                            value = getString(R.string.net_disconnected),
                            iconRes = R.string.get_cellular_data_disconnected
                        )
                    )

                    TelephonyManager.DATA_CONNECTING -> dataList1.add(
                        SimInfoBean(
                            title = getString(R.string.data_state),
                            value = getString(R.string.net_connecting),
                            iconRes = R.string.get_cellular_data_connecting
                        )
                    )

                    TelephonyManager.DATA_DISCONNECTING -> dataList1.add(
                        SimInfoBean(
                            title = getString(R.string.data_state),
                            value = getString(R.string.net_disconnecting),
                            iconRes = R.string.get_cellular_data_disconnecting
                        )
                    )

                    TelephonyManager.DATA_HANDOVER_IN_PROGRESS -> dataList1.add(
                        SimInfoBean(
                            title = getString(R.string.data_state),
                            value = getString(R.string.net_handover_in_progress),
                            iconRes = R.string.get_cellular_data_handover
                        )
                    )
                }
                // Data activity follows the same pattern: the five listed values get rows, and
                // anything else adds none.
                when (dataActivity) {
                    TelephonyManager.DATA_ACTIVITY_NONE -> dataList1.add(
                        SimInfoBean(
                            title = getString(R.string.data_activity),
                            value = getString(R.string.activity_none),
                            iconRes = R.string.get_cellular_activity_none
                        )
                    )

                    TelephonyManager.DATA_ACTIVITY_INOUT -> dataList1.add(
                        SimInfoBean(
                            title = getString(R.string.data_activity),
                            value = getString(R.string.activity_in_out),
                            iconRes = R.string.get_cellular_activity
                        )
                    )

                    TelephonyManager.DATA_ACTIVITY_IN -> dataList1.add(
                        SimInfoBean(
                            title = getString(R.string.data_activity),
                            value = getString(R.string.activity_in),
                            iconRes = R.string.get_cellular_activity_in
                        )
                    )

                    TelephonyManager.DATA_ACTIVITY_OUT -> dataList1.add(
                        SimInfoBean(
                            title = getString(R.string.data_activity),
                            value = getString(R.string.activity_out),
                            iconRes = R.string.get_cellular_activity_out
                        )
                    )

                    TelephonyManager.DATA_ACTIVITY_DORMANT -> dataList1.add(
                        SimInfoBean(
                            title = getString(R.string.data_activity),
                            value = getString(R.string.activity_dormant),
                            iconRes = R.string.get_cellular_activity_dormant
                        )
                    )
                }
                // Concurrent voice and data (from O) and isDataCapable (from S) go to the phone
                // list rather than the SIM list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    dataList2.add(
                        SimInfoBean(
                            title = "ConcurrentVoiceAndDataSupported",
                            value = StringUtil.formatOne(
                                value = isConcurrentVoiceAndDataSupported,
                                format = "%b"
                            ),
                            iconRes = R.string.get_concurrent_voice_and_data_supported
                        )
                    )
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    dataList2.add(
                        SimInfoBean(
                            title = "isDataCapable",
                            value = StringUtil.formatOne(
                                value = isDataCapable,
                                format = "%b"
                            ),
                            iconRes = R.string.get_data_capable
                        )
                    )
                }
            }

            // The emergency number list needs Q and READ_PHONE_STATE, and is read only when the
            // device reports FEATURE_TELEPHONY_CALLING.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                PermissionUtil.hasPermission(context, Manifest.permission.READ_PHONE_STATE)
            ) {
                // Inside packageManager.apply, names that PackageManager lacks, such as
                // emergencyNumberList, resolve to the enclosing TelephonyManager receiver. The
                // same holds in every packageManager.apply block below.
                context?.packageManager?.apply {
                    if (hasSystemFeature(PackageManager.FEATURE_TELEPHONY_CALLING)) {
                        // emergencyNumberList maps each subscription id to its list of numbers.
                        // Mapping over the entries keeps only the lists, so the value reads as a
                        // list of lists. Any throw leaves the row out, and the method continues.
                        try {
                            dataList1.add(
                                SimInfoBean(
                                    title = "EmergencyNumberList",
                                    value = emergencyNumberList.map { item -> item.value }
                                        .toString(),
                                    iconRes = R.string.get_emergency_number
                                )
                            )
                        } catch (_: Throwable) {

                        }
                    }
                }
            }
            // Carrier privileges, ICC card presence, forbidden PLMNs and group id level 1 are read
            // only where FEATURE_TELEPHONY_SUBSCRIPTION is reported. The first two go to the phone
            // list.
            context?.packageManager?.apply {
                if (hasSystemFeature(PackageManager.FEATURE_TELEPHONY_SUBSCRIPTION)) {
                    dataList2.add(
                        SimInfoBean(
                            title = "hasCarrierPrivileges",
                            value = StringUtil.formatOne(
                                value = hasCarrierPrivileges(),
                                format = "%b"
                            ),
                            iconRes = R.string.get_carrier_privileges
                        )
                    )
                    dataList2.add(
                        SimInfoBean(
                            title = "hasIccCard",
                            value = StringUtil.formatOne(
                                value = hasIccCard(),
                                format = "%b"
                            ),
                            iconRes = R.string.get_iccid
                        )
                    )
                    // forbiddenPlmns and groupIdLevel1 are read only while READ_PHONE_STATE is
                    // granted.
                    if (PermissionUtil.hasPermission(context, Manifest.permission.READ_PHONE_STATE)
                    ) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // A null forbiddenPlmns array adds no row. Otherwise contentToString
                            // lists the entries in brackets.
                            forbiddenPlmns?.let {
                                dataList1.add(
                                    SimInfoBean(
                                        title = "ForbiddenPlmns",
                                        value = it.contentToString(),
                                        iconRes = R.string.get_plmn
                                    )
                                )
                            }
                        }
                        dataList1.add(
                            SimInfoBean(
                                title = "GroupIdLevel1",
                                value = groupIdLevel1,
                                iconRes = R.string.get_group_id_level1
                            )
                        )
                    }

                }
            }
            // The manufacturer code is read only on devices that report the CDMA feature, and only
            // from Q.
            context?.packageManager?.apply {
                if (hasSystemFeature(PackageManager.FEATURE_TELEPHONY_CDMA)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // With a slot index, the per-slot getter is used. If there is no slot, or
                        // that call returns null, the no-argument manufacturerCode is shown
                        // instead.
                        dataList1.add(
                            SimInfoBean(
                                title = "ManufacturerCode",
                                value = phoneId?.let { getManufacturerCode(it) }
                                    ?: manufacturerCode,
                                iconRes = R.string.get_manufacturer_code
                            )
                        )
                    }
                }
            }
            // MMS user-agent values and SMS capability are read only when
            // FEATURE_TELEPHONY_MESSAGING is reported. The SMS row goes to the phone list and has
            // no icon.
            context?.packageManager?.apply {
                if (hasSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING)) {
                    dataList1.add(
                        SimInfoBean(
                            title = "MmsUAProfUrl",
                            value = mmsUAProfUrl,
                            iconRes = R.string.get_mmsuaprouturl
                        )
                    )
                    dataList1.add(
                        SimInfoBean(
                            title = "MmsUserAgent",
                            value = mmsUserAgent,
                            iconRes = R.string.get_mmsuseragent
                        )
                    )
                    dataList2.add(
                        SimInfoBean(
                            title = getString(R.string.phone_type_sms),
                            value = StringUtil.formatOne(
                                value = isSmsCapable,
                                format = "%b"
                            ),
                        )
                    )
                }
            }
            context?.packageManager?.apply {
                if (hasSystemFeature(PackageManager.FEATURE_TELEPHONY_GSM)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // The type allocation code follows the same slot-then-default rule as the
                        // manufacturer code, gated by the GSM feature and Q.
                        dataList1.add(
                            SimInfoBean(
                                title = "TypeAllocationCode",
                                value = phoneId?.let { getTypeAllocationCode(it) }
                                    ?: typeAllocationCode,
                                iconRes = R.string.get_tac
                            )
                        )
                    }
                }
            }
            // The voicemail, voice network, hearing aid and RTT rows share one try. A throw from
            // any getter skips the rows after it, while rows already added stay in the lists.
            context?.packageManager?.apply {
                if (hasSystemFeature(PackageManager.FEATURE_TELEPHONY_CALLING)) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            dataList1.add(
                                SimInfoBean(
                                    title = "VisualVoicemailPackageName",
                                    value = visualVoicemailPackageName,
                                    iconRes = R.string.get_visual_voicemail_package_name
                                )
                            )
                        }
                        dataList1.add(
                            SimInfoBean(
                                title = "VoiceMailAlphaTag",
                                value = voiceMailAlphaTag,
                                iconRes = R.string.get_label
                            )
                        )
                        dataList1.add(
                            SimInfoBean(
                                title = "VoiceMailNumber",
                                value = voiceMailNumber,
                                iconRes = R.string.get_number
                            )
                        )
                        // voiceNetworkType exists from N and is named through
                        // NetWorkUtil.getVoiceNetworkTypeName.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            dataList1.add(
                                SimInfoBean(
                                    title = "VoiceNetworkType",
                                    value = NetWorkUtil.getVoiceNetworkTypeName(voiceNetworkType),
                                    iconRes = R.string.get_cellular_voice
                                )
                            )
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            dataList2.add(
                                SimInfoBean(
                                    title = getString(R.string.hearing_aid_compatibility_supported),
                                    value = StringUtil.formatOne(
                                        value = isHearingAidCompatibilitySupported,
                                        format = "%b"
                                    ),
                                    iconRes = R.string.get_hearing_aid_compatibility_supported
                                )
                            )
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // packageManager is read again to check the IMS feature;
                            // isRttSupported again resolves to the TelephonyManager.
                            context?.packageManager?.apply {
                                if (hasSystemFeature(PackageManager.FEATURE_TELEPHONY_IMS)) {
                                    dataList2.add(
                                        SimInfoBean(
                                            title = "RTT",
                                            value = StringUtil.formatOne(
                                                value = isRttSupported,
                                                format = "%b"
                                            ),
                                            iconRes = R.string.get_rtt
                                        )
                                    )
                                }
                            }
                        }
                    } catch (_: Throwable) {

                    }
                }
            }

            // isTtyModeSupported is read only from M through P. Outside that range no TTY row is
            // added.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                dataList2.add(
                    SimInfoBean(
                        title = "TTY mode", value = StringUtil.formatOne(
                            value = isTtyModeSupported,
                            format = "%b"
                        )
                    )
                )
            }
            // World phone is the last phone row and is added from M.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                dataList2.add(
                    SimInfoBean(
                        title = getString(R.string.world_phone),
                        value = StringUtil.formatOne(
                            value = isWorldPhone,
                            format = "%b"
                        ),
                        iconRes = R.string.get_world_phone
                    )
                )
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // removeIf matches rows by iconRes, so on N and later it drops every row tagged
            // get_plmn. This makes iconRes serve as a row key as well as a resource id.
            dataList1.removeIf {
                it.iconRes == R.string.get_plmn
            }
        }
        // Each header goes in at index 0 only when its list has rows, so an empty section shows no
        // lone header.
        if (dataList1.isNotEmpty()) {
            dataList1.add(
                0, SimInfoBean(
                    title = getString(R.string.sim_info),
                    value = null,
                    iconRes = null,
                    header = true
                )
            )
        }
        if (dataList2.isNotEmpty()) {
            dataList2.add(
                0, SimInfoBean(
                    title = getString(R.string.phone_info),
                    value = null,
                    iconRes = null,
                    header = true
                )
            )
        }
        // dataList1 + dataList2 makes a new list with the SIM section first and the phone section
        // after it.
        adapter.submitList(dataList1 + dataList2)
        adapter.setOnDebouncedItemClick { _, _, _ ->
        }
        return binding.root
    }

    /**
     * Clears the binding after super, so the destroyed views are not kept alive through this
     * field.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The type check skips dialogs that are not a BottomSheetDialog. maxHeight caps the sheet
        // at the height DialogUtils.getDialogHeight returns for the screen metrics, and
        // STATE_EXPANDED opens it fully. skipCollapsed makes a drag down hide the sheet without
        // stopping at the collapsed height.
        dialog?.let {
            if (it is BottomSheetDialog) {
                val bottomSheetDialog = it
                val bottomSheetBehavior =
                    bottomSheetDialog.behavior ?: return@let
                val metrics = requireContext().resources.displayMetrics
                bottomSheetBehavior.maxHeight = DialogUtils.getDialogHeight(metrics)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior.skipCollapsed = true
            }
        }
    }

    /**
     * Two view types over one item class: the bean's header flag chooses between the info row
     * layout and the header layout.
     */
    class SimInfoAdapter : BaseMultiItemAdapter<SimInfoBean>() {

        init {
            // Lets the adapter show stateView when no items have been submitted.
            isStateViewEnable = true
            // Type 0 is the info row, inflated from ItemWifiInfoBinding.
            addItemType(
                0,
                object : BaseMultiItemAdapter.OnMultiItemAdapterListener<SimInfoBean, SimInfoItem> {
                    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): SimInfoItem {
                        return SimInfoItem(
                            ItemWifiInfoBinding.inflate(LayoutInflater.from(context), parent, false)
                        )
                    }

                    override fun onBind(holder: SimInfoItem, position: Int, item: SimInfoBean?) {
                        if (item == null) return
                        holder.binding.titleText.text = item.value
                        holder.binding.valueText.text = item.title
                    }
                }
            ).addItemType(
                1,
                object : BaseMultiItemAdapter.OnMultiItemAdapterListener<SimInfoBean, HeaderItem> {
                    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HeaderItem {
                        return HeaderItem(
                            ItemNormalHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
                        )
                    }

                    override fun onBind(holder: HeaderItem, position: Int, item: SimInfoBean?) {
                        if (item == null) return
                        holder.binding.titleView.text = item.title
                    }

                    // Header rows span every column when a grid-style layout manager is used.
                    override fun isFullSpanItem(itemType: Int): Boolean {
                        return true
                    }
                }
            ).onItemViewType { position, list ->
                // header rows use type 1, info rows type 0
                if (list[position].header) 1 else 0
            }
        }

        /**
         * Each holder keeps its generated binding, so onBind sets the text views directly.
         */
        class SimInfoItem(val binding: ItemWifiInfoBinding) : QuickViewHolder(binding.root)

        class HeaderItem(val binding: ItemNormalHeaderBinding) : QuickViewHolder(binding.root)
    }

    /**
     * One row. Info rows carry a title, a value and an optional iconRes string resource; header
     * rows set header to true with a null value and a null iconRes. The adapter shown here does
     * not read iconRes; only the removeIf filter does.
     */
    data class SimInfoBean(
        val title: String,
        val value: String?,
        @param:StringRes val iconRes: Int? = null,
        val header: Boolean = false
    )

    /**
     * Supplies the CardEdgeToEdge style as the theme of the sheet's dialog.
     */
    override fun getTheme(): Int {
        return R.style.CardEdgeToEdge
    }
}
