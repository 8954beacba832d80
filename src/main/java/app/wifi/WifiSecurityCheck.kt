/*
 * Decides whether the connected Wi-Fi network uses encryption, after the usual ANALYSIS_DELAY_MS
 * pause. From API 31 it reads the security type of the current connection; on older versions it
 * looks for scan results that match the activity's bssid and checks their capability strings.
 */
package app.wifi

import android.net.wifi.WifiInfo
import android.os.Build
import com.garlelor.signal.ui.wifi.WifiDetectionActivity
import kotlinx.coroutines.delay
import java.util.Locale

internal suspend fun WifiDetectionActivity.checkSecurity(): Boolean {
    delay(ANALYSIS_DELAY_MS)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // A missing wifiInfo counts as secure here, whereas below S a missing manager or scan list
        // counts as open.
        val type = wifiInfo?.currentSecurityType ?: return true
        return type != WifiInfo.SECURITY_TYPE_OPEN
    } else {
        val mgr = wifiManager ?: return false
        val results = mgr.scanResults ?: return false
        // Any matching entry whose capabilities mention WEP, PSK, EAP or WPA, in any case, makes
        // the network secure; no entry with that BSSID gives false.
        val sec = results.filter { it.BSSID == bssid }.any {
            val caps = it.capabilities ?: return@any false
            caps.isNotEmpty() && (caps.uppercase(Locale.ROOT)
                .let { c -> c.contains("WEP") || c.contains("PSK") || c.contains("EAP") || c.contains("WPA") })
        }
        return sec
    }
}

/** Each check first waits the screen's delay, so the rows change one after another. */
internal val WifiDetectionActivity.ANALYSIS_DELAY_MS: Long
    get() = delayMillis
