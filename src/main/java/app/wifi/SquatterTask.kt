package app.wifi

import android.content.res.Configuration
import android.os.Build
import android.view.View
import app.net.ResultList
import app.scan.LanScanCoroutine
import app.scan.ProbeCoroutine
import app.scan.ServiceTypes
import app.scan.SsdpCoroutine
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.garlelor.signal.db.SquatterBean
import com.garlelor.signal.ui.wifi.SquatterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SquatterActivity.probeServices() {
    withContext(Dispatchers.IO) {
        ProbeCoroutine(
            gatewayAddress,
            scanner,
            ServiceTypes.serviceTypes,
            ObserverWrapper(this@probeServices, 0)
        )
    }
}

internal suspend fun SquatterActivity.registerDeviceAndScan() {
    // Clears the list so the own device is the first entry before scanning adds others.
    adapter.submitList(null)

    val device = SquatterBean().apply {
        host = getSharedPreferences("sp", 0).getString("my_device_brand", Build.BRAND)
        mac = intent.getStringExtra("my_mac_address")
        ip = currentSubnet
        // Default device type depends on whether the screen is large or bigger
        type = getSharedPreferences("sp", 0).getInt(
            "my_device_type",
            if ((resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) 2
            else 1
        )
        // Marked known and as the own device so it is counted and shown apart from discovered
        // hosts.
        known = true
        my = true
    }
    adapter.add(device)
    updateCounts()

    val indicator = binding.contentView as CircularProgressIndicator
    indicator.isIndeterminate = true
    indicator.visibility = View.VISIBLE
    toolLoadingBar.visibility = View.VISIBLE
    val results = ResultList()
    withContext(Dispatchers.IO) {
        LanScanCoroutine(
            gatewayAddress,
            results,
            ObserverWrapper(this@registerDeviceAndScan, 1)
        )
    }
    // Runs only after the IO scan has returned, so the indicators stay visible for the whole scan.
    indicator.isIndeterminate = false
    indicator.visibility = View.INVISIBLE
    toolLoadingBar.visibility = View.GONE
}

internal suspend fun SquatterActivity.ssdpDiscovery() {
    withContext(Dispatchers.IO) {
        SsdpCoroutine(
            resultList,
            5E3.toLong(),
            ObserverWrapper(this@ssdpDiscovery, 2)
        )
    }
}
