/*
 * Shows one sensor's latest reading as large text, and keeps the listener registered only while a
 * sensor is set and the view is attached to a window.
 */
package com.garlelor.signal.ui.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

import androidx.appcompat.widget.LinearLayoutCompat
import android.content.Context
import android.hardware.SensorManager
import android.util.AttributeSet
import android.widget.TextView
import com.garlelor.base.utils.StringUtil

/**
 * Handles sensor readings by type and reads only the first value of each event: orientation,
 * light, pressure, temperature and humidity show it with their unit while the view is attached.
 */
class SensorView constructor(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs), SensorEventListener {
    private val valueText = TextView(context).apply { textSize = 32f }
    private var sensor: Sensor? = null
    /**
     * This may be null, so every call goes through ?. and then does nothing.
     */
    private val sensorManager = context.getSystemService(SensorManager::class.java)

    init {
        addView(valueText)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This covers a sensor that was set before attachment; setSensor handles the case where
        // the view is already attached.
        sensor?.let { sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_UI) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering without a sensor drops every sensor this listener holds, so no events
        // arrive while the view is detached.
        sensorManager?.unregisterListener(this)
    }

    fun setSensor(sensor: Sensor) {
        // The old sensor is dropped first, so a swap never leaves two sensors writing to the same
        // text.
        this.sensor?.let { sensorManager?.unregisterListener(this, it) }
        this.sensor = sensor
        if (isAttachedToWindow) sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }
    override fun onSensorChanged(event: SensorEvent?) {
        event ?: return
        synchronized(this) {
            // The branch follows the event's own sensor type, not the stored sensor, and any other
            // type leaves the text unchanged.
            when (event.sensor.type) {
                Sensor.TYPE_ORIENTATION -> {
                    val orientationValue = event.values[0]
                    valueText.text = StringUtil.formatOne(orientationValue, "%.1f°")
                }

                Sensor.TYPE_LIGHT -> {
                    val lightValue = event.values[0]
                    valueText.text = StringUtil.formatOne(lightValue, "%.1f lx")
                }

                Sensor.TYPE_PRESSURE -> {
                    val pressureValue = event.values[0]
                    valueText.text = StringUtil.formatOne(pressureValue, "%.1f hPa")
                }

                Sensor.TYPE_TEMPERATURE, Sensor.TYPE_AMBIENT_TEMPERATURE -> {
                    val temperatureValue = event.values[0]
                    valueText.text = StringUtil.formatOne(temperatureValue, "%.1f ℃")
                }

                Sensor.TYPE_RELATIVE_HUMIDITY -> {
                    val humidityValue = event.values[0]
                    valueText.text = StringUtil.formatOne(humidityValue, "%.1f %%")
                }

                else -> {}
            }
        }
    }
}
