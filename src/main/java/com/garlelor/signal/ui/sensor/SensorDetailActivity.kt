package com.garlelor.signal.ui.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.ClickDispatcher
import com.garlelor.base.utils.StringUtil
import com.garlelor.signal.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * One sensor: its maker, range and power, and its live readings, every value of each reading, with
 * SensorView for the one-value kinds and the barometer's dial for pressure.
 */
class SensorDetailActivity : AppCompatActivity(), SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    private var pressureView: PressureView? = null
    private lateinit var values: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sensor_detail)
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(ClickDispatcher(25, this))
        val name = intent.getStringExtra("sensor_name")
        title = name
        values = findViewById(R.id.sensor_values)
        sensorManager = getSystemService(SensorManager::class.java)
        // Of the sensors of that type, the one whose name the list passed.
        sensor = sensorManager?.getSensorList(intent.getIntExtra("sensor_type", -1))?.firstOrNull { it.name == name }
        val info = findViewById<TextView>(R.id.sensor_info)
        val found = sensor ?: run {
            info.setText(R.string.sensor_missing)
            return
        }
        info.text = getString(R.string.sensor_info, found.vendor, found.maximumRange, found.resolution, found.power)
        findViewById<SensorView>(R.id.sensor_view).setSensor(found)
        if (found.type == Sensor.TYPE_PRESSURE) {
            pressureView = PressureView(this).also { findViewById<LinearLayout>(R.id.sensor_dial).addView(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        sensor?.let { sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_UI) }
    }

    override fun onPause() {
        super.onPause()
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val count = SensorActivity.VALUE_COUNTS[event.sensor.type] ?: event.values.size
        values.text = event.values.take(count).joinToString("\n") { StringUtil.formatOne(it, "%.3f") }
        // The dial reads thousands of hPa.
        pressureView?.pressure = event.values[0] / 1000f
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        @JvmField
        var DEFAULT_FLAG = 0
    }
}
