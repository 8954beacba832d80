/*
 * Runs the LAN device screen's three scans as suspend extensions on SquatterActivity, each moving
 * its blocking scanner onto Dispatchers.IO with withContext and waiting for it to finish. Each
 * scan reports through its own SquatterEventHandler, built with the activity and a fixed index: 0
 * for the mDNS probe, 1 for the ping sweep and 2 for SSDP. SquatterTask chooses one of the three
 * by its kind, and that numbering differs from the handler indices.
 */
package app.wifi

import android.content.res.Configuration
import android.os.Build
import android.view.View
import app.coroutine.SuspendBody
import app.lan.LanScanner
import app.scan.LanScanCoroutine
import app.scan.ProbeCoroutine
import app.scan.ServiceTypes
import app.scan.SsdpCoroutine
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.garlelor.signal.db.SquatterBean
import com.garlelor.signal.ui.wifi.SquatterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import upnp.SsdpParser

internal suspend fun SquatterActivity.probeServices() {
    withContext(Dispatchers.IO) {
        // The mDNS engine binds to this phone's own address on the network.
        ProbeCoroutine(
            currentSubnet,
            scanner,
            ServiceTypes.serviceTypes,
            SquatterEventHandler(this@probeServices, 0)
        ).run()
    }
}

internal suspend fun SquatterActivity.registerDeviceAndScan() {
    // Clears the previous rows before this phone's own entry is added back.
    deviceAdapter.submitList(null)

    val device = SquatterBean().apply {
        // A brand saved in the "sp" preferences wins, and Build.BRAND is used only when none is
        // stored.
        host = getSharedPreferences("sp", 0).getString("my_device_brand", Build.BRAND)
        // Null when the launching intent carried no "my_mac_address" extra.
        mac = intent.getStringExtra("my_mac_address")
        ip = currentSubnet
        // Default device type depends on whether the screen is large or bigger
        type = getSharedPreferences("sp", 0).getInt(
            "my_device_type",
            if ((resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) 2
            else 1
        )
        known = true
        my = true
    }
    deviceAdapter.add(device)
    updateCounts()

    // The cast throws ClassCastException if contentView is any other view type.
    val indicator = binding.contentView as CircularProgressIndicator
    indicator.isIndeterminate = true
    indicator.visibility = View.VISIBLE
    loadingIndicator.visibility = View.VISIBLE
    val results = LanScanner()
    // withContext suspends here until the sweep's run returns, so the indicator is reset below
    // only after the scan has finished, back on the caller's context.
    withContext(Dispatchers.IO) {
        LanScanCoroutine(
            gatewayAddress,
            results,
            SquatterEventHandler(this@registerDeviceAndScan, 1)
        ).run()
    }
    // Undoes the three settings above; if run throws, the exception propagates and these lines do
    // not run.
    indicator.isIndeterminate = false
    indicator.visibility = View.INVISIBLE
    loadingIndicator.visibility = View.GONE
}

internal suspend fun SquatterActivity.ssdpDiscovery() {
    withContext(Dispatchers.IO) {
        // 5E3 is the Double 5000.0, passed on as the Long 5000.
        SsdpCoroutine(
            SsdpParser(),
            5E3.toLong(),
            SquatterEventHandler(this@ssdpDiscovery, 2)
        ).run()
    }
}

/**
 * The LAN device screen's three scans as coroutine bodies, as SquatterActivity launches them: kind 0
 * lists this phone and runs the ping sweep, kind 1 browses mDNS, any other kind searches SSDP.
 */
class SquatterTask(
    private val activity: SquatterActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : SuspendBody() {
    /**
     * Any kind other than 0 or 1, negatives included, falls to SSDP.
     */
    override suspend fun run() = when (kind) {
        0 -> activity.registerDeviceAndScan()
        1 -> activity.probeServices()
        else -> activity.ssdpDiscovery()
    }
}
