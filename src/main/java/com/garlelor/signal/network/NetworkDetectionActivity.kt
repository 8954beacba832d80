/*
 * The activity joins two adapters in a ConcatAdapter, launches NetworkDetectionRunner on the IO
 * dispatcher, and exposes runDetectionPart1 to runDetectionPart5 as companion functions that take
 * the activity. Each check goes through runCheck, which adds a loading row on the main thread,
 * runs the check on the caller's worker, then fills in the value or a red failure text. Part 1
 * sets gateway and useChinaHosts, and parts 2 to 4 read them, so their hosts depend on part 1
 * having run first. Part 1 throws when the active network has no internet capability.
 */
package com.garlelor.signal.network

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import app.coroutine.asBlock
import app.device.ItemDelegate
import app.network.diagnose.CertificateCheckTask
import app.network.diagnose.DetectionClickListener
import app.network.diagnose.JitterTest
import app.network.diagnose.LatencyTestTask
import app.network.diagnose.NetworkDetectionRunner
import app.network.diagnose.NetworkItem
import app.network.diagnose.PingTest
import app.network.diagnose.ReachabilityCheckTask
import app.network.diagnose.UpsertHostEntry
import app.signal.cell.WifiNetUtils
import app.wifi.probe
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.garlelor.signal.R
import com.garlelor.signal.databinding.ActivityNetworkDetectionBinding
import com.garlelor.signal.utils.IPUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permission.PermissionRequester

/**
 * The network check: NetworkDetectionRunner runs its five parts in turn on a worker, each under its
 * header in the result list; the hosts that part 2 pings are the host list below it.
 */
class NetworkDetectionActivity : AppCompatActivity() {
    /**
     * Holds the progress indicator once onCreate has run; it is null before that.
     */
    @JvmField
    var loadingView: View? = null

    /** Asks for location, which the Wi-Fi name needs; a tap on the Wi-Fi row without it asks. */
    @JvmField
    val permissionRequester = PermissionRequester(this).apply {
        permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Holds the title, the part headers and the check rows; rows are only added on the main
     * thread, through runOnUiThread or Dispatchers.Main.
     */
    val detectionAdapter = NetworkDetectionAdapter()

    /**
     * Only view type 2 has a delegate here; onItemViewType takes each row's type from its
     * NetworkItem.
     */
    @JvmField
    val hostAdapter = object : BaseMultiItemAdapter<NetworkItem>() {}.apply {
        addItemType(2, ItemDelegate(2) as BaseMultiItemAdapter.OnMultiItemAdapterListener<NetworkItem, *>)
        onItemViewType { position, list -> list[position].type }
    }

    /** Set by part 1 when the Chinese sites answer and the others do not: parts 3 and 4 then use them. */
    private var useChinaHosts = false
    /**
     * Set in part 1 only on Wi-Fi; part 2's listOfNotNull leaves it out when it stays null.
     */
    private var gateway: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityNetworkDetectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(DetectionClickListener(this, 0))
        loadingView = binding.progressIndicator
        binding.recyclerView.adapter = ConcatAdapter(detectionAdapter, hostAdapter)
        // The list starts with the title row alone, and headers and checks are appended after it.
        detectionAdapter.submitList(mutableListOf(NetworkDetectionBean(NetworkDetectionAdapter.TITLE)))
        detectionAdapter.setOnItemClickListener { _, _, position ->
            val row = detectionAdapter.items[position]
            // The row is matched by its label text, so only the Wi-Fi check row reacts, and only
            // while fine location is not granted.
            if (row.title == getString(R.string.network_detection_wifi) && !hasLocation()) {
                DetectionClickListener(this, 1).onClick(null)
            }
        }
        // Launched in lifecycleScope, so the run is cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) { NetworkDetectionRunner.run(this@NetworkDetectionActivity) }
    }

    private fun hasLocation() = WifiNetUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)

    /** Adds a part's header to the result list. */
    fun appendLog(text: String) {
        // runOnUiThread is needed because the runner calls this from its IO worker.
        runOnUiThread { detectionAdapter.add(NetworkDetectionBean(NetworkDetectionAdapter.HEADER, text)) }
    }

    /**
     * Shows a check as loading, runs it on this worker, then shows its result, or [failure] in red
     * when it gives none.
     */
    private suspend fun runCheck(label: Int, failure: Int = R.string.string_failed, run: suspend () -> String?): String? {
        // The same row object is added now and updated later, so its state must not be replaced in
        // between.
        val row = NetworkDetectionBean(NetworkDetectionAdapter.ITEM, getString(label), loading = true)
        withContext(Dispatchers.Main) { detectionAdapter.add(row) }
        // Any exception from a check becomes null, which shows the failure text instead of ending
        // the part.
        val result = try {
            run()
        } catch (e: Exception) {
            null
        }
        withContext(Dispatchers.Main) {
            row.value = result ?: getString(failure)
            row.color = if (result == null) getColor(android.R.color.holo_red_dark) else null
            row.loading = false
            // indexOf finds this very object, because the bean class defines no equals, so two
            // rows with the same text are not confused.
            detectionAdapter.notifyItemChanged(detectionAdapter.items.indexOf(row))
        }
        // The result is returned so a caller can act on it, as part 1 does with the connection
        // check.
        return result
    }

    companion object {
        /** The class-init marker that the listeners read. */
        @JvmField
        val classInitMarker = 0

        /** Connection, Wi-Fi name, addresses and region; without a connection the other parts are skipped. */
        suspend fun runDetectionPart1(activity: NetworkDetectionActivity) = with(activity) {
            val cm = getSystemService(ConnectivityManager::class.java)
            // A null active network gives null capabilities, which the checks below treat as not
            // connected.
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            val wifi = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            runCheck(R.string.network_detection_connection, R.string.network_not_connected) {
                when {
                    // A null here shows network_not_connected in red, and the elvis after runCheck
                    // throws, so the Wi-Fi, address and region steps never run.
                    capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) != true -> null
                    wifi -> getString(R.string.network_detection_wifi)
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> getString(R.string.network_detection_mobile)
                    else -> getString(R.string.network_detection_other)
                }
            } ?: throw IllegalStateException(getString(R.string.network_not_connected))
            if (wifi) {
                val wifiManager = applicationContext.getSystemService(WifiManager::class.java)
                @Suppress("DEPRECATION")
                runCheck(R.string.network_detection_wifi, R.string.location_need_location) {
                    // takeIf makes the name null without location, so the row shows
                    // location_need_location in red instead of the SSID the system hides.
                    wifiManager.connectionInfo.ssid.takeIf { hasLocation() }?.removeSurrounding("\"")
                }
                // The gateway is stored before its row is shown, so part 2 can ping it.
                gateway = WifiNetUtils.getGateway(activity, wifiManager)
                runCheck(R.string.network_detection_gateway) { gateway }
                runCheck(R.string.network_detection_subnet_mask) { IPUtil.getSubnetMask(activity) }
            }
            runCheck(R.string.ip_address) { IPUtil.localIpAddress }
            // The task's block result is cast to Boolean and decides the hosts that the later
            // parts use.
            useChinaHosts = withContext(Dispatchers.IO, ReachabilityCheckTask(null, 1).asBlock()) as Boolean
        }

        /** Pings the gateway and a public site; each host row shows its result when its ping ends. */
        suspend fun runDetectionPart2(activity: NetworkDetectionActivity) = with(activity) {
            // The public site follows the flag set in part 1.
            val site = if (useChinaHosts) "www.baidu.com" else "www.google.com"
            for (host in listOfNotNull(gateway, site)) {
                // Each host is upserted twice under the same key: first a placeholder ending in an
                // ellipsis, then the ping result replaces it.
                withContext(Dispatchers.Main, UpsertHostEntry(activity, host, "$host …", null, true, null).asBlock())
                // Only the public site goes through probe before the ping; the gateway is pinged
                // by its address as it stands.
                val result = PingTest.run(activity, if (host == site) probe(host) else host)
                withContext(Dispatchers.Main, UpsertHostEntry(activity, host, "$host: $result", null, true, null).asBlock())
            }
        }

        suspend fun runDetectionPart3(activity: NetworkDetectionActivity) = with(activity) {
            // Jitter is measured against the same host set that part 1 chose.
            runCheck(R.string.network_detection_jitter) { JitterTest.run(activity, useChinaHosts) }
        }

        suspend fun runDetectionPart4(activity: NetworkDetectionActivity) = with(activity) {
            runCheck(R.string.network_detection_dns) {
                // The DNS and HTTPS rows use the same task class and differ only in its last
                // argument.
                withContext(Dispatchers.IO, LatencyTestTask(useChinaHosts, activity, null, 0).asBlock()) as String
            }
            runCheck(R.string.network_detection_https) {
                withContext(Dispatchers.IO, LatencyTestTask(useChinaHosts, activity, null, 1).asBlock()) as String
            }
        }

        suspend fun runDetectionPart5(activity: NetworkDetectionActivity) = with(activity) {
            runCheck(R.string.network_detection_public_ip) {
                // The cast allows null, so a missing public address shows the failure text.
                withContext(Dispatchers.IO, ReachabilityCheckTask(null, 0).asBlock()) as String?
            }
            runCheck(R.string.network_detection_certificate) {
                // The certificate row uses the default failure text when the task throws.
                withContext(Dispatchers.IO, CertificateCheckTask(activity, null, 1).asBlock()) as String
            }
        }
    }
}
