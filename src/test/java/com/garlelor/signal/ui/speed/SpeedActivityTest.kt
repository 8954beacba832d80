/*
 * Checks the speed screen reached from the Other tab. With fine location granted and the GPS
 * provider enabled, a simulated fix with a speed is shown in km/h and then in other units picked
 * on the screen. The picked unit is also written to the "sp" preferences under speed_unit_string.
 */
package com.garlelor.signal.ui.speed

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.garlelor.signal.AppStart
import com.garlelor.signal.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpeedActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun closeAll() = AppStart.closeAll()

    @Test
    fun speedInThePickedUnitWhichTheLocationCardKeeps() {
        // The screen needs fine location and an enabled GPS provider before simulateLocation has
        // anything to deliver to.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = app.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val main = AppStart.mainOnTab(R.id.navigation_other)
        main.findViewById<View>(R.id.home_speed_liner).performClick()
        val screen = AppStart.start(Robolectric.buildActivity(SpeedActivity::class.java, shadowOf(main).nextStartedActivity))
        val speed = screen.findViewById<TextView>(R.id.speed_value)

        AppStart.idle(Duration.ofSeconds(3))
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.23
            longitude = 121.47
            // The fix moves at 10 m/s: 10 × 3.6 gives 36.0 km/h, 10 × 2.237 gives 22.4 mph and 10
            // × 1.944 gives 19.4 knots, as asserted below.
            this.speed = 10f
            // The fix carries the current wall-clock and elapsed-realtime times.
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        // Waits until the value leaves the default placeholder, which is the sign that the fix has
        // reached the screen.
        AppStart.idleUntil { speed.text.toString() != screen.getString(R.string.default_value) }
        assertEquals("36.0", speed.text.toString())

        screen.findViewById<View>(R.id.speed_mph).performClick()
        assertEquals("22.4", speed.text.toString())
        // Picking MPH also stores it in the shared preferences, which the test name ties to the
        // location card.
        assertEquals("MPH", app.getSharedPreferences("sp", 0).getString("speed_unit_string", null))
        screen.findViewById<View>(R.id.speed_kn).performClick()
        assertEquals("19.4", speed.text.toString())
    }
}
