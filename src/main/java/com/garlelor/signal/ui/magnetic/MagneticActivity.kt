/*
 * The activity listens to the default magnetic-field sensor at UI rate between onResume and
 * onPause. Each event shows the three axes, updates the gauge and the bar through show, and
 * appends the strength and a smoothed mean to the trend view, trimmed to its sample count. Moving
 * the slider sets the gauge's maxValue and redraws the bar at once; the trend takes the new
 * maximum on the next event.
 */
package com.garlelor.signal.ui.magnetic

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import app.binding.MagneticBinding
import app.ui.ClickDispatcher
import com.garlelor.base.utils.StringUtil
import com.garlelor.signal.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.slider.Slider
import kotlin.math.sqrt

/**
 * The magnetic field's strength in µT from the magnetometer: a gauge, a bar, the three axes and
 * the last minute's trend. The slider sets the top of the gauge and the bar.
 */
class MagneticActivity : AppCompatActivity(), SensorEventListener {
    lateinit var binding: MagneticBinding
    private var sensorManager: SensorManager? = null
    private var magnetometer: Sensor? = null
    /**
     * Null until the first event, which seeds the mean with that event's strength.
     */
    private var average: Float? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_magnetic, null, false) as LinearLayoutCompat
        binding = MagneticBinding(
            root, root.findViewById<AppBarLayout>(R.id.app_bar), root.findViewById<RelativeLayout>(R.id.magnetic_content),
            root.findViewById(R.id.magnetic_values), root.findViewById<LinearProgressIndicator>(R.id.magnetic_progress),
            root.findViewById<BatteryTrendView>(R.id.magnetic_trend), root.findViewById<MagneticView>(R.id.magnetic_view),
            root.findViewById<Slider>(R.id.magnetic_range), root.findViewById<TextView>(R.id.magnetic_axes),
            root.findViewById<Toolbar>(R.id.toolbar),
        )
        setContentView(root)
        val toolbar = binding.statusView as Toolbar
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(ClickDispatcher(17, this))
        (binding.trendView as BatteryTrendView).unit = "µT"
        (binding.slider as Slider).addOnChangeListener { _, value, _ ->
            (binding.magneticView as MagneticView).maxValue = value
            // Redraws the bar with the last strength against the new top, without waiting for a
            // sensor event.
            show((binding.magneticView as MagneticView).value)
        }
        sensorManager = getSystemService(SensorManager::class.java)
        magnetometer = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        // Without a sensor nothing is registered in onResume, and the label shows the message
        // instead.
        if (magnetometer == null) binding.label.setText(R.string.magnetic_no_sensor)
    }

    override fun onResume() {
        super.onResume()
        magnetometer?.let { sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_UI) }
    }

    override fun onPause() {
        super.onPause()
        // Unregistering keeps the sensor off while the screen is not shown.
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor?.type != Sensor.TYPE_MAGNETIC_FIELD) return
        val (x, y, z) = Triple(event.values[0], event.values[1], event.values[2])
        // The strength is the vector's length, e.g. axes 30, 40 and 0 give 50 µT.
        val strength = sqrt(x * x + y * y + z * z)
        binding.label.text = StringUtil.formatOne(x, "x %.1f  ") + StringUtil.formatOne(y, "y %.1f  ") +
            StringUtil.formatOne(z, "z %.1f µT")
        show(strength)
        // The second line is the running mean, so a sudden change stands out from it.
        average = average?.let { it * 0.9f + strength * 0.1f } ?: strength
        // The mean weights the new reading by 0.1, so a jump from 50 to 100 moves it only to 55 at
        // first.
        val trend = binding.trendView as BatteryTrendView
        trend.currentSeries.addLast(strength)
        trend.referenceSeries.addLast(average)
        // Both series are trimmed together, so they keep the same length and their points stay
        // aligned.
        while (trend.currentSeries.size > trend.sampleCount) {
            trend.currentSeries.removeFirst()
            trend.referenceSeries.removeFirst()
        }
        trend.maxValue = (binding.magneticView as MagneticView).maxValue
        trend.invalidate()
    }

    private fun show(strength: Float) {
        val gauge = binding.magneticView as MagneticView
        // The bar is the strength as a percent of the gauge's maxValue, clamped to 0 to 100: 50 µT
        // against 200 gives 25, and 250 gives 100.
        gauge.value = strength
        (binding.valueView as LinearProgressIndicator).progress = (strength / gauge.maxValue * 100).toInt().coerceIn(0, 100)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        @JvmField
        var DEFAULT_FLAG = 0
    }
}
