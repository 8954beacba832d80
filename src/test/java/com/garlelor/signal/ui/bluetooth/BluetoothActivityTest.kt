/*
 * Opens the Bluetooth screen through the Other tab with scan and connect permissions granted and
 * the shadow adapter enabled. The test then stands in for the radio: hit() builds a ScanResult
 * from raw advertisement bytes and hands it to every callback registered on the shadow LE scanner.
 * The tests read the nearby and paired fragments, the pair-more sheet, the adapter sheet and the
 * device sheet through their adapters and views. After each test the company Room database is
 * closed and its instance cleared, so company lookups start fresh.
 */
package com.garlelor.signal.ui.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.bluetooth.BluetoothStatusCodes
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DeviceInfoItem
import app.bluetooth.BluetoothInfoDialogFragment
import app.bluetooth.BluetoothScanFragment
import app.bluetooth.EmptyFragment
import com.garlelor.signal.AppStart
import com.garlelor.signal.R
import com.garlelor.signal.ui.bluetooth.room.BlueCompanyRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothAdapter

/** The Bluetooth screen from the Other tab, on a shadow adapter and LE scan results fed to its scanner. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BluetoothActivityTest.ShadowLeAudioAdapter::class])
class BluetoothActivityTest {
    /** The adapter's LE Audio broadcast answers, for which Robolectric's adapter has no service. */
    @Implements(BluetoothAdapter::class)
    class ShadowLeAudioAdapter : ShadowBluetoothAdapter() {
        /**
         * Both LE Audio queries return FEATURE_NOT_SUPPORTED, so the adapter sheet gets a definite
         * answer for each.
         */
        @Implementation
        protected fun isLeAudioBroadcastSourceSupported() = BluetoothStatusCodes.FEATURE_NOT_SUPPORTED

        @Implementation
        protected fun isLeAudioBroadcastAssistantSupported() = BluetoothStatusCodes.FEATURE_NOT_SUPPORTED
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The single adapter from the system BluetoothManager; each test sets its shadow state before
     * opening the screen that reads it.
     */
    private val adapter: BluetoothAdapter = app.getSystemService(BluetoothManager::class.java).adapter

    @Before
    fun bluetoothOn() {
        // Granted before any screen opens; one test later withdraws BLUETOOTH_SCAN to check the
        // refusal path.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(adapter).setEnabled(true)
    }

    @After
    fun closeAll() {
        AppStart.closeAll()
        BlueCompanyRoom.blueCompanyInstance?.close()
        BlueCompanyRoom.blueCompanyInstance = null
    }

    private fun open(): BluetoothActivity {
        val main = AppStart.mainOnTab(R.id.navigation_other)
        main.findViewById<View>(R.id.other_bluetooth).performClick()
        return AppStart.start(Robolectric.buildActivity(BluetoothActivity::class.java, shadowOf(main).nextStartedActivity))
    }

    /** One advertisement: the company id's manufacturer data when there is one, else only flags. */
    private fun hit(address: String, rssi: Int, company: Int? = null) {
        // The company id goes in low byte first: 0x004C gives 0x4C then 0x00, followed by the two
        // data bytes 1 and 2.
        val bytes = if (company == null) byteArrayOf(2, 1, 6)
        else byteArrayOf(5, 0xFF.toByte(), (company and 0xFF).toByte(), (company shr 8).toByte(), 1, 2)
        // The timestamp comes from SystemClock, so each result carries the current
        // elapsed-realtime value.
        val result = ScanResult(adapter.getRemoteDevice(address), ScanRecord.parseFromBytes(bytes), rssi, SystemClock.elapsedRealtimeNanos())
        // A result reaches the screen only through callbacks registered at this moment; if none
        // are registered, as after a stopped scan, the hit goes nowhere.
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    }

    private fun BluetoothActivity.nearby() =
        (supportFragmentManager.findFragmentById(R.id.bluetooth_nearby) as BluetoothScanFragment)

    @Test
    fun nearbyDevicesStrongestFirstWithTheirCompanies() {
        val screen = open()
        hit("00:11:22:33:44:01", -70, 0x004C)
        // These sleeps pass real time, not the Robolectric clock, and put more than half a second
        // between batches of readings.
        Thread.sleep(510)
        hit("00:11:22:33:44:02", -60, 0x00E0)
        hit("00:11:22:33:44:03", -80)
        Thread.sleep(510)
        // A stronger reading of the first device moves it to the top.
        hit("00:11:22:33:44:01", -40, 0x004C)
        // Rows are ordered by signal: -40, then -60, then -80. The device whose advertisement had
        // only flags gets an empty company.
        val rows = screen.nearby().deviceAdapter.items
        assertEquals(listOf("00:11:22:33:44:01", "00:11:22:33:44:02", "00:11:22:33:44:03"), rows.map { it.address })
        assertEquals(listOf("Apple, Inc.", "Google", ""), rows.map { it.company })
        assertEquals(-40, rows[0].rssi)
        assertEquals("(3)", screen.nearby().countText.text.toString())

        // The scan button stops the scan; hits after it are not taken.
        screen.findViewById<View>(R.id.bluetooth_scan).performClick()
        assertEquals(screen.getString(R.string.bluetooth_status_waiting), screen.findViewById<TextView>(R.id.bluetooth_status).text.toString())
        // An empty callback set shows that the LE scan was stopped, not just hidden.
        assertTrue(shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isEmpty())
    }

    @Test
    fun pairMoreOffersTheStrongestUnpairedDeviceAndPairsTheTappedOne() {
        val paired = adapter.getRemoteDevice("00:11:22:33:44:09")
        shadowOf(paired).setName("Headset")
        shadowOf(paired).setBondState(android.bluetooth.BluetoothDevice.BOND_BONDED)
        // A single bonded device named "Headset" is what the paired list must show.
        shadowOf(adapter).setBondedDevices(setOf(paired))
        val screen = open()
        val pairedList = screen.supportFragmentManager.findFragmentById(R.id.bluetooth_paired) as EmptyFragment
        assertEquals(listOf("Headset"), pairedList.adapter.items.map { it.name })

        hit("00:11:22:33:44:01", -50, 0x004C)
        // setCreatedBond(true) makes createBond on this device report success.
        shadowOf(adapter.getRemoteDevice("00:11:22:33:44:01")).setCreatedBond(true)
        // The paired fragment's list action opens the sheet tagged "pair_more", which lists the
        // unpaired device just seen.
        pairedList.requireView().findViewById<View>(R.id.bluetooth_list_action).performClick()
        AppStart.idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("pair_more") as PairMoreDialog
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view_more_device_list)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppStart.idle()
        // The tapped row's address lands in the view model's pairResultLive, and a bonding toast
        // follows.
        assertEquals("00:11:22:33:44:01", screen.getViewModel().pairResultLive.value)
        assertEquals(screen.getString(R.string.bonding), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theAdapterSheetListsItsCapabilities() {
        adapter.setName("Phone")
        // One bonded device, so the bonded count row must read "1".
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice("00:11:22:33:44:09")))
        val screen = open()
        screen.findViewById<View>(R.id.bluetooth_adapter_info).performClick()
        AppStart.idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("bluetooth_info") as BluetoothInfoDialogFragment
        val rows = sheet.infoAdapter.items.associate { (it as DeviceInfoItem).label to it.value }
        assertEquals("Phone", rows[screen.getString(R.string.string_name)])
        assertEquals("1", rows[screen.getString(R.string.bonded_devices)])
        // Only the presence of this row is checked, not its value.
        assertTrue(rows.containsKey(screen.getString(R.string.le2MPhy_supported)))
        sheet.requireView().findViewById<View>(R.id.blue_info_cancel).performClick()
        AppStart.idle()
        assertTrue(screen.supportFragmentManager.findFragmentByTag("bluetooth_info") == null)
    }

    @Test
    fun bluetoothOffOrNoScanPermissionTakesNoResults() {
        shadowOf(adapter).setEnabled(false)
        val off = open()
        // With the adapter off, the status says so as soon as the screen opens.
        assertEquals(off.getString(R.string.bluetooth_off), off.findViewById<TextView>(R.id.bluetooth_status).text.toString())

        shadowOf(adapter).setEnabled(true)
        val screen = open()
        // The permission is withdrawn after the screen opens, so the hit below still reaches the
        // scanner callbacks, yet no row may appear.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN)
        hit("00:11:22:33:44:01", -50, 0x004C)
        assertTrue(screen.nearby().deviceAdapter.items.isEmpty())
        // Without the permission the scan button does not start a scan but says why.
        screen.findViewById<View>(R.id.bluetooth_scan).performClick()
        screen.findViewById<View>(R.id.bluetooth_scan).performClick()
        // After the second press, the status names the missing permission.
        assertEquals(screen.getString(R.string.bluetooth_need_permission), screen.findViewById<TextView>(R.id.bluetooth_status).text.toString())
    }

    @Test
    fun theDeviceSheetFollowsTheSignalAndConnects() {
        val device = adapter.getRemoteDevice("00:11:22:33:44:01")
        shadowOf(device).setName("Watch")
        shadowOf(device).setBondState(android.bluetooth.BluetoothDevice.BOND_BONDED)
        val screen = open()
        // A bonded, named device is seen once at -60 with manufacturer data.
        hit("00:11:22:33:44:01", -60, 0x004C)
        val list = screen.nearby().requireView().findViewById<RecyclerView>(R.id.bluetooth_list)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppStart.idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("bluetooth_device") as app.bluetooth.BluetoothDeviceDialogFragment
        fun rows() = sheet.adapter.items.associate { it.label to it.value }
        assertEquals("Watch", sheet.requireView().findViewById<TextView>(R.id.bluetooth_device_title).text.toString())
        assertEquals("Apple, Inc.", rows()[screen.getString(R.string.manufacturer)])
        // 76 is 0x004C in decimal, followed by the two data bytes that hit() writes.
        assertEquals("[76]: 0x01 0x02", rows()[screen.getString(R.string.manufacturer_data)])
        assertEquals(screen.getString(R.string.bond_bonded), rows()[screen.getString(R.string.string_state)])

        // A stronger reading moves the signal row, the signal text and the distance.
        Thread.sleep(510)
        // A new reading after real time has passed must update the signal row, the signal text and
        // the distance on the open sheet.
        hit("00:11:22:33:44:01", -45, 0x004C)
        AppStart.idle()
        assertEquals("-45", rows()[screen.getString(R.string.signal)])
        assertEquals("-45 dBm", sheet.requireView().findViewById<TextView>(R.id.blue_signal_val).text.toString())
        val distance = sheet.requireView().findViewById<TextView>(R.id.blue_distance_btn)
        // The distance must have two decimals and a " m" suffix; the actual text is the failure
        // message.
        assertTrue(distance.text.toString(), distance.text.matches(Regex("""\d+\.\d\d m""")))
        distance.performClick()
        AppStart.idle()
        // Tapping the distance opens FindDeviceDialog as a child of the device sheet.
        assertTrue(sheet.childFragmentManager.findFragmentByTag("find_device") is app.device.FindDeviceDialog)

        // A paired device connects over RFCOMM; once connected the sheet closes.
        sheet.requireView().findViewById<View>(R.id.bluetooth_device_connect).performClick()
        assertEquals(screen.getString(R.string.connecting), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The wait ends once the sheet is removed after connecting.
        AppStart.idleUntil { screen.supportFragmentManager.findFragmentByTag("bluetooth_device") == null }
        assertTrue(screen.supportFragmentManager.findFragmentByTag("bluetooth_device") == null)
    }
}
