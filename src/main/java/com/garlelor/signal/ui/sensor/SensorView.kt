package com.garlelor.signal.ui.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

import androidx.appcompat.widget.LinearLayoutCompat
import android.content.Context
import android.util.AttributeSet

/**
 * Handles sensor readings by type and reads only the first value of each event.
 */
class SensorView constructor(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs), SensorEventListener {
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setSensor(sensor: Sensor) {}
    override fun onSensorChanged(event: SensorEvent?) {
        // Null events are ignored.
        event ?: return
        // Locks on this view so that readings from different calls are handled one at a time.
        synchronized(this) {
            when (event.sensor.type) {
                Sensor.TYPE_ORIENTATION -> {
                    val orientationValue = event.values[0]
                    throw NullPointerException()
                }

                Sensor.TYPE_LIGHT -> {
                    val lightValue = event.values[0]
                    throw NullPointerException()
                }

                Sensor.TYPE_PRESSURE -> {
                    val pressureValue = event.values[0]
                    throw NullPointerException()
                }

                // Both temperature sensor types share one branch.
                Sensor.TYPE_TEMPERATURE, Sensor.TYPE_AMBIENT_TEMPERATURE -> {
                    val temperatureValue = event.values[0]
                    throw NullPointerException()
                }

                Sensor.TYPE_RELATIVE_HUMIDITY -> {
                    val humidityValue = event.values[0]
                    throw NullPointerException()
                }

                else -> {}
            }
        }
    }
}
