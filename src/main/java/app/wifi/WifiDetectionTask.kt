/*
 * Implements the Wi-Fi safety checks as suspend functions on WifiDetectionActivity, each waiting
 * ANALYSIS_DELAY_MS first and returning true when its check passes, except checkSignalStrength,
 * which returns the pair from WifiNetUtils.signalScore. The gateway check reads the ARP table, the
 * DNS check resolves names, and the header and redirect checks open HTTP connections to public
 * sites. Every name or URL the network checks contact first goes through probe, so the
 * "detection_host" preference can send all of them to a single host. Exceptions are caught inside
 * each check, which then falls back to a fixed result.
 */
package app.wifi

import app.signal.cell.WifiNetUtils
import com.garlelor.ads.AdsApplication
import com.garlelor.signal.ui.wifi.WifiDetectionActivity
import kotlinx.coroutines.delay
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.util.Locale

internal suspend fun WifiDetectionActivity.checkGatewayArp(): Boolean {
    delay(ANALYSIS_DELAY_MS)
    return try {
        // Null when either wifiManager or its dhcpInfo is null; the value is handed to
        // WifiNetUtils.intToIp as it is.
        val gatewayInt = wifiManager?.dhcpInfo?.gateway
        val gatewayIp = WifiNetUtils.intToIp(gatewayInt)
        // No usable gateway address counts as a pass, not a failure.
        if (gatewayIp.isNullOrEmpty()) return true
        val entries = readArpTable().filter { it.ip == gatewayIp }
        if (entries.isEmpty()) return true
        // Duplicate rows with one MAC collapse to a single entry. For example, rows for the
        // gateway with aa:bb:cc:00:00:01 and aa:bb:cc:00:00:02 give a set of size 2 and return
        // false.
        val macs = entries.map { it.mac }.toSet()
        if (macs.size > 1) return false
        val mac = macs.first()
        val invalid = listOf("00:00:00", "ff:ff:ff", "00:00:00:00:00:00")
        // This is a prefix match ignoring case, so "FF:FF:FF:FF:FF:FF" fails through "ff:ff:ff",
        // and any all-zero MAC already matches "00:00:00".
        if (invalid.any { mac.startsWith(it, ignoreCase = true) }) return false
        true
    } catch (_: Throwable) {
        // Any error, including one while reading the ARP table, counts as a pass.
        true
    }
}

internal suspend fun WifiDetectionActivity.checkDnsHijack(): Boolean {
    delay(ANALYSIS_DELAY_MS)
    // Either stage can set this flag, and the function returns its inverse, so true means no
    // redirection was seen.
    var suspicious = false
    try {
        // To check for DNS hijacking, we test a randomized, likely non-existent domain.
        // If the DNS server resolves it to a real IP, it implies transparent redirection.
        val testDomain = "this-domain-definitely-does-not-exist-${System.currentTimeMillis()}.com"
        // With "detection_host" set, probe turns this bare name into that setting's host without
        // its port. A resolver that rejects the made-up name throws UnknownHostException, which is
        // caught below and leaves suspicious false.
        val addresses = java.net.InetAddress.getAllByName(probe(testDomain))
        for (addr in addresses) {
            val ip = addr.hostAddress ?: continue
            if (!ip.isPrivateIp() && ip != "127.0.0.1" && ip != "::1") {
                suspicious = true
                break
            }
        }
    } catch (_: Throwable) {
    }
    if (!suspicious) {
        // As a fallback or supplementary check, we verify if standard global DNS infrastructure
        // resolves to expected IP ranges using reliable domains.
        suspicious = try {
            val domains = mapOf(
                "www.sample-host.example" to listOf("203.0.113.10"), "dns.google" to listOf(
                    "8.8.8.8", "8.8.4.4"
                ), "one.one.one.one" to listOf("1.1.1.1", "1.0.0.1"), "dns.quad9.net" to listOf(
                    "9.9.9.9", "149.112.112.112"
                )
            )
            var mismatches = 0
            var validChecks = 0
            for ((domain, officialIps) in domains) {
                try {
                    // Each name also passes through probe, so with the setting present every
                    // lookup resolves the same host.
                    val resolved = InetAddress.getAllByName(probe(domain))
                    if (resolved.isEmpty()) continue
                    // Only the first returned IPv4 address is compared against the expected list.
                    val ip = (resolved.firstOrNull { it is java.net.Inet4Address } ?: continue).hostAddress
                    // Counts each lookup that produced an IPv4 address, matching or not; a name
                    // with only IPv6 answers is skipped.
                    validChecks++
                    if (ip != null && ip !in officialIps) {
                        mismatches++
                    }
                } catch (e: Exception) {
                }
            }
            // Only flag as suspicious if at least one lookup does NOT match its expected addresses
            // and at least two lookups succeeded.
            // If the device has absolutely no internet (DNS fails), validChecks == 0, thus suspicious remains false.
            mismatches > 0 && validChecks >= 2
        } catch (_: Throwable) {
            // Reached only if building or walking the map throws, since each lookup's own errors
            // are caught per domain.
            false
        }
    }
    return !suspicious
}

/**
 * Where a probe of the Wi-Fi and network checks goes: the named host, or the "detection_host"
 * setting (for example "127.0.0.1:8080") in its place, keeping the scheme; a bare domain or address
 * becomes the setting's host.
 */
fun probe(address: String): String {
    // The address is returned unchanged when there is no application instance or no stored
    // setting.
    val host = AdsApplication.instance?.getSharedPreferences("sp", android.content.Context.MODE_PRIVATE)
        ?.getString("detection_host", null) ?: return address
    val scheme = address.substringBefore("://", "")
    return if (scheme.isEmpty()) host.substringBefore(':') else "$scheme://$host"
}

private fun String.isPrivateIp(): Boolean {
    try {
        val parts = split(".")
        if (parts.size == 4) {
            val p1 = parts[0].toInt()
            val p2 = parts[1].toInt()
            if (p1 == 10) return true
            if (p1 == 172 && p2 in 16..31) return true
            if (p1 == 192 && p2 == 168) return true
            if (p1 == 127) return true
        }
    } catch (_: Exception) {
    }
    return false
}

/**
 * Passes when any site answers with an HSTS, CSP or X-Frame-Options header; because redirects are
 * followed, the headers come from the final response.
 */
internal suspend fun WifiDetectionActivity.checkSsl(): Boolean {
    delay(ANALYSIS_DELAY_MS)
    var notIntercepted = 0
    var checked = 0
    val urls = listOf(
        "https://www.cloudflare.com",
        "https://www.microsoft.com",
        "https://www.baidu.com",
        "https://www.amazon.com",
        "https://www.qq.com"
    )
    for (u in urls) {
        try {
            val url = java.net.URL(probe(u))
            val conn = (url.openConnection() as java.net.HttpURLConnection).apply {
                connectTimeout = 5000
                readTimeout = 5000
                instanceFollowRedirects = true
            }
            try {
                // Reading headerFields sends the request, and a site that fails adds nothing to
                // notIntercepted.
                val headers = conn.headerFields
                val hasHsts = headers.containsKey("Strict-Transport-Security")
                val hasCsp = headers.containsKey("Content-Security-Policy")
                val hasXfo = headers.containsKey("X-Frame-Options")
                if (hasHsts || hasCsp || hasXfo) notIntercepted++
            } finally {
                conn.disconnect()
            }
        } catch (_: Throwable) {
        }
        // Failed sites still count as checked. For example, if the first site fails and the second
        // sends HSTS, checked is 2 and notIntercepted is 1, so the loop stops; if no site sends
        // these headers, all five are tried.
        checked++
        if (notIntercepted > 0 && checked >= 2) break
    }
    return notIntercepted > 0
}

internal suspend fun WifiDetectionActivity.checkSignalStrength(): Pair<Int, String> {
    delay(ANALYSIS_DELAY_MS)
    // rssi is null when wifiInfo is null, and it is passed to signalScore as it is, along with
    // wifiManager.
    val rssi = wifiInfo?.rssi
    return WifiNetUtils.signalScore(this, rssi, wifiManager)
}

internal suspend fun WifiDetectionActivity.checkRedirects(): Boolean {
    delay(ANALYSIS_DELAY_MS)
    var redirects = 0
    var checked = 0
    // Each pair holds a plain-HTTP address and the HTTPS prefix its redirect must point to.
    val urls = listOf(
        "http://www.cloudflare.com" to "https://www.cloudflare.com",
        "http://www.microsoft.com" to "https://www.microsoft.com",
        "http://www.baidu.com" to "https://www.baidu.com",
        "http://www.amazon.com" to "https://www.amazon.com",
        "http://www.qq.com" to "https://www.qq.com"
    )
    for ((httpUrl, httpsPrefix) in urls) {
        val ok = try {
            val url = URL(probe(httpUrl))
            val conn = (url.openConnection() as HttpURLConnection).apply {
                connectTimeout = 5000
                readTimeout = 5000
                // Redirects are not followed, so the first response's status and Location header
                // can be inspected.
                instanceFollowRedirects = false
            }
            try {
                val code = conn.responseCode
                val loc = if (code in 300..399) conn.getHeaderField("Location") else null
                when {
                    code in 300..399 && loc != null -> loc.lowercase(Locale.ROOT).startsWith(probe(httpsPrefix).lowercase(Locale.ROOT))
                    // A direct 200 also counts as a pass, while other codes and a 3xx without
                    // Location do not.
                    code == 200 -> true
                    else -> false
                }
            } finally {
                conn.disconnect()
            }
        } catch (_: Throwable) {
            false
        }
        // Uses the same early stop as checkSsl: the loop ends once one site has passed and at
        // least two were tried.
        if (ok) redirects++
        checked++
        if (redirects > 0 && checked >= 2) break
    }
    return redirects > 0
}
