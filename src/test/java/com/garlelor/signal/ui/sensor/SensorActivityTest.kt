/*
 * Drives the sensor list and the sensor detail screens with fake sensors registered on the shadow
 * SensorManager, then checks grouping, row taps and how readings are formatted. Each test
 * registers its sensors with addSensor before opening any screen. Navigation runs from the Other
 * tab's sensor row to SensorActivity and, by a row tap, to SensorDetailActivity; each started
 * intent is replayed into a new controller through AppStart.start. Readings reach the detail
 * screen only through sendSensorEventToListeners, so each value check follows a send.
 */
package com.garlelor.signal.ui.sensor

import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SensorActivityTest {
    /**
     * The application's SensorManager; its shadow is where addSensor registers sensors and where
     * the tests send events from.
     */
    private val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)

    /**
     * Runs after each test so that activities opened through AppStart do not carry over into the
     * next test.
     */
    @After
    fun closeAll() = AppStart.closeAll()

    /**
     * Creates a shadow sensor of the given type, names it and registers it with the shadow
     * manager. It returns the Sensor so a test can address events to it or compare it with
     * getDefaultSensor.
     */
    private fun addSensor(type: Int, name: String) = ShadowSensor.newInstance(type).also {
        shadowOf(it).setName(name)
        shadowOf(sensors).addSensor(it)
    }

    @Test
    fun sensorsByGroupAndTheBarometersLiveReading() {
        addSensor(Sensor.TYPE_ACCELEROMETER, "Fed accelerometer")
        val barometer = addSensor(Sensor.TYPE_PRESSURE, "Fed barometer")
        // Opens the Other tab, taps its sensor row and starts SensorActivity from the intent the
        // main screen fired.
        val main = AppStart.mainOnTab(R.id.navigation_other)
        main.findViewById<View>(R.id.other_sensor).performClick()
        val list = AppStart.start(Robolectric.buildActivity(SensorActivity::class.java, shadowOf(main).nextStartedActivity))
        val rows = list.adapter.items
        // Group headers and sensors alternate: the accelerometer falls under the motion header and
        // the barometer under the environment header, in that order.
        assertEquals(
            listOf(list.getString(R.string.sensor_group_motion), "Fed accelerometer", list.getString(R.string.sensor_group_environment), "Fed barometer"),
            rows.map { it.label },
        )
        // Headers are not expandable and sensor rows are, position by position with the labels
        // above.
        assertEquals(listOf(false, true, false, true), rows.map { it.expandable })

        // A header opens nothing; the barometer opens its readings.
        val recycler = list.findViewById<RecyclerView>(R.id.sensor_list)
        // Drops intents already started, so the null check below sees only what the header tap
        // started.
        shadowOf(list).clearNextStartedActivities()
        // Position 2 is the environment header.
        recycler.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(null, shadowOf(list).nextStartedActivity)
        // Position 3 is the barometer row.
        recycler.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val detail = AppStart.start(Robolectric.buildActivity(SensorDetailActivity::class.java, shadowOf(list).nextStartedActivity))
        assertEquals("Fed barometer", detail.title)
        // Sends one pressure value, 1013.25, to every listener registered for the barometer.
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(barometer).setValues(floatArrayOf(1013.25f)).build()
        )
        // The raw values field prints each value with three decimals, so 1013.25 becomes 1013.250.
        assertEquals("1013.250", detail.findViewById<TextView>(R.id.sensor_values).text.toString())
        val sensorView = detail.findViewById<SensorView>(R.id.sensor_view)
        // The SensorView's first child shows one decimal with the hPa unit, so 1013.25 rounds to
        // 1013.3.
        assertEquals("1013.3 hPa", (sensorView.getChildAt(0) as TextView).text.toString())
        // For a pressure sensor, the dial container holds a PressureView as its first child.
        assertTrue(detail.findViewById<android.widget.LinearLayout>(R.id.sensor_dial).getChildAt(0) is PressureView)
    }

    /** Other tab, Sensors, then the row labelled with the sensor's name. */
    private fun openDetail(sensor: Sensor): SensorDetailActivity {
        val main = AppStart.mainOnTab(R.id.navigation_other)
        main.findViewById<View>(R.id.other_sensor).performClick()
        val list = AppStart.start(Robolectric.buildActivity(SensorActivity::class.java, shadowOf(main).nextStartedActivity))
        // Finds the row by its label. indexOfFirst gives -1 when no label matches, no view holder
        // exists there, and the !! below then fails the test.
        val position = list.adapter.items.indexOfFirst { it.label == sensor.name }
        list.findViewById<RecyclerView>(R.id.sensor_list).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return AppStart.start(Robolectric.buildActivity(SensorDetailActivity::class.java, shadowOf(list).nextStartedActivity))
    }

    @Test
    fun theLightSensorThatIsNotTheDefaultOpensItself() {
        val front = addSensor(Sensor.TYPE_LIGHT, "Front light")
        val rear = addSensor(Sensor.TYPE_LIGHT, "Rear light")
        // ShadowSensor has no vendor setter.
        ReflectionHelpers.setField(front, "mVendor", "FrontCo")
        ReflectionHelpers.setField(rear, "mVendor", "RearCo")
        // The shadow keeps sensors in hash order, so the default one changes from run to run: tap the other.
        val default = sensors.getDefaultSensor(Sensor.TYPE_LIGHT)
        // Takes whichever light sensor is not the default, so the check shows that the detail
        // screen follows the tapped sensor and not getDefaultSensor.
        val tapped = if (default == front) rear else front
        val detail = openDetail(tapped)
        assertEquals(tapped.name, detail.title)
        // The info text opens with the vendor line, carrying the vendor set by reflection above.
        assertTrue(detail.findViewById<TextView>(R.id.sensor_info).text.startsWith("Vendor: ${tapped.vendor}\n"))
        val values = detail.findViewById<TextView>(R.id.sensor_values)
        // Keeps the text as shown before any reading, to prove that the next event leaves it
        // unchanged.
        val empty = values.text.toString()
        // This event reaches only the default sensor's listeners and must not change the tapped
        // sensor's values.
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(default).setValues(floatArrayOf(10f)).build(), default
        )
        assertEquals(empty, values.text.toString())
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(tapped).setValues(floatArrayOf(250f)).build(), tapped
        )
        // A reading of 250 for the tapped sensor shows as 250.000.
        assertEquals("250.000", values.text.toString())
    }

    @Test
    fun aSensorWithNoListedValueCountShowsEveryValue() {
        val gyro = addSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED, "Raw gyroscope")
        val detail = openDetail(gyro)
        // Six values: the screen has no listed count to cut them to, per the test name.
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(gyro).setValues(floatArrayOf(1f, 2f, 3f, 0.5f, 0.25f, 0.125f)).build()
        )
        // All six values appear, one per line and each with three decimals.
        assertEquals("1.000\n2.000\n3.000\n0.500\n0.250\n0.125", detail.findViewById<TextView>(R.id.sensor_values).text.toString())
    }
}
