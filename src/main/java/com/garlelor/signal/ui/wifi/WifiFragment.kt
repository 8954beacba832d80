package com.garlelor.signal.ui.wifi

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.device.MultiTaskSuspendLambda
import app.signal.cell.WifiNetUtils
import app.ui.ActionHandler
import app.ui.ObserverWrapper
import app.wifi.WifiDataSupplier
import com.garlelor.base.utils.StringUtil
import com.garlelor.signal.R
import com.garlelor.signal.db.MacVendorDao
import com.garlelor.signal.dialog.RouterBottomDialog
import com.garlelor.signal.utils.MacVendorUtil
import com.garlelor.signal.utils.WifiUtil
import kotlinx.coroutines.launch
import java.net.InetAddress

/**
 * The Wi-Fi tab: the connected network with its router, and the networks in range, strongest
 * first. Either opens the router sheet. Scans follow the system's scan broadcasts and the scan
 * button.
 */
class WifiFragment : Fragment() {
    lateinit var deviceRouterName: TextView
    lateinit var deviceRouterIp: TextView
    lateinit var deviceRouterMac: TextView
    val connectedInfo = ConnectedInfo()

    private val viewModel: WifiViewModel by viewModels()
    private val adapter = WifiListAdapter(R.layout.item_wifi_list)
    private val macDao by lazy { WifiDataSupplier(this, 0).invoke() as MacVendorDao }
    private var wifiManager: WifiManager? = null

    private val locationLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { refresh() }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wifi, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        wifiManager = requireContext().applicationContext.getSystemService(WifiManager::class.java)
        deviceRouterName = view.findViewById(R.id.device_router_name)
        deviceRouterIp = view.findViewById(R.id.device_router_ip)
        deviceRouterMac = view.findViewById(R.id.device_router_mac)
        view.findViewById<View>(R.id.wifi_connected_card).setOnClickListener {
            viewModel.wifiInfoLive.value?.takeIf { isConnected(it) }?.let { showRouter(it, null) }
        }
        view.findViewById<View>(R.id.wifi_scan_button).setOnClickListener { wifiManager?.startScan() }
        view.findViewById<View>(R.id.wifi_security_button).setOnClickListener {
            val info = viewModel.wifiInfoLive.value
            startActivity(Intent(requireContext(), WifiDetectionActivity::class.java)
                .putExtra("wifi_ssid", info?.ssid)
                .putExtra("wifi_bssid", info?.bssid))
        }
        view.findViewById<View>(R.id.wifi_devices_button).setOnClickListener {
            val info = viewModel.wifiInfoLive.value
            startActivity(Intent(requireContext(), SquatterActivity::class.java)
                .putExtra("my_squatter_ssid", info?.ssid)
                .putExtra("my_mac_address", info?.macAddress))
        }
        view.findViewById<RecyclerView>(R.id.wifi_list).adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.items.getOrNull(position)?.scanResult?.let { showRouter(null, it) }
        }
        viewModel.wifiInfoLive.observe(viewLifecycleOwner, ObserverWrapper(ActionHandler(12, this), 6))
        viewModel.scanListLive.observe(viewLifecycleOwner) { showScanList(it.orEmpty()) }
        if (!WifiNetUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).apply {
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            addAction(WifiManager.RSSI_CHANGED_ACTION)
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        }
        requireContext().registerReceiver(receiver, filter)
        refresh()
        wifiManager?.startScan()
    }

    override fun onPause() {
        super.onPause()
        requireContext().unregisterReceiver(receiver)
    }

    /** The connection and the last scan into the view model; scan results need fine location. */
    @Suppress("DEPRECATION")
    private fun refresh() {
        val manager = wifiManager ?: return
        viewModel.setWifiInfo(manager.connectionInfo)
        val located = WifiNetUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        viewModel.setScanResults(if (located && manager.isWifiEnabled) manager.scanResults else emptyList())
    }

    private fun showRouter(info: WifiInfo?, scan: ScanResult?) {
        RouterBottomDialog().apply {
            wifiInfo = info
            scanResult = scan
            viewModel = this@WifiFragment.viewModel
        }.show(childFragmentManager, "router_dialog")
    }

    private fun showScanList(results: List<ScanResult>) {
        val connected = viewModel.wifiInfoLive.value?.bssid
        adapter.submitList(results.sortedByDescending { it.level }.map { result ->
            WifiListBean().apply {
                scanResult = result
                ssid = result.SSID.removeSurrounding("\"").ifEmpty { getString(R.string.wifi_ssid_hidden) }
                rssi = result.level
                frequency = result.frequency
                level = WifiUtil.getLevel(result.level, wifiManager) ?: 0
                security = securityName(result.capabilities)
                this.connected = result.BSSID == connected
                color = LEVEL_COLORS[level.coerceIn(0, 4)]
            }
        })
    }

    private fun securityName(capabilities: String?): String {
        val caps = capabilities.orEmpty()
        return when {
            caps.contains("SAE") -> "WPA3"
            caps.contains("RSN") || caps.contains("WPA2") -> "WPA2"
            caps.contains("WPA") -> "WPA"
            caps.contains("WEP") -> "WEP"
            else -> getString(R.string.wifi_security_type_open)
        }
    }

    /** Names the router of the connection for the connected card. */
    inner class ConnectedInfo {
        /** The router's host name if it has one in DNS, else its maker from the MAC, else its address. */
        fun findRouterName(ip: String, mac: String): String {
            val host = runCatching { InetAddress.getByName(ip).canonicalHostName }.getOrNull()
            if (host != null && host != ip) return host
            return MacVendorUtil.lookupVendor(mac, macDao) ?: ip
        }
    }

    companion object {
        private val LEVEL_COLORS = intArrayOf(
            Color.parseColor("#E53935"), Color.parseColor("#FB8C00"), Color.parseColor("#FDD835"),
            Color.parseColor("#7CB342"), Color.parseColor("#43A047"),
        )

        private fun isConnected(info: WifiInfo?) = info != null && info.networkId != -1

        /** Shows the connection on the card and looks up its router's name. */
        @JvmStatic
        fun updateWifiInfo(fragment: WifiFragment, info: WifiInfo?) {
            val root = fragment.view ?: return
            val ssid = root.findViewById<TextView>(R.id.wifi_ssid)
            val rssi = root.findViewById<TextView>(R.id.wifi_rssi)
            if (!isConnected(info)) {
                ssid.setText(R.string.wifi_not_connected)
                rssi.text = ""
                fragment.deviceRouterName.setText(R.string.default_value)
                fragment.deviceRouterIp.setText(R.string.default_value)
                fragment.deviceRouterMac.setText(R.string.default_value)
                return
            }
            ssid.text = info!!.ssid?.removeSurrounding("\"")
            rssi.text = StringUtil.formatOne(info.rssi, "%d dBm")
            fragment.deviceRouterIp.text = WifiNetUtils.getGateway(fragment.context, fragment.wifiManager)
                ?: fragment.getString(R.string.default_value)
            fragment.deviceRouterMac.text = info.bssid ?: fragment.getString(R.string.default_value)
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                MultiTaskSuspendLambda(4, null, fragment).invokeSuspend(Unit)
            }
        }
    }
}
