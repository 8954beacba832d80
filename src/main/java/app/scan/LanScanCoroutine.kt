/*
 * Sweeps one /24 block of addresses for live hosts and reports each one through onDevice. The
 * address is cut to its first three octets, then hosts 1 to 254 are probed at once through
 * ProbeCoroutine, with a shared semaphore capping how many run together. After the sweep the MAC
 * table is read again. Any entry that no probe already reported with the same MAC is then sent to
 * onDevice as well.
 */
package app.scan

import app.lan.LanScanner
import app.wifi.SquatterEventHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import java.util.concurrent.Semaphore

class LanScanCoroutine(
    private val address: String?,
    private val scanner: LanScanner,
    private val onDevice: SquatterEventHandler,
) {
    suspend fun run() {
        // A null or empty address ends the scan before any probing or table read.
        if (address.isNullOrEmpty()) return

        val existingMacs = LanScanner.macTable(scanner)
        val cpuCores = Runtime.getRuntime().availableProcessors()
        // Two probes per core, capped at 20: 4 cores give 8 and 16 cores give 20.
        val parallelism = minOf(cpuCores * 2, 20)
        val semaphore = Semaphore(parallelism)
        val dotCount = address.count { it == '.' }
        var domain = address

        if (dotCount > 2) {
            val lastDot = domain.lastIndexOf('.')
            if (lastDot != -1) {
                domain = domain.substring(0, lastDot)
            }
        }

        // coroutineScope does not return until every probe has finished, so the list of Deferreds
        // it yields is already complete.
        val jobs = coroutineScope {
            (1..254).map { i ->
                async {
                    ProbeCoroutine(
                        semaphore, domain, i, existingMacs, onDevice
                    ).run()
                }
            }
        }
        // Null results are hosts that did not answer or whose probe failed.
        val devices = jobs.awaitAll().filterNotNull().map { it as LanDevice }

        // the table is read again so entries that appeared during the sweep are reported too
        for ((ip, mac) in LanScanner.macTable(scanner)) {
            val found = devices.find { it.ipAddress == ip }
            // Skips entries the probe already reported with the same MAC, so no duplicate report
            // is sent.
            if (found != null && found.macAddress == mac) continue

            // A host name equal to the IP counts as no name, and the type falls back to 0 when no
            // probe found the host.
            onDevice(LanDevice(ip, mac,
                if (found?.hostName == ip) null else found?.hostName,
                found?.type ?: 0))
            delay(100)
        }
    }
}
