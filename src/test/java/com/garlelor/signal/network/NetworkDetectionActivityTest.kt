/*
 * Runs the network check screen end to end. connectWifi fakes a Wi-Fi connection through shadows,
 * points the detection_host setting at a local HTTPS server and makes every HttpsURLConnection
 * trust that server's self-made certificate; it must run before open(), which reaches the screen
 * through the Other tab. finished() waits for the loading view to go while the checks run on other
 * threads, and results are read from adapter rows by title. The @After method destroys the started
 * activities, stops the server and puts back the default socket factory, so later tests start
 * clean.
 */
package com.garlelor.signal.network

import android.Manifest
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garlelor.signal.AppStart
import com.garlelor.signal.R
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * The network check from the Other tab on a Wi-Fi connection fed through the shadows; its sites go
 * through the "detection_host" setting to an HTTPS server on loopback, whose certificate the test
 * trusts.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkDetectionActivityTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own certificate, server and saved
     * factory.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val cm = app.getSystemService(ConnectivityManager::class.java)
    private val defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory()

    private val tls = SSLContext.getInstance("TLS").apply {
        // The temp file is removed so keytool creates the store at that path itself; deleteOnExit
        // removes it when the JVM ends.
        val file = File.createTempFile("detection", ".p12").apply { delete(); deleteOnExit() }
        ProcessBuilder("keytool", "-genkeypair", "-alias", "t", "-keyalg", "RSA", "-dname", "CN=localhost",
            "-ext", "san=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12", "-keystore", file.path,
            "-storepass", "secret", "-keypass", "secret").start().waitFor()
        val keys = KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, "secret".toCharArray()) } }
        init(KeyManagerFactory.getInstance("SunX509").apply { init(keys, "secret".toCharArray()) }.keyManagers,
            TrustManagerFactory.getInstance("PKIX").apply { init(keys) }.trustManagers, null)
    }

    /** Answers the public-IP services with an address and the latency probes' HEAD with 200. */
    private val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        // Port 0 above lets the system pick a free port, read later through server.address.port.
        httpsConfigurator = HttpsConfigurator(tls)
        createContext("/") {
            // Every path under / returns this address, which is what the public IP row must show.
            val body = "203.0.113.7\n".toByteArray()
            // A length of -1 sends headers with no body, as HEAD requires; GET gets the body with
            // its exact length.
            if (it.requestMethod == "HEAD") it.sendResponseHeaders(200, -1)
            else it.sendResponseHeaders(200, body.size.toLong()).also { _ -> it.responseBody.write(body) }
            it.close()
        }
        // The server answers on its own threads until stop() in the @After method.
        start()
    }

    @After
    fun closeAll() {
        AppStart.closeAll()
        server.stop(0)
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory)
    }

    private fun connectWifi() {
        // The default factory is process-wide, so the app's requests also use the test's trust
        // material.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.socketFactory)
        // commit() writes synchronously, so the host and port are stored before the screen reads
        // them.
        app.getSharedPreferences("sp", 0).edit().putString("detection_host", "127.0.0.1:${server.address.port}").commit()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities are attached to the network the screen will find active.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        val wifi = app.getSystemService(WifiManager::class.java)
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("HomeNet") })
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007F; netmask = 0x00FFFFFF })
    }

    private fun open(): NetworkDetectionActivity {
        val main = AppStart.mainOnTab(R.id.navigation_other)
        main.findViewById<View>(R.id.network_detection).performClick()
        // AppStart.start records the controller so closeAll destroys the screen after the test.
        return AppStart.start(Robolectric.buildActivity(NetworkDetectionActivity::class.java, shadowOf(main).nextStartedActivity))
    }

    /**
     * idleUntil stops quietly after 90 seconds, so a check that never ends fails later in result()
     * rather than here.
     */
    private fun NetworkDetectionActivity.finished() = AppStart.idleUntil(90) { loadingView!!.visibility == View.GONE }

    /**
     * single() throws if no row or several rows carry the title, the row must have finished
     * loading, and a null value throws.
     */
    private fun NetworkDetectionActivity.result(label: Int) =
        detectionAdapter.items.single { it.title == getString(label) }.also { assertFalse(it.loading) }.value!!

    @Test
    fun fivePartsRunInTurnOnTheConnectedNetwork() {
        connectWifi()
        val screen = open()
        screen.finished()

        val headers = screen.detectionAdapter.items.filter { it.itemType == NetworkDetectionAdapter.HEADER }.map { it.title }
        // The expected headers are the strings network_detection_part1 to part5, in that order.
        assertEquals((1..5).map { screen.getString(screen.resources.getIdentifier("network_detection_part$it", "string", screen.packageName)) }, headers)
        assertEquals("Wi-Fi", screen.result(R.string.network_detection_connection))
        assertEquals("HomeNet", screen.result(R.string.network_detection_wifi))
        assertEquals("127.0.0.1", screen.result(R.string.network_detection_gateway))
        assertEquals("255.255.255.0", screen.result(R.string.network_detection_subnet_mask))
        // The loopback answers everywhere, so the Chinese sites are not the only ones that answer.
        // The first request pays for the TLS handshake; later ones may reuse its connection in under 1 ms.
        val https = screen.result(R.string.network_detection_https).lines()
        assertEquals(listOf("Google", "YouTube", "Wikipedia", "Baidu"), https.map { it.substringBefore(':') })
        assertTrue(https[0].matches(Regex("Google: \\d+ms")))
        assertTrue(screen.result(R.string.network_detection_dns).startsWith("Google: "))
        assertTrue(screen.result(R.string.network_detection_jitter).isNotEmpty())
        // The address the local server returns, without its trailing newline.
        assertEquals("203.0.113.7", screen.result(R.string.network_detection_public_ip))
        assertEquals("Valid (X.509)", screen.result(R.string.network_detection_certificate))

        // Each pinged host's row was replaced by its result once its four pings ended.
        val hosts = screen.hostAdapter.items
        assertEquals(listOf("127.0.0.1", "www.google.com"), hosts.map { it.url })
        // Each host row is expected to show its ping summary with no loss and no longer be
        // checked.
        assertTrue(hosts.all { !it.checked && it.title.matches(Regex(".*: Average \\d+ ms \\(min \\d+, max \\d+\\), 0% lost")) })
    }

    @Test
    fun withoutLocationTheWifiRowAsksForIt() {
        connectWifi()
        // Location is withdrawn after connectWifi granted it, so it is the only permission
        // missing.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = open()
        // Waits only until the gateway row exists rather than for the whole check.
        AppStart.idleUntil(30) { screen.detectionAdapter.items.any { it.title == screen.getString(R.string.network_detection_gateway) } }
        assertEquals(screen.getString(R.string.location_need_location), screen.result(R.string.network_detection_wifi))

        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The list is measured and laid out by hand with fixed bounds so view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = screen.detectionAdapter.items.indexOfFirst { it.title == screen.getString(R.string.network_detection_wifi) }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        AppStart.idle()
        // Tapping the Wi-Fi row requests location as its only permission.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(screen).lastRequestedPermission.requestedPermissions.single())
    }

    @Test
    fun withoutNetworkTheCheckSaysSoAndStops() {
        // A null active network means the screen sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null)
        val screen = open()
        screen.finished()

        assertEquals(screen.getString(R.string.network_not_connected), screen.result(R.string.network_detection_connection))
        // Only the connection row is added before the check stops, and no hosts are pinged.
        assertEquals(1, screen.detectionAdapter.items.count { it.itemType == NetworkDetectionAdapter.ITEM })
        assertTrue(screen.hostAdapter.items.isEmpty())
    }
}
