/*
 * Shows a bottom sheet with details of one Wi-Fi access point: either the connected network (when
 * wifiInfo is set) or a scanned one (when only scanResult is set), and dismisses itself when
 * neither is set. onCreateView fills the shared items list with title/value rows (plus MLO link
 * rows on newer systems) and hands it to RouterAdapter. While the sheet is resumed, the class
 * re-posts itself as a Runnable every second: run() refreshes the RSSI text, signal graph and
 * level view, and in scan mode also triggers throttled scans and feeds RangingEngine distance
 * estimates to the button and to an open FindDeviceDialog. onResume and onPause start and stop
 * this loop and toggle the engine's primed flag. The caller must set wifiInfo, scanResult and
 * viewModel before the view is created, because onCreateView reads them only once.
 */
package com.garlelor.signal.dialog

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.MloLink
import android.net.wifi.ScanResult
import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.garlelor.base.dialog.CustomDialog
import com.garlelor.base.utils.DialogUtils
import com.garlelor.base.utils.PermissionUtil
import com.garlelor.base.utils.StringUtil
import com.garlelor.base.utils.ToastUtil
import com.garlelor.signal.R
import com.garlelor.signal.databinding.DialogBottomRouterBinding
import com.garlelor.signal.databinding.ItemWifiInfoBinding
import com.garlelor.signal.databinding.WifiMloLinkBinding
import com.garlelor.signal.db.MacDataBaseRoom
import com.garlelor.signal.db.MacVendorDao
import com.garlelor.signal.ui.wifi.WifiSignalView
import com.garlelor.signal.ui.wifi.WifiViewModel
import com.garlelor.signal.utils.MacVendorUtil
import com.garlelor.signal.utils.WifiUtil
import com.garlelor.signal.view.DiagnosisLevelView

import app.device.FindDeviceDialog
import app.signal.cell.WifiNetUtils
import java.util.function.Predicate
import ranging.RangingEngine
import ranging.ScanType

class RouterBottomDialog : BottomSheetDialogFragment(), Runnable {
    class RouterAdapter : BaseMultiItemAdapter<RouterBean>() {
        /**
         * Holder for one MLO link row (view type 1), bound from RouterBean.mloLink.
         */
        class MloLinkItem(val binding: WifiMloLinkBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Holder for a plain title/value row (view type 0); it shadows android.net.wifi.WifiInfo
         * only inside RouterAdapter.
         */
        class WifiInfo(val binding: ItemWifiInfoBinding) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * One row of the list: title/value pairs use itemType 0, an MLO link row uses itemType 1 with
     * mloLink set, and iconRes holds a string resource id that is shown as a toast when the row is
     * tapped.
     */
    class RouterBean(
        val title: String?,
        val value: String?,
        val mloLink: MloLink? = null,
        val iconRes: Int? = null,
        val itemType: Int = 0
    )

    private var _binding: DialogBottomRouterBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private var rssiText: TextView? = null
    private var signalView: WifiSignalView? = null
    private var levelView: DiagnosisLevelView? = null
    private var actionButton: MaterialButton? = null
    private val locationPermission = "android.permission.ACCESS_FINE_LOCATION"
    /**
     * Shared row list: it is submitted to the adapter before onCreateView fills it, and the click
     * listener indexes it by adapter position, so rows must stay in display order.
     */
    private val items = java.util.ArrayList<RouterBean>()
    /**
     * Registers two view types whose numbers must match RouterBean.itemType: 0 inflates an info
     * row and 1 inflates an MLO link row.
     */
    private val adapter = RouterAdapter().apply {
        this.addItemType(0, object :
            BaseMultiItemAdapter.OnMultiItemAdapterListener<RouterBean, RouterAdapter.WifiInfo> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RouterAdapter.WifiInfo {
                return RouterAdapter.WifiInfo(
                    ItemWifiInfoBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            override fun onBind(holder: RouterAdapter.WifiInfo, position: Int, item: RouterBean?) {
                val binding = holder.binding
                item ?: return
                binding.valueText.text = item.title
                binding.titleText.text = item.value
            }
        })
        this.addItemType(1, object :
            BaseMultiItemAdapter.OnMultiItemAdapterListener<RouterBean, RouterAdapter.MloLinkItem> {
            // Inflates the layout and then binds it, which gives the same result as the
            // inflate-style factory used for type 0.
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RouterAdapter.MloLinkItem {
                return LayoutInflater.from(context)
                    .inflate(R.layout.wifi_mlo_link, parent, false)
                    .let { RouterAdapter.MloLinkItem(WifiMloLinkBinding.bind(it)) }
            }

            override fun onBind(holder: RouterAdapter.MloLinkItem, position: Int, item: RouterBean?) {
                // Rows without a link object are left unbound.
                val mloLink = item?.mloLink ?: return
                val binding = holder.binding
                // MloLink and its getters exist only from API 33, so on older systems the row
                // keeps whatever the layout shows.
                if (Build.VERSION.SDK_INT >= 33) {
                    binding.mloLinkId.text = StringUtil.formatOne(mloLink.linkId, "%d")
                    binding.mloBand.text = StringUtil.formatOne(mloLink.band, "%d")
                    binding.mloChannel.text = StringUtil.formatOne(mloLink.channel, "%d")
                    // Maps the four documented link states to strings; any other value, such as
                    // one added later, shows the generic unknown text.
                    binding.mloLinkState.text = when (mloLink.state) {
                        MloLink.MLO_LINK_STATE_INVALID -> {
                            context.getString(R.string.wifi_mlo_link_invalid)
                        }
                        MloLink.MLO_LINK_STATE_UNASSOCIATED -> {
                            context.getString(R.string.wifi_mlo_link_unassociated)
                        }
                        MloLink.MLO_LINK_STATE_IDLE -> {
                            context.getString(R.string.wifi_mlo_link_idle)
                        }
                        MloLink.MLO_LINK_STATE_ACTIVE -> {
                            context.getString(R.string.wifi_mlo_link_active)
                        }
                        else -> context.getString(R.string.wifi_unknown)
                    }
                    // toOuiString renders only the first three bytes of the address (the vendor
                    // prefix), not the full MAC; a null address leaves the field empty.
                    binding.mloApMac.text = mloLink.apMacAddress?.toOuiString()
                    binding.mloStaMac.text = mloLink.staMacAddress?.toOuiString()
                }
            }

            // Makes MLO rows span every column when the list uses a multi-column layout manager.
            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }
        })
        // The view type of each row is the bean's itemType (0 = info row, 1 = MLO link)
        onItemViewType { position, list -> list[position].itemType }
    }

    /**
     * Opened on the first vendor lookup in onCreateView; requireContext throws if the fragment is
     * not attached at that moment.
     */
    private val macVendorDao: MacVendorDao by lazy {
        MacDataBaseRoom.getInstance(requireContext()).macDao()
    }
    /**
     * onResume clears primed on it, so it is always created before onDestroyView calls stop.
     */
    private val rangingDevice by lazy {
        RangingEngine(requireActivity(), ScanType.WIFI_RTT)
    }
    /**
     * Posts to the main looper, so run() touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by the caller before showing: a non-null value selects connected-network mode in
     * onCreateView and makes run() poll the live connection.
     */
    var wifiInfo: WifiInfo? = null
    /**
     * Used in scan mode, and in connected mode it is replaced by the scan-list entry whose BSSID
     * matches; run() matches it against RTT results by BSSID.
     */
    var scanResult: ScanResult? = null
    /**
     * Kept so that run() can push each new ranging result into the open find-device dialog.
     */
    var findDeviceDialog: FindDeviceDialog? = null
    private var wifiManager: WifiManager? = null
    /**
     * Time of the last successful scan request, or a time in the future after a failed one; run()
     * uses it to space out startScan calls.
     */
    private var lastScanTime: Long = 0L
    /**
     * Supplies scanListLive (observed in connected mode) and rttLive (read in onCreateView and on
     * every run() tick); when it is null those rows and updates are skipped.
     */
    var viewModel: WifiViewModel? = null
    override fun getTheme(): Int {
        return R.style.RouterBottomSheet
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views used by run() are cached in nullable fields so the timer can update them without
        // going through binding.
        _binding = DialogBottomRouterBinding.inflate(inflater, container, false)
        rssiText = binding.wifiRssi
        signalView = binding.wifiSignal
        levelView = binding.signalLevel
        actionButton = binding.wifiDistance
        actionButton?.setOnClickListener {
            // A dialog is built only when a scan entry is known; otherwise findDeviceDialog
            // becomes null and the show call below does nothing.
            findDeviceDialog = scanResult?.let {
                FindDeviceDialog().apply {
                    networkType = "wifi"
                    deviceName = this@RouterBottomDialog.binding.routerName.text.toString()
                    dismissCallback = u8.a_2 { findDeviceDialog = null }
                }
            }
            findDeviceDialog?.show(childFragmentManager, "find_device")
        }
        binding.routerRecycler.adapter = adapter
        adapter.submitList(items)
        // The Wi-Fi manager is read by the browser button, the state row and every run() tick; a
        // missing service leaves it null, and those calls then fall back to defaults.
        wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        binding.routerBrowser.setOnClickListener {
            // The router's page is at the gateway of the Wi-Fi connection. "--" stands for no
            // gateway, and the prompt is skipped then.
            val url = WifiNetUtils.getGateway(context, wifiManager) ?: "--"
            if (url != "--") {
                // Asks for confirmation before leaving the app; WifiInfoClickListener opens the
                // gateway address in a browser when the user confirms.
                CustomDialog.showDialog(
                    requireActivity(),
                    getString(R.string.apply),
                    getString(R.string.router_jump_msg, url),
                    url,
                    getString(R.string.confirm),
                    getString(R.string.cancel),
                    WifiInfoClickListener(url, this)
                )
            }
        }
        // Connected-network branch: all rows come from the live WifiInfo, and scan or RTT data add
        // extra rows when present.
        wifiInfo?.let {
            viewModel?.scanListLive?.observe(
                viewLifecycleOwner,
                Observer {
                    // Re-runs on every scan-list emission, so scanResult follows the latest entry
                    // for the connected BSSID and becomes null when that BSSID is missing, which
                    // also stops the find-device button from opening.
                    scanResult = it?.find { result ->
                        result.BSSID == wifiInfo?.bssid
                    }
                }
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                context?.getSystemService(ConnectivityManager::class.java)
            }
            // WifiInfo returns the SSID wrapped in double quotes when it is UTF-8, so the quotes
            // are stripped for display.
            binding.routerName.text = it.ssid?.replace("\"", "")
            binding.routerCode.text = getString(R.string.wifi_qr_scan)
            binding.routerCode.setOnClickListener {
                // The QR dialog is built from the connected WifiInfo, unlike scan mode, which
                // passes SSID, BSSID and capabilities separately.
                QRCodeGenerator.getQRCodeDialog(requireActivity(), wifiInfo!!).show()
            }
            items.add(
                RouterBean(
                    getString(R.string.router_state),
                    WifiUtil.getRouterState(context, wifiManager)
                )
            )
            // The MAC row needs fine location permission and a non-null BSSID; without the
            // permission the platform does not report the real BSSID.
            if (PermissionUtil.hasPermission(
                    context,
                    locationPermission
                ) && it.bssid != null
            ) {
                items.add(
                    RouterBean(
                        getString(R.string.wifi_mac),
                        it.bssid
                    )
                )
            }
            // The vendor row is always added and shows "--" when the lookup returns null.
            items.add(
                RouterBean(
                    getString(R.string.wifi_vendor),
                    MacVendorUtil.lookupVendor(it.bssid, macVendorDao) ?: "--"
                )
            )
            // formatOne takes the value first and the pattern second, so this renders true or
            // false.
            items.add(RouterBean(getString(R.string.hide), StringUtil.formatOne(it.hiddenSSID, "%b")))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Looks for the connected BSSID among the RTT-capable scan results; when one is
                // found, each standard row below gets an extra row showing the standard seen in
                // that result.
                val scanResult2 = viewModel?.rttLive?.value?.firstOrNull { result ->
                    result.BSSID == it.bssid
                }
                // Short generation label, for example WIFI_STANDARD_11AX gives Wi-Fi6; any
                // constant not listed, including WIFI_STANDARD_UNKNOWN, shows the unknown text.
                items.add(
                    RouterBean(
                        getString(R.string.wlan_standard),
                        when (it.wifiStandard) {
                            ScanResult.WIFI_STANDARD_UNKNOWN -> {
                                getString(R.string.wifi_unknown)
                            }
                            ScanResult.WIFI_STANDARD_11AC -> {
                                "Wi-Fi5"
                            }
                            ScanResult.WIFI_STANDARD_11AX -> {
                                "Wi-Fi6"
                            }
                            ScanResult.WIFI_STANDARD_11BE -> {
                                "Wi-Fi7"
                            }
                            ScanResult.WIFI_STANDARD_11AD -> {
                                "WiGig"
                            }
                            ScanResult.WIFI_STANDARD_11N -> {
                                "Wi-Fi4"
                            }
                            ScanResult.WIFI_STANDARD_LEGACY -> {
                                "Wi-Fi3"
                            }
                            else -> {
                                getString(R.string.wifi_unknown)
                            }
                        },
                        iconRes = R.string.wlan_standard_tip
                    )
                )
                if (scanResult2 != null) {
                    items.add(
                        RouterBean(
                            getString(R.string.wlan_standard_rtt),
                            when (scanResult2.wifiStandard) {
                                ScanResult.WIFI_STANDARD_UNKNOWN -> {
                                    getString(R.string.wifi_unknown)
                                }
                                ScanResult.WIFI_STANDARD_11AC -> {
                                    "Wi-Fi5"
                                }
                                ScanResult.WIFI_STANDARD_11AX -> {
                                    "Wi-Fi6"
                                }
                                ScanResult.WIFI_STANDARD_11BE -> {
                                    "Wi-Fi7"
                                }
                                ScanResult.WIFI_STANDARD_11AD -> {
                                    "WiGig"
                                }
                                ScanResult.WIFI_STANDARD_11N -> {
                                    "Wi-Fi4"
                                }
                                ScanResult.WIFI_STANDARD_LEGACY -> {
                                    "Wi-Fi3"
                                }
                                else -> {
                                    getString(R.string.wifi_unknown)
                                }
                            },
                            iconRes = R.string.wlan_standard_rtt_tip
                        )
                    )
                }
                // The same mapping, but the label also names the IEEE 802.11 amendment.
                items.add(
                    RouterBean(
                        getString(R.string.wlan_standard_long),
                        when (it.wifiStandard) {
                            ScanResult.WIFI_STANDARD_UNKNOWN -> {
                                getString(R.string.wifi_unknown)
                            }
                            ScanResult.WIFI_STANDARD_11AC -> {
                                "Wi-Fi 802.11ac(Wi-Fi5)"
                            }
                            ScanResult.WIFI_STANDARD_11AX -> {
                                "Wi-Fi 802.11ax(Wi-Fi6)"
                            }
                            ScanResult.WIFI_STANDARD_11BE -> {
                                "Wi-Fi 802.11be(Wi-Fi7)"
                            }
                            ScanResult.WIFI_STANDARD_11AD -> {
                                "Wi-Fi 802.11ad(WiGig)"
                            }
                            ScanResult.WIFI_STANDARD_11N -> {
                                "Wi-Fi 802.11n(Wi-Fi4)"
                            }
                            ScanResult.WIFI_STANDARD_LEGACY -> {
                                "Wi-Fi 802.11a/b/g(Wi-Fi3)"
                            }
                            else -> {
                                getString(R.string.wifi_unknown)
                            }
                        },
                        iconRes = R.string.wlan_standard_long_tip
                    )
                )

                if (scanResult2 != null) {
                    items.add(
                        RouterBean(
                            getString(R.string.wlan_standard_long_rtt),
                            when (scanResult2.wifiStandard) {
                                ScanResult.WIFI_STANDARD_UNKNOWN -> {
                                    getString(R.string.wifi_unknown)
                                }
                                ScanResult.WIFI_STANDARD_11AC -> {
                                    "Wi-Fi 802.11ac(Wi-Fi5)"
                                }
                                ScanResult.WIFI_STANDARD_11AX -> {
                                    "Wi-Fi 802.11ax(Wi-Fi6)"
                                }
                                ScanResult.WIFI_STANDARD_11BE -> {
                                    "Wi-Fi 802.11be(Wi-Fi7)"
                                }
                                ScanResult.WIFI_STANDARD_11AD -> {
                                    "Wi-Fi 802.11ad(WiGig)"
                                }
                                ScanResult.WIFI_STANDARD_11N -> {
                                    "Wi-Fi 802.11n(Wi-Fi4)"
                                }
                                ScanResult.WIFI_STANDARD_LEGACY -> {
                                    "Wi-Fi 802.11a/b/g(Wi-Fi3)"
                                }
                                else -> {
                                    getString(R.string.wifi_unknown)
                                }
                            },
                            iconRes = R.string.wlan_standard_long_rtt_tip
                        )
                    )
                }
            }
            // The signal row turns the current RSSI into a description through WifiUtil, using a
            // fresh Wi-Fi manager lookup.
            items.add(
                RouterBean(
                    getString(R.string.wifi_signal),
                    WifiUtil.getSignalDesc(
                        context,
                        Integer.valueOf(it.rssi),
                        context?.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                    )
                )
            )
            // currentSecurityType exists only from API 31; on older systems no security row is
            // added in this branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                items.add(
                    RouterBean(
                        getString(R.string.wifi_security),
                        when (it.currentSecurityType) {
                            WifiInfo.SECURITY_TYPE_OPEN -> {
                                getString(R.string.wifi_security_type_open)
                            }
                            WifiInfo.SECURITY_TYPE_DPP -> {
                                "DPP"
                            }
                            WifiInfo.SECURITY_TYPE_EAP -> {
                                "EAP"
                            }
                            WifiInfo.SECURITY_TYPE_OWE -> {
                                "OWE"
                            }
                            WifiInfo.SECURITY_TYPE_PASSPOINT_R1_R2 -> {
                                "Passpoint R1/R2"
                            }
                            WifiInfo.SECURITY_TYPE_PASSPOINT_R3 -> {
                                "Passpoint R3"
                            }
                            WifiInfo.SECURITY_TYPE_PSK -> {
                                "PSK"
                            }
                            WifiInfo.SECURITY_TYPE_SAE -> {
                                "SAE"
                            }
                            WifiInfo.SECURITY_TYPE_WAPI_CERT -> {
                                "WAPI-CERT"
                            }
                            WifiInfo.SECURITY_TYPE_WAPI_PSK -> {
                                "WAPI-PSK"
                            }
                            WifiInfo.SECURITY_TYPE_WEP -> {
                                "WEP"
                            }
                            WifiInfo.SECURITY_TYPE_EAP_WPA3_ENTERPRISE -> {
                                "WPA3-Enterprise"
                            }
                            WifiInfo.SECURITY_TYPE_EAP_WPA3_ENTERPRISE_192_BIT -> {
                                "WPA3-Enterprise(192-bit)"
                            }
                            else -> {
                                getString(R.string.wifi_unknown)
                            }
                        }
                    )
                )
            }
            // Turns the supplicant state enum into a localized label, and any value not listed
            // shows the unknown text.
            items.add(
                RouterBean(
                    getString(R.string.wifi_supplicant_state),
                    when (it.supplicantState) {
                        SupplicantState.ASSOCIATED -> {
                            getString(R.string.supplicant_state_associated)
                        }
                        SupplicantState.ASSOCIATING -> {
                            getString(R.string.supplicant_state_associating)
                        }
                        SupplicantState.AUTHENTICATING -> {
                            getString(R.string.supplicant_state_authenticating)
                        }
                        SupplicantState.COMPLETED -> {
                            getString(R.string.supplicant_state_completed)
                        }
                        SupplicantState.DISCONNECTED -> {
                            getString(R.string.supplicant_state_disconnected)
                        }
                        SupplicantState.DORMANT -> {
                            getString(R.string.supplicant_state_dormant)
                        }
                        SupplicantState.FOUR_WAY_HANDSHAKE -> {
                            getString(R.string.supplicant_state_four_way_handshake)
                        }
                        SupplicantState.GROUP_HANDSHAKE -> {
                            getString(R.string.supplicant_state_four_way_handshake)
                        }
                        SupplicantState.INACTIVE -> {
                            getString(R.string.supplicant_state_inactive)
                        }
                        SupplicantState.INTERFACE_DISABLED -> {
                            getString(R.string.supplicant_state_interface_disabled)
                        }
                        SupplicantState.SCANNING -> {
                            getString(R.string.supplicant_state_scanning)
                        }
                        SupplicantState.UNINITIALIZED -> {
                            getString(R.string.supplicant_state_uninitialized)
                        }
                        else -> {
                            getString(R.string.wifi_unknown)
                        }
                    }
                )
            )
            items.add(RouterBean(getString(R.string.frequency), StringUtil.formatOne(it.frequency, "%d MHz")))
            // The channel number is derived from the frequency in MHz by WifiUtil.getChannel.
            items.add(
                RouterBean(
                    getString(R.string.channel),
                    StringUtil.formatOne(WifiUtil.getChannel(it.frequency), "%d")
                )
            )
            // formatTwo takes the pattern first, followed by the transmit speed and then the
            // receive speed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                items.add(
                    RouterBean(
                        getString(R.string.link_speed),
                        StringUtil.formatTwo("▴▾ %d Mbps / %d Mbps", it.txLinkSpeedMbps, it.rxLinkSpeedMbps)
                    )
                )
            }
            // The maximum speeds the link supports exist only from API 30.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                items.add(
                    RouterBean(
                        getString(R.string.max_link_speed),
                        StringUtil.formatTwo(
                            "▴▾ %d Mbps / %d Mbps",
                            it.maxSupportedTxLinkSpeedMbps,
                            it.maxSupportedRxLinkSpeedMbps
                        )
                    )
                )
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                items.add(
                    RouterBean(
                        getString(R.string.wifi_restricted_cellular_access),
                        StringUtil.formatOne(it.isRestricted, "%b")
                    )
                )
            }
            items.add(RouterBean(getString(R.string.network_id), StringUtil.formatOne(it.networkId, "%d")))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // applicableRedactions is a bit mask shown as a plain decimal number.
                items.add(
                    RouterBean(
                        getString(R.string.app_restrictions),
                        StringUtil.formatOne(it.applicableRedactions, "%d")
                    )
                )
            }
            // Passpoint rows appear only for Passpoint networks, where the FQDN or the provider
            // name is non-null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (it.passpointFqdn != null) {
                    items.add(
                        RouterBean(
                            getString(R.string.passpoint_fqdn),
                            it.passpointFqdn
                        )
                    )
                }
                if (it.passpointProviderFriendlyName != null) {
                    items.add(
                        RouterBean(
                            getString(R.string.passpoint_provider),
                            it.passpointProviderFriendlyName
                        )
                    )
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // With no links, no MLO rows are added, and the empty-value filter below still
                // runs.
                if (it.affiliatedMloLinks.isNotEmpty()) {
                    // A header row with a null value, followed by one type-1 row per affiliated
                    // link.
                    items.add(
                        RouterBean(
                            getString(R.string.mlo_links),
                            null
                        )
                    )
                    it.affiliatedMloLinks.forEach { link ->
                        items.add(RouterBean(null, null, link, null, 1))
                    }
                }
            }
            if (Build.VERSION.SDK_INT >= 24) {
                // Only type-0 rows with an empty-string value are removed, so the MLO header
                // survives: its value is null, and null?.isEmpty() == true is false. removeIf
                // needs API 24.
                items.removeIf(Predicate { i: RouterBean ->
                    i.itemType == 0 && i.value?.isEmpty() == true
                })
            }
        } ?: run {
            // Scan-only branch, used when wifiInfo is null; if scanResult is null too, the sheet
            // dismisses itself.
            scanResult?.run {
                // The tip is shown only in scan mode, where the network is not the connected one.
                binding.routerTip.visibility = View.VISIBLE
                // From API 33, wifiSsid replaces the deprecated SSID field; both forms have their
                // quotes stripped.
                val ssid: String? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        wifiSsid?.toString()?.replace("\"", "")
                    } else {
                        SSID?.replace("\"", "")
                    }
                binding.routerCode.setOnClickListener {
                    QRCodeGenerator.getQRCodeDialog(
                        requireActivity(),
                        ssid,
                        scanResult?.BSSID,
                        scanResult?.capabilities
                    ).show()
                }
                val bssid = BSSID
                // Hidden networks report an empty SSID, so the name falls back to the unknown
                // text.
                binding.routerName.text =
                    if (ssid.isNullOrEmpty()) getString(R.string.wifi_unknown)
                    else ssid
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    items.add(
                        RouterBean(
                            getString(R.string.wlan_standard),
                            when (scanResult!!.wifiStandard) {
                                ScanResult.WIFI_STANDARD_UNKNOWN -> {
                                    getString(R.string.wifi_unknown)
                                }
                                ScanResult.WIFI_STANDARD_11AC -> {
                                    "Wi-Fi5"
                                }
                                ScanResult.WIFI_STANDARD_11AX -> {
                                    "Wi-Fi6"
                                }
                                ScanResult.WIFI_STANDARD_11BE -> {
                                    "Wi-Fi7"
                                }
                                ScanResult.WIFI_STANDARD_11AD -> {
                                    "WiGig"
                                }
                                ScanResult.WIFI_STANDARD_11N -> {
                                    "Wi-Fi4"
                                }
                                ScanResult.WIFI_STANDARD_LEGACY -> {
                                    "Wi-Fi3"
                                }
                                else -> {
                                    getString(R.string.wifi_unknown)
                                }
                            },
                            iconRes = R.string.wlan_standard_tip
                        )
                    )
                    items.add(
                        RouterBean(
                            getString(R.string.wlan_standard_long),
                            when (scanResult!!.wifiStandard) {
                                ScanResult.WIFI_STANDARD_UNKNOWN -> {
                                    getString(R.string.wifi_unknown)
                                }
                                ScanResult.WIFI_STANDARD_11AC -> {
                                    "Wi-Fi 802.11ac(Wi-Fi5)"
                                }
                                ScanResult.WIFI_STANDARD_11AX -> {
                                    "Wi-Fi 802.11ax(Wi-Fi6)"
                                }
                                ScanResult.WIFI_STANDARD_11BE -> {
                                    "Wi-Fi 802.11be(Wi-Fi7)"
                                }
                                ScanResult.WIFI_STANDARD_11AD -> {
                                    "Wi-Fi 802.11ad(WiGig)"
                                }
                                ScanResult.WIFI_STANDARD_11N -> {
                                    "Wi-Fi 802.11n(Wi-Fi4)"
                                }
                                ScanResult.WIFI_STANDARD_LEGACY -> {
                                    "Wi-Fi 802.11a/b/g(Wi-Fi3)"
                                }
                                else -> {
                                    getString(R.string.wifi_unknown)
                                }
                            }
                        )
                    )
                }
                // In scan mode the MAC row has no permission check and uses a literal title.
                items.add(RouterBean("MAC", bssid))
                items.add(
                    RouterBean(
                        getString(R.string.wifi_vendor),
                        MacVendorUtil.lookupVendor(bssid, macVendorDao) ?: "--"
                    )
                )
                items.add(
                    RouterBean(
                        getString(R.string.wifi_signal),
                        WifiUtil.getSignalDesc(
                            context,
                            Integer.valueOf(level),
                            context?.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                        )
                    )
                )
                // The security row shows the raw capabilities string of the scan result, for
                // example bracketed key-management flags, rather than a mapped name.
                items.add(
                    RouterBean(
                        getString(R.string.wifi_security),
                        scanResult!!.capabilities
                    )
                )
                items.add(
                    RouterBean(
                        getString(R.string.frequency),
                        StringUtil.formatOne(scanResult!!.frequency, "%d MHz")
                    )
                )
                items.add(
                    RouterBean(
                        getString(R.string.channel),
                        StringUtil.formatOne(WifiUtil.getChannel(scanResult!!.frequency), "%d")
                    )
                )
                // The centre frequency and channel-width rows are built from ScanResult fields
                // that exist from API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    items.add(
                        RouterBean(
                            "centerFreq0",
                            StringUtil.formatOne(scanResult!!.centerFreq0, "%dMHz")
                        )
                    )
                    items.add(
                        RouterBean(
                            "centerFreq1",
                            StringUtil.formatOne(scanResult!!.centerFreq1, "%dMHz")
                        )
                    )
                    // CHANNEL_WIDTH_80MHZ_PLUS_MHZ is two separate 80 MHz segments, shown as a 160
                    // MHz total.
                    items.add(
                        RouterBean(
                            getString(R.string.channel_width),
                            when (scanResult?.channelWidth) {
                                ScanResult.CHANNEL_WIDTH_20MHZ -> {
                                    "20Mhz"
                                }
                                ScanResult.CHANNEL_WIDTH_40MHZ -> {
                                    "40Mhz"
                                }
                                ScanResult.CHANNEL_WIDTH_80MHZ -> {
                                    "80Mhz"
                                }
                                ScanResult.CHANNEL_WIDTH_160MHZ -> {
                                    "160Mhz"
                                }
                                ScanResult.CHANNEL_WIDTH_80MHZ_PLUS_MHZ -> {
                                    "160Mhz(80Mhz+80Mhz)"
                                }
                                ScanResult.CHANNEL_WIDTH_320MHZ -> {
                                    "320Mhz"
                                }
                                else -> {
                                    getString(R.string.wifi_unknown)
                                }
                            }
                        )
                    )
                }
                // venueName is often empty or null, and the filter below then drops this row.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    items.add(
                        RouterBean(
                            getString(R.string.area_incomplete),
                            scanResult?.venueName?.toString()
                        )
                    )
                }
                // Unlike the connected branch, this filter removes rows whose value is null as
                // well as empty, for any item type.
                if (Build.VERSION.SDK_INT >= 24) {
                    items.removeIf(Predicate { item: RouterBean ->
                        item.value.isNullOrEmpty()
                    })
                }
            } ?: run { dismiss() }
        }
        // Only rows built with iconRes (the Wi-Fi standard rows) react to a tap, by showing that
        // string resource as a toast.
        adapter.setOnItemClickListener { _, _, position ->
            items[position].iconRes?.let { ToastUtil.showToast(context, getString(it)) }
        }
        return binding.root
    }

    /**
     * Handler callbacks were already removed in onPause, which runs before this method, so run()
     * never reaches the cleared binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Ranging resources are released with the view, after primed was set again in onPause.
        rangingDevice.stop()
    }

    /**
     * Runs once a second while resumed: connected mode reads live RSSI, and scan mode reads the
     * RTT result list and estimates distance.
     */
    override fun run() {
        wifiInfo?.run {
            // -100 dBm is used when there is no manager or connection info; it also marks the
            // connection as lost.
            val rssi = wifiManager?.connectionInfo?.rssi ?: -100
            signalView?.pushSample(rssi)
            rssiText?.text = StringUtil.formatOne(rssi, "%d dBm")
            levelView?.setLevel(WifiUtil.getLevel(rssi, wifiManager) ?: -1)
            // Polling stops after the first -100 reading and resumes only on the next onResume.
            if (rssi != -100) {
                handler.postDelayed(this@RouterBottomDialog, 1000)
            } else {
                actionButton?.text = ""
            }
        } ?: run {
            scanResult?.run {
                val fromNow = System.currentTimeMillis()
                // Scan requests are spaced at least 5 s apart; a refused startScan moves
                // lastScanTime 10 s ahead, so for example a refusal at t=0 allows the next attempt
                // at t=15000 ms.
                if (fromNow - lastScanTime >= 5000) {
                    lastScanTime = if (wifiManager?.startScan() == true) {
                        fromNow
                    } else {
                        fromNow + 10000
                    }
                }
                val result = viewModel?.rttLive?.value?.firstOrNull { result ->
                    result.BSSID == scanResult?.BSSID
                }
                // With no matching RTT result, the views show an unavailable state, the QR button
                // is disabled and the find-device dialog receives null.
                if (result == null) {
                    signalView?.pushSample(-100)
                    rssiText?.text = getString(R.string.rssi_unavailable)
                    levelView?.setLevel(-1)
                    binding.routerCode.isEnabled = false
                    findDeviceDialog?.showScanResult(null)
                } else {
                    val rssi = result.level
                    signalView?.pushSample(rssi)
                    rssiText?.text = StringUtil.formatOne(rssi, "%d dBm")
                    levelView?.setLevel(WifiUtil.getLevel(rssi, wifiManager) ?: -1)
                    binding.routerCode.isEnabled = true
                    // The engine is given the RSSI, the BSSID and the full scan result; its
                    // distance is formatted through the R.string.distance pattern.
                    val restult = rangingDevice.estimate(
                        rssi,
                        result.BSSID,
                        result
                    )
                    actionButton?.text = StringUtil.formatOne(restult.distance, getString(R.string.distance))
                    findDeviceDialog?.showScanResult(
                        restult
                    )
                }
                // Scan mode always reschedules itself, whether or not a result was found.
                handler.postDelayed(this@RouterBottomDialog, 1000)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the one-second polling loop; onPause removes any pending post so only one loop
        // runs.
        handler.postDelayed(this, 1000)
        rangingDevice.primed = false
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(this)
        // Tells the ranging engine that updates have paused, matching the false set in onResume.
        rangingDevice.primed = true
    }

    override fun onStart() {
        super.onStart()
        // Only a BottomSheetDialog with a behavior is adjusted, and any other dialog is left as it
        // is.
        val dialog = getDialog()
        if (dialog != null) {
            val bottomSheetDialog = dialog as? BottomSheetDialog
            if (bottomSheetDialog != null) {
                val bottomSheetBehavior = bottomSheetDialog.behavior
                if (bottomSheetBehavior != null) {
                    val displayMetrics: DisplayMetrics = resources.displayMetrics
                    // The peek height comes from the display metrics via DialogUtils, and the
                    // sheet opens fully expanded.
                    bottomSheetBehavior.peekHeight = DialogUtils.getDialogHeight(displayMetrics)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // skipCollapsed makes a downward drag hide the sheet instead of stopping at
                    // the peek height.
                    bottomSheetBehavior.skipCollapsed = true
                }
            }
        }
    }
}
