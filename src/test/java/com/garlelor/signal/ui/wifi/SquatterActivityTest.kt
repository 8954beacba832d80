package com.garlelor.signal.ui.wifi

import android.Manifest
import android.app.Activity
import android.app.AlertDialog as PlatformAlertDialog
import android.content.Intent
import android.net.DhcpInfo
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.scan.LanDevice
import app.scan.ServiceResolver
import app.scan.ServiceTypes
import app.wifi.SquatterEventHandler
import com.garlelor.base.R as BaseR
import com.garlelor.signal.AppStart
import com.garlelor.signal.R
import com.garlelor.signal.db.SquatterBean
import com.garlelor.signal.db.SquatterRoom
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.jmdns.ServiceEvent
import javax.jmdns.ServiceInfo
import javax.jmdns.impl.ServiceInfoImpl
import kotlin.concurrent.thread

/**
 * The LAN device list from the Wi-Fi tab, on a connection whose own address (127.0.0.2) and gateway
 * (127.0.0.1) are on loopback: the ping sweep finds the loopback addresses, and an SSDP responder
 * that the test runs on 127.0.0.7 (through the "detection_host" setting) announces a TV.
 */
@RunWith(RobolectricTestRunner::class)
class SquatterActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val wifi = app.getSystemService(WifiManager::class.java)

    /**
     * HTTP server on a free loopback port. /desc.xml returns a device named Living Room TV with
     * UDN uuid:tv-1, the same id as in the SSDP answer's USN. The content length uses the string
     * length, which equals the byte count because the body is ASCII.
     */
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/desc.xml") {
            val body = "<root><device><friendlyName>Living Room TV</friendlyName><manufacturer>Acme</manufacturer>" +
                "<modelName>T1</modelName><UDN>uuid:tv-1</UDN></device></root>"
            it.sendResponseHeaders(200, body.length.toLong())
            it.responseBody.use { out -> out.write(body.toByteArray()) }
        }
        start()
    }

    /** Answers each M-SEARCH from 127.0.0.7 with the TV's description address. */
    private val ssdp = DatagramSocket(InetSocketAddress("127.0.0.7", 0))

    init {
        // Daemon thread that reuses one 2048-byte buffer for every packet. Closing the socket in
        // closeAll makes receive throw, runCatching turns that into null, and the loop breaks.
        thread(isDaemon = true) {
            val buffer = ByteArray(2048)
            while (!ssdp.isClosed) {
                val request = DatagramPacket(buffer, buffer.size)
                runCatching { ssdp.receive(request) }.getOrNull() ?: break
                // Each reply goes back to the sender and points at the HTTP server's port on
                // 127.0.0.1.
                val answer = "HTTP/1.1 200 OK\r\nLOCATION: http://127.0.0.1:${http.address.port}/desc.xml\r\n" +
                    "USN: uuid:tv-1::upnp:rootdevice\r\n\r\n"
                ssdp.send(DatagramPacket(answer.toByteArray(), answer.length, request.socketAddress))
            }
        }
    }

    @After
    fun closeAll() {
        AppStart.closeAll()
        ssdp.close()
        http.stop(0)
        SquatterRoom.squatterLock.getInstance(app).clearAllTables()
    }

    private fun connect(ip: Int = 0x0200007F, gateway: Int = 0x0100007F, state: SupplicantState = SupplicantState.COMPLETED) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        @Suppress("DEPRECATION") wifi.setWifiEnabled(true)
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID("HomeNet")
            shadowOf(it).setSupplicantState(state)
            // Takes the int's bytes lowest first, so 0x0200007F becomes the address 127.0.0.2.
            shadowOf(it).setInetAddress(InetAddress.getByAddress(byteArrayOf(ip.toByte(), (ip shr 8).toByte(), (ip shr 16).toByte(), (ip shr 24).toByte())))
        })
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { this.gateway = gateway })
        // commit writes synchronously, so the setting is in place before the screen opens.
        app.getSharedPreferences("sp", 0).edit().putString("detection_host", "127.0.0.7:${ssdp.localPort}").commit()
    }

    private fun open(): SquatterActivity {
        val main = AppStart.mainOnTab(R.id.navigation_wifi)
        main.findViewById<View>(R.id.wifi_devices_button).performClick()
        return AppStart.start(Robolectric.buildActivity(SquatterActivity::class.java, shadowOf(main).nextStartedActivity))
    }

    /**
     * The listed device with this address, or null when none matches or more than one does.
     */
    private fun SquatterActivity.bean(ip: String) = deviceAdapter.items.map { it as SquatterBean }.singleOrNull { it.ip == ip }

    private fun SquatterActivity.scanned() = AppStart.idleUntil(60) {
        loadingIndicator.visibility == View.GONE && bean("127.0.0.7")?.host == "Living Room TV"
    }

    /**
     * Measures the list and lays it out in a very tall frame so that the row for the address gets
     * a bound view holder. The !! fails the test when the address is not listed.
     */
    private fun SquatterActivity.row(ip: String): View {
        val list = findViewById<RecyclerView>(R.id.squatter_recycler)
        list.measure(0, 0); list.layout(0, 0, 1080, 100_000)
        val position = deviceAdapter.items.indexOfFirst { (it as SquatterBean).ip == ip }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun sweepAndSsdpListTheNetworksDevicesWithTheirCounts() {
        connect()
        val screen = open()
        screen.scanned()

        // The connection's own address comes first and is flagged as both own and known.
        val own = screen.deviceAdapter.items.first() as SquatterBean
        assertTrue(own.my && own.known)
        assertEquals("127.0.0.2", own.ip)
        assertEquals("HomeNet", screen.findViewById<TextView>(R.id.wifi_name).text.toString())
        // The gateway and the own address are not listed as found devices.
        assertNull(screen.bean("127.0.0.1"))
        assertEquals(1, screen.deviceAdapter.items.count { (it as SquatterBean).ip == "127.0.0.2" })
        // Every other loopback address answers the sweep; the SSDP answer names one of them.
        assertTrue(screen.bean("127.0.0.254") != null)
        // Entries of this machine's own ARP table may come on top.
        val total = screen.deviceAdapter.items.size
        assertTrue(total >= 253)
        assertEquals("$total devices on this Wi-Fi", screen.findViewById<TextView>(R.id.wifi_devices).text.toString())
        // Only the own device counts as known, so every other listed row counts as unknown.
        assertEquals("Known: 1", screen.findViewById<TextView>(R.id.device_known).text.toString())
        assertEquals("Unknown: ${total - 1}", screen.findViewById<TextView>(R.id.device_unknown).text.toString())
        // The row shows the friendly name from the HTTP description; the device is still unknown.
        assertEquals("Living Room TV", screen.row("127.0.0.7").findViewById<TextView>(R.id.squatter_name).text.toString())
        assertEquals(screen.getString(R.string.squatter_unknown), screen.row("127.0.0.7").findViewById<TextView>(R.id.squatter_state).text.toString())
    }

    @Test
    fun aDeviceEditedInItsDetailIsSavedAndKnownOnTheNextHit() {
        connect()
        val screen = open()
        screen.scanned()
        // The sweep's ARP pass reports a device with its MAC through the same callback.
        SquatterEventHandler(screen, 1).invoke(LanDevice("127.0.0.9", "AA:BB:CC:DD:EE:01", null, 0))
        // Runs the main looper so the injected device is shown.
        AppStart.idle()

        screen.row("127.0.0.9").performClick()
        // Opens the detail screen from the intent that the row tap started.
        val detail = AppStart.start(Robolectric.buildActivity(SquatterDetailActivity::class.java, shadowOf(screen).nextStartedActivity))
        assertEquals("AA:BB:CC:DD:EE:01", detail.findViewById<TextView>(R.id.device_mac).text.toString())
        // Tapping the MAC row opens the share-or-copy dialog fragment.
        detail.findViewById<View>(R.id.liner_mac).performClick()
        AppStart.idle()
        assertTrue(detail.supportFragmentManager.findFragmentByTag("share_copy_dialog") != null)
        // Marks the device as known.
        detail.findViewById<View>(R.id.device_known).performClick()

        detail.findViewById<View>(R.id.liner_name).performClick()
        val nameDialog = ShadowDialog.getLatestDialog() as AlertDialog
        // A blank name of two spaces, typed into the first text field found in the dialog's view
        // tree.
        nameDialog.window!!.decorView.editText()!!.setText("  ")
        nameDialog.getButton(PlatformAlertDialog.BUTTON_POSITIVE).performClick()
        AppStart.idle()
        // An empty name keeps the old one.
        assertEquals(null, detail.squatter.host)
        detail.findViewById<View>(R.id.liner_name).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).let {
            it.window!!.decorView.editText()!!.setText("Printer room")
            it.getButton(PlatformAlertDialog.BUTTON_POSITIVE).performClick()
        }
        AppStart.idle()
        detail.findViewById<View>(R.id.liner_type).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 9, 9)
        assertEquals("Printer room", detail.findViewById<TextView>(R.id.device_name).text.toString())

        // Going back ends the detail screen with result code 1006 and an intent carrying the
        // edits.
        detail.onBackPressedDispatcher.onBackPressed()
        val result = shadowOf(detail).resultIntent
        assertEquals(1006, shadowOf(detail).resultCode)
        // Hands that result to the list screen under the request it used to start the detail.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, 1006, result)
        AppStart.idle()
        assertEquals("Printer room", screen.bean("127.0.0.9")!!.host)
        // The known count rises to 2: the own device plus the one just marked.
        assertEquals("Known: 2", screen.findViewById<TextView>(R.id.device_known).text.toString())

        // A later hit for another address with the saved MAC takes the saved type and known flag.
        SquatterEventHandler(screen, 1).invoke(LanDevice("127.0.0.10", "AA:BB:CC:DD:EE:01", null, 0))
        AppStart.idle()
        val again = screen.bean("127.0.0.10")!!
        assertTrue(again.known)
        assertEquals(9, again.type)
    }

    @Test
    fun withoutAUsableConnectionTheScreenSaysSo() {
        // A disconnected supplicant state gives the not-connected toast.
        connect(state = SupplicantState.DISCONNECTED)
        open()
        assertEquals(app.getString(R.string.wifi_not_connected), ShadowToast.getTextOfLatestToast())
        // Closes the screen before the connection is changed for the next case.
        AppStart.closeAll()

        // A gateway of 0 leaves the progress indicator hidden.
        connect(gateway = 0)
        val noGateway = open()
        assertEquals(View.GONE, noGateway.findViewById<View>(R.id.progress_circular).visibility)
        AppStart.closeAll()

        connect()
        // Wi-Fi turned off after connecting gives the not-open toast.
        @Suppress("DEPRECATION") wifi.setWifiEnabled(false)
        open()
        assertEquals(app.getString(R.string.wifi_not_open), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun routerAdminHelpAndWifiOffAreReachedFromTheScreen() {
        connect()
        val screen = open()
        screen.findViewById<View>(R.id.wifi_manager_to).performClick()
        AppStart.idle()
        // The router admin entry opens a confirm dialog, and confirming it starts a view intent
        // for the gateway's address.
        val dialog = screen.supportFragmentManager.findFragmentByTag("custom_dialog") as DialogFragment
        dialog.requireView().findViewById<View>(BaseR.id.btn_confirm).performClick()
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("http://127.0.0.1", page.dataString)

        shadowOf(screen).clickMenuItem(R.id.action_squatter_help)
        val help = AppStart.start(Robolectric.buildActivity(SquatterHelpActivity::class.java, shadowOf(screen).nextStartedActivity))
        // Pressing Up on the help screen's toolbar finishes it.
        AppStart.pressUp(help.findViewById(R.id.toolbar))
        assertTrue(help.isFinishing)

        // Wi-Fi turned off while the list is open closes it.
        app.sendBroadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED))
        AppStart.idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun resolvedMdnsServicesAreTypedByNameThenByServiceType() {
        connect()
        val screen = open()
        screen.scanned()
        // Builds a resolved mDNS service with the given type and name at one address and passes it
        // to ServiceResolver with a SquatterEventHandler.
        fun resolve(type: String, name: String, ip: String) {
            val info = ServiceInfo.create(type, name, 80, "") as ServiceInfoImpl
            // The info starts with no address, so the IPv4 address is added through addAddress,
            // reached by reflection with access forced.
            ServiceInfoImpl::class.java.getDeclaredMethod("addAddress", Inet4Address::class.java)
                .apply { isAccessible = true }.invoke(info, InetAddress.getByName(ip))
            // A minimal event that returns the given type, name and info; its DNS is null and
            // clone returns the event itself.
            val event = object : ServiceEvent(this) {
                override fun getDNS() = null
                override fun getType() = type
                override fun getName() = name
                override fun getInfo() = info
                override fun clone() = this
            }
            ServiceResolver(ServiceTypes(), SquatterEventHandler(screen, 0)).serviceResolved(event)
            AppStart.idle()
        }
        resolve("_http._tcp.local.", "HP LaserJet", "127.0.0.20")
        resolve("_airplay._tcp.local.", "Living room", "127.0.0.21")
        resolve("_raop._tcp.local.", "Kitchen", "127.0.0.22")
        // The name HP LaserJet gives type 9 on a plain _http service; the other two take their
        // type from the service type: 6 for _airplay and 8 for _raop.
        assertEquals(9, screen.bean("127.0.0.20")!!.type)
        assertEquals("HP LaserJet", screen.bean("127.0.0.20")!!.host)
        assertEquals(6, screen.bean("127.0.0.21")!!.type)
        assertEquals(8, screen.bean("127.0.0.22")!!.type)
    }
}

/** The first text field in the view's tree. */
private fun View.editText(): EditText? = this as? EditText
    ?: (this as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).editText() } }
