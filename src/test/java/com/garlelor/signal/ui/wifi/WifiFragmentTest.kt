/*
 * Drives the Wi-Fi tab of MainActivity under Robolectric with a faked WifiManager. feedWifi sets
 * up a connected HomeNet, its DHCP gateway and a scan of two networks. Each test then opens the
 * tab through AppStart, lets the main looper run, and reads views, adapters and the router bottom
 * sheet. The helpers find the tab as the first child fragment of the activity's first fragment,
 * and find the sheet by its "router_dialog" tag, so both rely on that fragment layout. Later
 * changes reach the screens through shadow updates, then a system broadcast, then a timed idle.
 */
package com.garlelor.signal.ui.wifi

import android.Manifest
import android.content.Intent
import android.net.DhcpInfo
import android.net.wifi.ScanResult
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.device.FindDeviceDialog
import com.garlelor.base.dialog.CustomDialog
import com.garlelor.signal.AppStart
import com.garlelor.signal.MainActivity
import com.garlelor.signal.R
import com.garlelor.signal.dialog.RouterBottomDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.shadows.WifiScanResultBuilder
import java.net.InetAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WifiFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val wifi = app.getSystemService(WifiManager::class.java)

    @After
    fun closeAll() = AppStart.closeAll()

    /**
     * Builds the connected network's scan entry at any RSSI. 5180 MHz is 5 GHz channel 36, since
     * (5180 - 5000) / 5 = 36. The SSID is given in quotes here, yet the assertions expect HomeNet
     * without them.
     */
    private fun home(rssi: Int) = WifiScanResultBuilder().setSsid("\"HomeNet\"").setBssid("00:14:6C:12:34:56")
        .setCapabilities("[WPA2-PSK-CCMP][RSN-PSK-CCMP][ESS]").setRssi(rssi).setFrequency(5180).build()

    /**
     * An open network (its capabilities are only [ESS]) at -70 dBm on 2437 MHz, which is 2.4 GHz
     * channel 6, since (2437 - 2407) / 5 = 6.
     */
    private val cafe = WifiScanResultBuilder().setSsid("\"Cafe\"").setBssid("3C:5A:B4:00:00:01")
        .setCapabilities("[ESS]").setRssi(-70).setFrequency(2437).build()

    /** Connected to HomeNet through a router at 127.0.0.1, with HomeNet and an open Cafe in range. */
    private fun feedWifi(scan: List<ScanResult> = listOf(cafe, home(-55))) {
        // feedWifi grants fine location first, so a test that needs it denied must deny it after
        // this call, as the last test does.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).apply {
            setSSID("HomeNet")
            setBSSID("00:14:6C:12:34:56")
            setRssi(-55)
            setFrequency(5180)
            setLinkSpeed(866)
            setNetworkId(1)
            setSupplicantState(SupplicantState.COMPLETED)
        }
        shadowOf(wifi).setConnectionInfo(info)
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007F; ipAddress = 0x0200007F })
        shadowOf(wifi).setScanResults(scan)
    }

    /**
     * Reaches the tab's fragment as the first child of the activity's first fragment; a different
     * fragment order there breaks every lookup that goes through it.
     */
    private fun MainActivity.tab(): Fragment =
        supportFragmentManager.fragments.first().childFragmentManager.fragments.first()

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Maps each row title of the sheet to its value; associate keeps the last value when two rows
     * share a title.
     */
    private fun RouterBottomDialog.rows() =
        (requireView().findViewById<RecyclerView>(R.id.router_recycler).adapter as RouterBottomDialog.RouterAdapter)
            .items.associate { it.title to it.value }

    /**
     * Clicks, idles so the pending fragment transaction runs, then takes the sheet by tag from the
     * tab's child manager; the cast throws if the click opened no sheet.
     */
    private fun MainActivity.openSheet(click: () -> Unit): RouterBottomDialog {
        click()
        AppStart.idle()
        return tab().childFragmentManager.findFragmentByTag("router_dialog") as RouterBottomDialog
    }

    @Test
    fun tabShowsTheConnectionAndScanAndOpensTheRouterSheet() {
        feedWifi()
        val main = AppStart.mainOnTab(R.id.navigation_wifi)
        // The router name is filled in later than the other fields, so the test idles until it
        // leaves the default text.
        AppStart.idleUntil { main.text(R.id.device_router_name) != main.getString(R.string.default_value) }

        assertEquals("HomeNet", main.text(R.id.wifi_ssid))
        assertEquals("-55 dBm", main.text(R.id.wifi_rssi))
        assertEquals("127.0.0.1", main.text(R.id.device_router_ip))
        assertEquals("00:14:6C:12:34:56", main.text(R.id.device_router_mac))
        // The router's name is its DNS name when it has one.
        assertEquals(InetAddress.getByName("127.0.0.1").canonicalHostName, main.text(R.id.device_router_name))

        val list = main.findViewById<RecyclerView>(R.id.wifi_list).adapter as WifiListAdapter
        // The scan lists Cafe first, yet HomeNet leads. HomeNet is both connected and stronger
        // (-55 against -70 dBm), so this does not show which of the two orders the list.
        assertEquals(listOf("HomeNet", "Cafe"), list.items.map { it.ssid })
        assertEquals(listOf(true, false), list.items.map { it.connected })
        // WPA2 comes from HomeNet's capability string; Cafe, with only [ESS], shows the open
        // label.
        assertEquals(listOf("WPA2", main.getString(R.string.wifi_security_type_open)), list.items.map { it.security })

        val connected = main.openSheet { main.findViewById<View>(R.id.wifi_connected_card).performClick() }
        val sheetRows = connected.rows()
        assertEquals("Netgear", sheetRows[main.getString(R.string.wifi_vendor)])
        assertEquals("00:14:6C:12:34:56", sheetRows[main.getString(R.string.wifi_mac)])
        assertEquals("5180 MHz", sheetRows[main.getString(R.string.frequency)])
        assertEquals("36", sheetRows[main.getString(R.string.channel)])
        assertEquals(main.getString(R.string.supplicant_state_completed), sheetRows[main.getString(R.string.wifi_supplicant_state)])
        assertEquals("HomeNet", connected.requireView().findViewById<TextView>(R.id.router_name).text.toString())
        connected.dismissNow()
        AppStart.idle()

        val rows = main.findViewById<RecyclerView>(R.id.wifi_list)
        // The RecyclerView has view holders only for laid-out positions, so the second row is
        // scrolled to and laid out before findViewHolderForAdapterPosition(1) can return it.
        rows.scrollToPosition(1)
        AppStart.idle()
        val scanned = main.openSheet { rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick() }
        val scanRows = scanned.rows()
        assertEquals("3C:5A:B4:00:00:01", scanRows["MAC"])
        assertEquals("Google", scanRows[main.getString(R.string.wifi_vendor)])
        // For a scanned network the sheet shows the raw capability string, where the list shows a
        // short label.
        assertEquals("[ESS]", scanRows[main.getString(R.string.wifi_security)])
        assertEquals("6", scanRows[main.getString(R.string.channel)])
        assertEquals(View.VISIBLE, scanned.requireView().findViewById<View>(R.id.router_tip).visibility)
    }

    @Test
    fun routerSheetFollowsTheSignalAndFindsTheDevice() {
        feedWifi()
        val main = AppStart.mainOnTab(R.id.navigation_wifi)
        val sheet = main.openSheet {
            main.findViewById<RecyclerView>(R.id.wifi_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        // Runs every main-looper post due within 1.1 s on the paused clock; the assertions below
        // read the sheet only after that.
        AppStart.idle(Duration.ofMillis(1100))
        val view = sheet.requireView()
        assertEquals("-55 dBm", view.findViewById<TextView>(R.id.wifi_rssi).text.toString())

        // The access point comes closer: the next scan reads -40 dBm, and the chart, the reading and
        // the distance follow it.
        shadowOf(wifi).setScanResults(listOf(cafe, home(-40)))
        // The new results reach the open sheet through this broadcast, followed by the same 1.1 s
        // idle.
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        AppStart.idle(Duration.ofMillis(1100))
        assertEquals("-40 dBm", view.findViewById<TextView>(R.id.wifi_rssi).text.toString())
        assertTrue(view.findViewById<WifiSignalView>(R.id.wifi_signal).samples.contains(-40))
        val distance = view.findViewById<TextView>(R.id.wifi_distance).text.toString()
        // The distance is checked by format only: digits, a point, two decimals and " m". Its
        // formula can change without breaking this test.
        assertTrue(distance, distance.matches(Regex("\\d+\\.\\d\\d m")))

        view.findViewById<View>(R.id.wifi_distance).performClick()
        AppStart.idle(Duration.ofMillis(1100))
        // Tapping the distance opens the find-device dialog in the sheet's own child manager,
        // tagged find_device.
        val find = sheet.childFragmentManager.findFragmentByTag("find_device") as FindDeviceDialog
        assertEquals("HomeNet", (find.binding.valueView as TextView).text.toString())
        assertEquals("-40 dBm", find.rssiText!!.text.toString())
        find.dismissNow()
        // Dismissing the dialog must also clear the sheet's reference to it.
        assertEquals(null, sheet.findDeviceDialog)

        // Out of range: the sheet says so and the QR code is off.
        shadowOf(wifi).setScanResults(listOf(cafe))
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        AppStart.idle(Duration.ofMillis(1100))
        // With HomeNet gone from the scan, the reading falls back to the unavailable text and the
        // QR button is disabled.
        assertEquals(main.getString(R.string.rssi_unavailable), view.findViewById<TextView>(R.id.wifi_rssi).text.toString())
        assertFalse(view.findViewById<View>(R.id.router_code).isEnabled)
    }

    @Test
    fun qrCodeAndTheRouterPageOfTheConnection() {
        feedWifi()
        val main = AppStart.mainOnTab(R.id.navigation_wifi)
        val sheet = main.openSheet { main.findViewById<View>(R.id.wifi_connected_card).performClick() }
        // The QR code opens as a plain Dialog, not a fragment, so the test checks ShadowDialog's
        // latest dialog.
        sheet.requireView().findViewById<View>(R.id.router_code).performClick()
        AppStart.idle()
        assertNotNull(ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        sheet.requireView().findViewById<View>(R.id.router_browser).performClick()
        AppStart.idle()
        // Opening the router page first asks for confirmation in a CustomDialog on the activity's
        // manager; only its confirm button starts the browser.
        val confirm = main.supportFragmentManager.findFragmentByTag("custom_dialog") as CustomDialog
        confirm.requireView().findViewById<View>(com.garlelor.base.R.id.btn_confirm).performClick()
        // The router's page is at the gateway, not at the network's name.
        assertEquals("http://127.0.0.1", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun withWifiOffOrNoLocationTheTabShowsNoNetworks() {
        feedWifi()
        // Denied after feedWifi, which grants it, so the tab opens without fine location.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = AppStart.mainOnTab(R.id.navigation_wifi)
        // Without fine location the list is empty, even though the scan holds two networks.
        assertEquals(0, (main.findViewById<RecyclerView>(R.id.wifi_list).adapter as WifiListAdapter).items.size)
        // Without fine location the connected sheet leaves the BSSID out.
        val sheet = main.openSheet { main.findViewById<View>(R.id.wifi_connected_card).performClick() }
        assertFalse(sheet.rows().containsKey(main.getString(R.string.wifi_mac)))
        sheet.dismissNow()

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Turning Wi-Fi off and clearing the connection info reach the tab only through the
        // state-change broadcast below.
        wifi.isWifiEnabled = false
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance())
        app.sendBroadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION))
        AppStart.idle()
        assertEquals(main.getString(R.string.wifi_not_connected), main.text(R.id.wifi_ssid))
        assertEquals(0, (main.findViewById<RecyclerView>(R.id.wifi_list).adapter as WifiListAdapter).items.size)
    }
}
