/*
 * Checks the current access point against the Wi-Fi scan results after waiting `delayMillis`. Type
 * 0 checks that no other BSSID advertises the same SSID. Any other type checks that the matching
 * access point advertises WPA, WEP or SAE security. Both paths read `ssid`, `bssid` and
 * `wifiManager` from the activity, and both return false when the SSID or BSSID is empty.
 */
package app.wifi

import android.net.wifi.ScanResult
import android.os.Build
import android.text.TextUtils
import com.garlelor.signal.ui.wifi.WifiDetectionActivity
import kotlinx.coroutines.delay
import java.util.Locale

class WifiScanTask(
    private val activity: WifiDetectionActivity,
    private val type: Int
) {
    suspend fun run(): Boolean {
        delay(activity.delayMillis)
        // Any nonzero type takes the configured-network check.
        return if (type == 0) {
            runPublic()
        } else {
            runConfigured()
        }
    }

    // True only when the current access point is seen and no other access point shares its SSID.
    private fun runPublic(): Boolean {
        var found = false
        var warning = false
        // An empty SSID or BSSID fails at once, so the `!!` calls below never throw.
        if (TextUtils.isEmpty(activity.ssid) || TextUtils.isEmpty(activity.bssid)) {
            return false
        }
        val currentSsid = activity.ssid!!
        val currentBssid = activity.bssid!!
        val results = activity.wifiManager?.scanResults
        if (activity.wifiManager != null && results != null) {
            val iterator: Iterator<ScanResult> = results.iterator()
            while (iterator.hasNext()) {
                val result = iterator.next()
                // From API 33 the SSID comes from `wifiSsid`, with quotes stripped. Older APIs use
                // the `SSID` field.
                val scanSsid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.wifiSsid?.toString()?.replace("\"", "")
                } else {
                    result.SSID
                }
                // The stored SSID may carry surrounding quotes. For example, `"Cafe"` in quotes
                // matches a scan SSID of Cafe through the second clause.
                if (currentSsid == scanSsid ||
                    currentSsid == "\"" + scanSsid + "\""
                ) {
                    // BSSIDs are compared case-insensitively. A same-SSID entry with a different
                    // BSSID sets the warning, even when the current access point is also found.
                    if (result.BSSID.equals(currentBssid, ignoreCase = true)) {
                        found = true
                    } else {
                        warning = true
                    }
                }
            }
        }
        // Null scan results leave `found` false, so the result is false.
        return (found && !warning)
    }

    // False when the current access point is advertised without WPA, WEP or SAE.
    private fun runConfigured(): Boolean {
        if (TextUtils.isEmpty(activity.ssid) || TextUtils.isEmpty(activity.bssid)) {
            return false
        }
        val currentSsid = activity.ssid!!
        val currentBssid = activity.bssid!!
        val results = activity.wifiManager?.scanResults
        var openNetwork = false
        // Null scan results leave `openNetwork` false, so this check then returns true.
        if (activity.wifiManager != null && results != null) {
            for (result in results) {
                val scanSsid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.wifiSsid?.toString()?.replace("\"", "")
                } else {
                    result.SSID
                }
                if ((currentSsid == scanSsid ||
                    currentSsid == "\"" + scanSsid + "\"") &&
                    result.BSSID.equals(currentBssid, ignoreCase = true)
                ) {
                    // `Locale.ROOT` keeps lowercasing independent of the device locale. A
                    // capabilities string of `[ESS]` contains none of the three tokens and counts
                    // as open, while `[WPA2-PSK-CCMP][ESS]` does not.
                    val capabilities = result.capabilities.lowercase(Locale.ROOT)
                    if (!capabilities.contains("wpa") &&
                        !capabilities.contains("wep") &&
                        !capabilities.contains("sae")
                    ) {
                        openNetwork = true
                    }
                }
            }
        }
        if (openNetwork) {
            return false
        }
        return true
    }
}
