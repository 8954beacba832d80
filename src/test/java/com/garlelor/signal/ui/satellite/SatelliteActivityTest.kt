/*
 * Opens the satellite screen by clicking its entry on the Other tab, then feeds it GNSS status and
 * fixes through ShadowLocationManager. The tests check the counts, fix state, constellation and
 * satellite lists, and the coordinates in both formats. They also cover the address, the satellite
 * sheet, the header tips and the warning card. feed waits until the Found text shows the count it
 * is given, so callers must pass the number of satellites in their status. The view model's
 * Geocoder is read by reflection so its shadow can return a set address.
 */
package com.garlelor.signal.ui.satellite

import android.Manifest
import android.location.Address
import android.location.Geocoder
import android.location.GnssStatus
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.satellite.SignalObserver
import com.garlelor.signal.AppStart
import com.garlelor.signal.R
import com.garlelor.signal.view.CopyVerLinerLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

/** The satellite screen from the Other tab, on fixes and GNSS status fed through ShadowLocationManager. */
@RunWith(RobolectricTestRunner::class)
class SatelliteActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(LocationManager::class.java)

    @After
    fun closeAll() = AppStart.closeAll()

    private fun open(): SatelliteActivity {
        val main = AppStart.mainOnTab(R.id.navigation_other)
        main.findViewById<View>(R.id.home_satellite_liner).performClick()
        return AppStart.start(Robolectric.buildActivity(SatelliteActivity::class.java, shadowOf(main).nextStartedActivity))
    }

    private fun SatelliteActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Satellites as (constellation, svid, used in the fix), each a little weaker than the one before. */
    private fun status(vararg satellites: Triple<Int, Int, Boolean>) = GnssStatus.Builder().apply {
        // The i-th satellite gets a C/N0 of 45 − i, an elevation of 30 + i and an azimuth of 10 ×
        // i, so earlier satellites are stronger; every one has ephemeris and almanac.
        satellites.forEachIndexed { i, (constellation, svid, used) ->
            addSatellite(constellation, svid, 45f - i, 30f + i, 10f * i, true, true, used, false, 0f, false, 0f)
        }
    }.build()

    private fun feed(screen: SatelliteActivity, status: GnssStatus, found: Int) {
        shadowOf(locationManager).simulateGnssStatus(status)
        AppStart.idleUntil { screen.text(R.id.satellite_found) == "Found $found" }
    }

    @Test
    fun satellitesInViewWithTheFixPositionAndAddress() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val screen = open()
        // SatelliteViewModel keeps its Geocoder in a private field named geocoder; reflection
        // reads it from the screen's view model.
        val geocoder = SatelliteViewModel::class.java.getDeclaredField("geocoder").apply { isAccessible = true }
        shadowOf(geocoder.get(screen.getViewModel()) as Geocoder)
            .setFromLocation(listOf(Address(Locale.ENGLISH).apply { setAddressLine(0, "1 Fed Street") }))

        val gps = GnssStatus.CONSTELLATION_GPS
        // Eight satellites, six of them in the fix, so Found 8 and Used 6.
        feed(screen, status(
            Triple(gps, 3, true), Triple(gps, 7, true), Triple(gps, 9, true), Triple(GnssStatus.CONSTELLATION_GLONASS, 4, true),
            Triple(GnssStatus.CONSTELLATION_BEIDOU, 11, true), Triple(GnssStatus.CONSTELLATION_BEIDOU, 12, true),
            Triple(GnssStatus.CONSTELLATION_GALILEO, 21, false), Triple(GnssStatus.CONSTELLATION_GALILEO, 22, false),
        ), 8)
        assertEquals("Used 6", screen.text(R.id.satellite_used))
        assertEquals(screen.getString(R.string.gps_fix_acquired), screen.text(R.id.satellite_fix))
        // The constellations, most satellites first; the list shows the six strongest.
        val constellations = screen.constellationAdapter.items.filter { it.count > 0 }.map { it.constellation to it.count }
        // The ids are the GnssStatus constants: GPS 1 with three satellites, BeiDou 5 and Galileo
        // 6 with two each, and GLONASS 3 with one.
        assertEquals(listOf(1 to 3, 5 to 2, 6 to 2, 3 to 1), constellations)
        // Two of the eight are left out; the fed strengths fall from 45 to 38 dB-Hz.
        assertEquals(6, screen.satelliteAdapter.items.size)

        AppStart.idle(Duration.ofSeconds(2))
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.2304; longitude = 121.4737; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        AppStart.idleUntil { screen.text(R.id.satellite_address) == "1 Fed Street" }
        assertEquals("1 Fed Street", screen.text(R.id.satellite_address))
        assertEquals("31.2304", screen.findViewById<CopyVerLinerLayout>(R.id.satellite_lat).valueView.text.toString())
        // Degrees, minutes and seconds once decimal is switched off.
        screen.findViewById<android.widget.CompoundButton>(R.id.satellite_decimal).isChecked = false
        // 0.2304° is 13.824′, and 0.824′ is 49.44″.
        assertEquals("31°13'49.44″", screen.findViewById<CopyVerLinerLayout>(R.id.satellite_lat).valueView.text.toString())
        // Just west of Greenwich the longitude keeps its minus sign.
        AppStart.idle(Duration.ofSeconds(2))
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.4779; longitude = -0.0015; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        AppStart.idleUntil { screen.findViewById<CopyVerLinerLayout>(R.id.satellite_lat).valueView.text.startsWith("51") }
        // 0.0015° is 5.4″, under one minute, so the text is -0°00'5.40″; the wait above first
        // makes sure the new fix is shown.
        assertEquals("-0°00'5.40″", screen.findViewById<CopyVerLinerLayout>(R.id.satellite_lon).valueView.text.toString())

        // A tap on a satellite opens its sheet, which follows the live list.
        val list = screen.findViewById<RecyclerView>(R.id.satellite_list)
        // Measuring and laying out gives the list view holders to click; position 0 holds GPS
        // satellite 3, the strongest one fed.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppStart.idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("satellite_info") as SignalObserver
        // The sheet keeps the clicked satellite, GPS 3.
        assertEquals(3, sheet.satellite!!.prn)

        feed(screen, status(Triple(gps, 3, true), Triple(gps, 7, true), Triple(gps, 9, false)), 3)
        // With only two satellites in the fix, the state is weak instead of acquired.
        assertEquals(screen.getString(R.string.gps_fix_weak), screen.text(R.id.satellite_fix))
        // The open sheet shows satellite 3's C/N0 of 45 from the new list, with one decimal.
        assertEquals("45.0", sheet.requireView().findViewById<TextView>(R.id.sate_signal).text.toString())
        // SBAS is counted afresh with each list, as the other constellations are.
        feed(screen, status(Triple(GnssStatus.CONSTELLATION_SBAS, 120, true), Triple(gps, 3, true)), 2)
        feed(screen, status(Triple(GnssStatus.CONSTELLATION_SBAS, 120, true)), 1)
        // A count of 1 after two lists that each held SBAS 120 shows the count is replaced, not
        // added to.
        assertEquals(1, screen.sbasItem.count)

        // A column's header explains it in a tip.
        screen.findViewById<View>(R.id.satellite_head_id).performClick()
        // The tip is a popup window whose content view is the text itself.
        val tip = shadowOf(app).latestPopupWindow
        assertEquals(screen.getString(R.string.tip_satellite_id), (tip.contentView as TextView).text.toString())

        screen.findViewById<View>(R.id.satellite_more).performClick()
        AppStart.idle()
        assertTrue(screen.supportFragmentManager.findFragmentByTag("satellite_list_dialog") is SatelliteListDialog)
    }

    @Test
    fun theWarningCardSaysWhatIsOff() {
        // Opened with no permission, so the card asks for location, and clicking it requests fine
        // location only.
        val denied = open()
        assertEquals(denied.getString(R.string.satellite_need_location), denied.text(R.id.satellite_warning_text))
        denied.findViewById<View>(R.id.satellite_warning_card).performClick()
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(denied).lastRequestedPermission.requestedPermissions.single())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val screen = open()
        assertTrue(screen.findViewById<View>(R.id.satellite_warning_card).isShown)
        assertEquals(screen.getString(R.string.satellite_need_gps), screen.text(R.id.satellite_warning_text))

        // With location turned off altogether, the card asks for location again even though
        // permission is granted.
        shadowOf(locationManager).setLocationEnabled(false)
        val again = open()
        assertEquals(again.getString(R.string.satellite_need_location), again.text(R.id.satellite_warning_text))
    }
}
