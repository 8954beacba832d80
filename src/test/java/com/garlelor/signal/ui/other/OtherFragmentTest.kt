/*
 * Exercises the Other tab of the main screen. Simulated GPS fixes drive the coordinates, speed,
 * altitude and address, and a sticky battery broadcast fills the battery rows. The tests also
 * cover the device rows and their clicks, the unit preferences, the permission hint, and
 * satellites and pressure from GNSS status and a barometer. Fixes go through
 * ShadowLocationManager, and addresses come from the view model's own Geocoder, which is reached
 * by reflection so its shadow can be told what to return. Tests that need fixes grant permission
 * and enable GPS first, then open the tab, and only then set geocoder answers on the view model
 * the tab created.
 */
package com.garlelor.signal.ui.other

import android.Manifest
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Address
import android.location.GnssStatus
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.BatteryManager
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.device.SignalListModel
import app.satellite.SatelliteInfo
import app.ui.other.InfoItem
import app.ui.other.LocationViewModel
import com.garlelor.base.dialog.ShareCopyDialogFragment
import com.garlelor.base.utils.SharePreferencesUtil
import com.garlelor.signal.AppStart
import com.garlelor.signal.MainActivity
import com.garlelor.signal.R
import com.garlelor.signal.device.CpuInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowGeocoder
import org.robolectric.shadows.ShadowSensor
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class OtherFragmentTest {
    @After
    fun closeAll() = AppStart.closeAll()

    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(LocationManager::class.java)

    /**
     * Every fix has a speed of 10 m/s and an altitude of 120.5 m, which the unit checks below
     * convert; both of its clocks are set to the present.
     */
    private fun fix(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        speed = 10f
        altitude = 120.5
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    private fun address(line: String) = Address(Locale.ENGLISH).apply { setAddressLine(0, line) }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The adapter's items are cast to InfoItem, so a row of any other type fails the test here.
     */
    private fun MainActivity.rows(id: Int) =
        (findViewById<RecyclerView>(id).adapter as SignalListModel).items.map { it as InfoItem }

    /** The geocoder of the tab's view model, whose answers the test sets. */
    private fun MainActivity.geocoder(): ShadowGeocoder {
        // The tab's fragment is taken as the first child of the activity's first fragment, so this
        // lookup depends on that nesting.
        val fragment = supportFragmentManager.fragments.first().childFragmentManager.fragments.first() as OtherFragment
        // The view model keeps its Geocoder in a private field named geocoder; reflection reads it
        // so the shadow can be given addresses.
        val field = LocationViewModel::class.java.getDeclaredField("geocoder").apply { isAccessible = true }
        return shadowOf(field.get(fragment.viewModel) as Geocoder)
    }

    private fun grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /** Fixes arrive on the tracker's worker thread, then on the main thread. */
    private fun MainActivity.feedLocation(location: () -> Location) {
        val before = text(R.id.home_lat_lng)
        // The tracker asks for a fix every two seconds at most.
        AppStart.idle(Duration.ofSeconds(3))
        shadowOf(locationManager).simulateLocation(location())
        // Waits until the shown coordinates change, so each fed fix must differ in position from
        // the one already shown, or this condition never turns true.
        AppStart.idleUntil { text(R.id.home_lat_lng) != before }
    }

    @Test
    fun otherTabShowsLocationDeviceAndBatteryAndOpensItsScreens() {
        grantLocation()
        // Sent before the tab opens; a sticky intent still reaches a receiver registered later, so
        // the battery rows fill from it.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
            .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315))

        val main = AppStart.mainOnTab(R.id.navigation_other)
        main.geocoder().setFromLocation(listOf(address("1 Fed Street")))
        main.feedLocation { fix(31.2304, 121.4737) }

        // 31.2304° gives 0.2304 × 60 = 13.824′, and 0.824 × 60 = 49.44″; 121.4737° gives 28.422′
        // and 25.32″.
        assertEquals("31°13'49.44″, 121°28'25.32″", main.text(R.id.home_lat_lng))
        // 10 m/s × 3.6 = 36.00, which is what the speed shows when no unit preference is set.
        assertEquals("36.00", main.text(R.id.home_speed))
        assertEquals("120.5 m", main.text(R.id.home_altitude))
        // The address arrives after the coordinates, so the test waits for it separately.
        AppStart.idleUntil { main.text(R.id.home_address).isNotEmpty() }
        assertEquals("1 Fed Street", main.text(R.id.home_address))
        assertEquals(View.GONE, main.findViewById<View>(R.id.loc_perm_tip).visibility)

        val battery = main.rows(R.id.battery_info_recycler).associate { it.title to it.value }
        // Level 80 of scale 100 shows as 80%, voltage 4200 as 4.20 V and temperature 315 as 31.5
        // ℃, so these extras are read as millivolts and tenths of a degree.
        assertEquals("80%", battery[main.getString(R.string.battery_level)])
        assertEquals(main.getString(R.string.battery_charging), battery[main.getString(R.string.battery_status)])
        assertEquals("4.20 V", battery[main.getString(R.string.battery_voltage)])
        assertEquals("31.5 ℃", battery[main.getString(R.string.battery_temperature)])

        val device = main.rows(R.id.mobile_info_recycler)
        assertEquals(main.getString(R.string.equipment_brand), device.first().title)
        // A plain row opens the share/copy sheet; a CPU row opens the CPU screen.
        val list = main.findViewById<RecyclerView>(R.id.mobile_info_recycler)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppStart.idle()
        // The share/copy sheet may sit in the tab's own manager, a child's or its parent's, so all
        // three are searched.
        val sheet = main.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments + it.parentFragmentManager.fragments }
            .filterIsInstance<ShareCopyDialogFragment>().first()
        assertEquals(device.first().value, sheet.content)
        sheet.dismissNow()
        val cpuRow = device.indexOfFirst { it.id == "cpu" }
        // Row clicks are debounced by half a second of wall time.
        Thread.sleep(600)
        list.findViewHolderForAdapterPosition(cpuRow)!!.itemView.performClick()
        AppStart.idle(Duration.ofSeconds(1))
        // Only the target class is checked here; the CPU screen itself is driven in
        // DewPointActivityTest.
        assertEquals(CpuInfoActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        main.findViewById<View>(R.id.other_dew_point).performClick()
        assertEquals(DewPointActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun unitsFollowThePreferencesAndTheAltitudeRowToggle() {
        grantLocation()
        // altitude_unit true is the starting state and shows metres; after the row click below,
        // the flag is false and the text is in feet.
        SharePreferencesUtil.putBoolean(app, "altitude_unit", true)
        // The speed unit is written straight into the "sp" preferences file, with commit, so it is
        // stored before the tab reads it.
        app.getSharedPreferences("sp", 0).edit().putString("speed_unit_string", "MPH").commit()
        val main = AppStart.mainOnTab(R.id.navigation_other)
        main.feedLocation { fix(31.2304, 121.4737) }
        // 10 m/s is 36000 / 1609.344 ≈ 22.37 mph.
        assertEquals("22.37", main.text(R.id.home_speed))

        main.findViewById<View>(R.id.home_altitude_liner).performClick()
        // 120.5 m / 0.3048 = 395.34 ft, shown to one decimal.
        assertEquals("395.3 ft", main.text(R.id.home_altitude))
        assertEquals(false, SharePreferencesUtil.getBoolean(app, "altitude_unit", true))
    }

    @Test
    fun addressIsLookedUpAgainOnlyAfterMovingMoreThan500Metres() {
        grantLocation()
        val main = AppStart.mainOnTab(R.id.navigation_other)
        val geocoder = main.geocoder()
        geocoder.setFromLocation(listOf(address("First")))
        main.feedLocation { fix(31.2304, 121.4737) }
        AppStart.idleUntil { main.text(R.id.home_address).isNotEmpty() }
        assertEquals("First", main.text(R.id.home_address))

        // About 110 m north: the address stays; about 670 m north: it is looked up again.
        geocoder.setFromLocation(listOf(address("Second")))
        main.feedLocation { fix(31.2314, 121.4737) }
        // The address is expected not to change here, so this wait's condition stays false and the
        // next line checks the address is still First.
        AppStart.idleUntil(1) { main.text(R.id.home_address) != "First" }
        assertEquals("First", main.text(R.id.home_address))
        // This point is 0.006° of latitude from the first fix and 0.005° from the second, and both
        // distances are past 500 m, so it triggers the lookup that returns Second.
        main.feedLocation { fix(31.2364, 121.4737) }
        AppStart.idleUntil { main.text(R.id.home_address) != "First" }
        assertEquals("Second", main.text(R.id.home_address))
    }

    @Test
    fun withoutPermissionOrGpsTheHintSays() {
        val main = AppStart.mainOnTab(R.id.navigation_other)
        // With no permission granted, the hint is visible and asks for location.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.loc_perm_tip).visibility)
        assertEquals(main.getString(R.string.location_need_location), main.text(R.id.loc_perm_text))

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Permission is now granted but the GPS provider is off, so a fresh main screen is
        // expected to ask for GPS instead.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val again = AppStart.mainOnTab(R.id.navigation_other)
        AppStart.idle(Duration.ofMillis(500))
        assertEquals(main.getString(R.string.loction_need_gps), again.text(R.id.loc_perm_text))
        assertTrue(again.findViewById<View>(R.id.loc_perm_tip).isShown)
    }

    @Test
    fun satellitesInViewAndThePressureAltitude() {
        grantLocation()
        val sensors = app.getSystemService(SensorManager::class.java)
        val barometer = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE)
        // The pressure sensor is added before the tab opens, so the tab can find a barometer to
        // listen to.
        shadowOf(sensors).addSensor(barometer)
        val main = AppStart.mainOnTab(R.id.navigation_other)
        val status = GnssStatus.Builder().apply {
            // Three GPS satellites: number 3 at 40 dB-Hz is not in the fix, while 7 at 25 and 9 at
            // 30 are in it.
            listOf(Triple(3, 40f, false), Triple(7, 25f, true), Triple(9, 30f, true)).forEach { (svid, cn0, used) ->
                addSatellite(GnssStatus.CONSTELLATION_GPS, svid, cn0, 45f, 90f, true, true, used, false, 0f, false, 0f)
            }
        }.build()
        shadowOf(locationManager).simulateGnssStatus(status)
        AppStart.idleUntil { main.text(R.id.home_satellite) == "3" }
        assertEquals("3", main.text(R.id.home_satellite))
        // Satellites in the fix come first, the strongest of them first.
        val fragment = main.supportFragmentManager.fragments.first().childFragmentManager.fragments.first() as OtherFragment
        // Satellites in the fix come first, stronger first: 9 (30) then 7 (25), with the unused 3
        // last even though it is the strongest.
        assertEquals(listOf(9, 7, 3), (fragment.viewModel.satellites.d() as List<*>).map { (it as SatelliteInfo).prn })

        // 900 hPa is about 989 m above the standard sea-level pressure.
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(barometer).setValues(floatArrayOf(900f)).build()
        )
        // The altitude row takes the barometer's reading, converted to metres and shown with one
        // decimal.
        assertEquals("988.6 m", main.text(R.id.home_altitude))
    }
}
