/*
 * Runs the Wi-Fi security check screen on a faked connection and checks what each of its rows
 * shows, the score, and the retry path. The connection has an SSID, BSSID, RSSI, a completed
 * supplicant state, a loopback gateway and one WPA2 scan result. The screen's probes go to a local
 * socket server, whose address connect stores in detection_host. finishRun polls until the start
 * button is enabled again, mixing real sleeps with main-looper idling. closeAll closes the server,
 * which ends its accept loop.
 */
package com.garlelor.signal.ui.wifi

import android.Manifest
import android.net.DhcpInfo
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import com.garlelor.signal.AppStart
import com.garlelor.signal.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.shadows.WifiScanResultBuilder
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import kotlin.concurrent.thread

/**
 * The Wi-Fi security check from the Wi-Fi tab, on a connection fed through ShadowWifiManager; its
 * probes go to a server on loopback through the "detection_host" setting.
 */
@RunWith(RobolectricTestRunner::class)
class WifiDetectionActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val wifi = app.getSystemService(WifiManager::class.java)

    /**
     * Answers every plain-HTTP probe with a redirect to HTTPS on the same address, as a sound
     * network does, and closes a TLS hello at once: no TLS is served here.
     */
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val port = server.localPort

    /**
     * Daemon accept loop: closing the server makes accept throw, which runCatching turns into null
     * to stop the loop. A first byte of 0x16 is the TLS handshake record type, so such a
     * connection is closed without a reply. Any other connection has its request line read and
     * gets a 301 to https on the same port.
     */
    init {
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                socket.use {
                    val input = it.getInputStream()
                    if (input.read() == 0x16) return@use
                    input.bufferedReader().readLine()
                    it.getOutputStream().write("HTTP/1.1 301 Moved\r\nLocation: https://127.0.0.1:$port/\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                }
            }
        }
    }

    @After
    fun closeAll() {
        AppStart.closeAll()
        server.close()
    }

    private fun connect() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).apply {
            setSSID("HomeNet")
            setBSSID("00:14:6C:12:34:56")
            setRssi(-55)
            setSupplicantState(SupplicantState.COMPLETED)
        }
        shadowOf(wifi).setConnectionInfo(info)
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007F })
        // One scan result for the connected BSSID that advertises WPA2-PSK with CCMP on 5180 MHz.
        shadowOf(wifi).setScanResults(listOf(WifiScanResultBuilder().setSsid("\"HomeNet\"").setBssid("00:14:6C:12:34:56")
            .setCapabilities("[WPA2-PSK-CCMP][RSN-PSK-CCMP][ESS]").setRssi(-55).setFrequency(5180).build()))
        // commit writes synchronously, so the probes find the address as soon as the screen opens.
        app.getSharedPreferences("sp", 0).edit().putString("detection_host", "127.0.0.1:$port").commit()
    }

    private fun open(): WifiDetectionActivity {
        val main = AppStart.mainOnTab(R.id.navigation_wifi)
        main.findViewById<View>(R.id.wifi_security_button).performClick()
        return AppStart.start(Robolectric.buildActivity(WifiDetectionActivity::class.java, shadowOf(main).nextStartedActivity))
    }

    /** The eight checks wait two seconds each on a worker thread, then show on the main looper. */
    private fun WifiDetectionActivity.finishRun() {
        // Stops after 60 seconds of wall time even if the run has not finished; the row checks
        // then fail on whatever is still waiting.
        val end = System.currentTimeMillis() + 60_000
        while (!findViewById<View>(R.id.start_btn).isEnabled && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // The sleep lets the worker thread move on in real time, and idling runs the
            // main-looper work it has posted.
            AppStart.idle(Duration.ofMillis(250))
        }
    }

    /**
     * Reduces a row to safe, risk or its waiting text, checked in that order; the signal row shows
     * its reading in the waiting text.
     */
    private fun WifiDetectionActivity.rowShows(id: Int) = findViewById<WifiSafeView>(id).let {
        when {
            it.okLayout!!.visibility == View.VISIBLE -> "safe"
            it.notOkLayout!!.visibility == View.VISIBLE -> "risk"
            else -> it.waitingText!!.text.toString()
        }
    }

    @Test
    fun eightChecksRunInTurnAndTheScoreAddsUp() {
        connect()
        val screen = open()
        // Before the run reaches it, the SSL row still shows the to-be-tested text.
        assertEquals(screen.getString(R.string.to_be_test), screen.rowShows(R.id.itemSsl))
        screen.finishRun()

        assertEquals("safe", screen.rowShows(R.id.itemArp))
        assertEquals("safe", screen.rowShows(R.id.itemEncipherment))
        assertEquals("safe", screen.rowShows(R.id.itemModified))
        assertEquals("safe", screen.rowShows(R.id.itemPhisher))
        assertEquals("safe", screen.rowShows(R.id.itemPublicWifi))
        assertEquals("-55 dBm", screen.rowShows(R.id.itemSignal))
        // On loopback every checked name answers 127.0.0.1, and no TLS answers there.
        assertEquals("risk", screen.rowShows(R.id.itemDns))
        assertEquals("risk", screen.rowShows(R.id.itemSsl))
        val score = screen.findViewById<TextView>(R.id.detection_score)
        // With two risks and the rest passing, the score reads 70.
        assertEquals("70", score.text.toString())
        assertEquals(View.VISIBLE, score.visibility)
        // Once the run is finished, the start button reads as retry.
        assertEquals(screen.getString(R.string.wifi_detect_retry), screen.findViewById<TextView>(R.id.start_btn).text.toString())

        // Retry runs the checks again from the start.
        screen.findViewById<View>(R.id.start_btn).performClick()
        // Starting again hides the score, disables the button and puts the rows back to the
        // waiting text.
        assertEquals(View.GONE, score.visibility)
        assertTrue(!screen.findViewById<View>(R.id.start_btn).isEnabled)
        assertEquals(screen.getString(R.string.to_be_test), screen.rowShows(R.id.itemPublicWifi))
    }

    @Test
    fun withoutAConnectionTheScreenSaysSoAndCloses() {
        // With Wi-Fi off and no connection set, the screen shows the not-connected toast and
        // finishes within three seconds of looper time.
        @Suppress("DEPRECATION") wifi.setWifiEnabled(false)
        val screen = open()
        AppStart.idle(Duration.ofSeconds(3))
        assertTrue(screen.isFinishing)
        assertEquals(screen.getString(R.string.wifi_not_connected), ShadowToast.getTextOfLatestToast())
    }
}
