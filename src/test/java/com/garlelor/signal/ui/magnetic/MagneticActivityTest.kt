/*
 * Opens the magnetometer screen from the Other tab and pushes sensor events through Robolectric's
 * SensorManager shadow. One event of 30, 40 and 0 µT is checked on each view it drives: the field
 * value, the axis text, the progress bar and the trend series. Moving the range slider rescales
 * the bar, and the toolbar's up button finishes the screen. With no magnetometer added, the axis
 * text carries the no-sensor message instead.
 */
package com.garlelor.signal.ui.magnetic

import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.TextView
import com.garlelor.signal.AppStart
import com.garlelor.signal.R
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.slider.Slider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class MagneticActivityTest {
    private val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)

    @After
    fun closeAll() = AppStart.closeAll()

    private fun open(): MagneticActivity {
        val main = AppStart.mainOnTab(R.id.navigation_other)
        main.findViewById<View>(R.id.other_magnetic).performClick()
        return AppStart.start(Robolectric.buildActivity(MagneticActivity::class.java, shadowOf(main).nextStartedActivity))
    }

    @Test
    fun fieldStrengthFromTheMagnetometer() {
        val magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
        // The sensor is added before open(); the second test shows that a screen opened without
        // one reports no sensor.
        shadowOf(sensors).addSensor(magnetometer)
        val screen = open()
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(floatArrayOf(30f, 40f, 0f)).build()
        )
        // The strength is the vector length: sqrt(30² + 40² + 0²) = 50.
        assertEquals(50f, screen.findViewById<MagneticView>(R.id.magnetic_view).value)
        assertEquals("x 30.0  y 40.0  z 0.0 µT", screen.findViewById<TextView>(R.id.magnetic_axes).text.toString())
        assertEquals(25, screen.findViewById<LinearProgressIndicator>(R.id.magnetic_progress).progress)
        assertTrue(screen.findViewById<BatteryTrendView>(R.id.magnetic_trend).currentSeries.contains(50f))

        // A wider range puts the same reading lower on the bar.
        screen.findViewById<Slider>(R.id.magnetic_range).value = 500f
        // 50 of a 500 range is 10 percent; the earlier 25 matches 50 being a quarter of the
        // starting range.
        assertEquals(10, screen.findViewById<LinearProgressIndicator>(R.id.magnetic_progress).progress)

        AppStart.pressUp(screen.findViewById(R.id.toolbar))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withoutAMagnetometerTheScreenSaysSo() {
        val screen = open()
        assertEquals(screen.getString(R.string.magnetic_no_sensor), screen.findViewById<TextView>(R.id.magnetic_axes).text.toString())
    }
}
