package com.garlelor.signal.ui.sensor

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.device.ItemDelegate
import app.ui.ClickDispatcher
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.garlelor.ads.nativeAd.RotationAd
import com.garlelor.signal.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * The device's sensors under three headers (motion, position, environment, then the others); a
 * sensor opens its live readings. The ad carousel shows the native ads that SensorViewModel loads.
 */
class SensorActivity : AppCompatActivity() {
    private val adsModel by viewModels<SensorViewModel>()
    val adapter = object : BaseMultiItemAdapter<SensorBean>() {}.apply {
        addItemType(6, ItemDelegate(6) as BaseMultiItemAdapter.OnMultiItemAdapterListener<SensorBean, *>)
        addItemType(7, ItemDelegate(7) as BaseMultiItemAdapter.OnMultiItemAdapterListener<SensorBean, *>)
        // Sensor rows can be opened; headers cannot.
        onItemViewType { position, list -> if (list[position].expandable) 6 else 7 }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sensor)
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(ClickDispatcher(24, this))
        findViewById<RecyclerView>(R.id.sensor_list).adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.items[position]
            if (bean.expandable) {
                startActivity(Intent(this, SensorDetailActivity::class.java)
                    .putExtra("sensor_type", bean.sensorType)
                    .putExtra("sensor_name", bean.label))
            }
        }
        val sensors = getSystemService(SensorManager::class.java)?.getSensorList(Sensor.TYPE_ALL).orEmpty()
        val rows = mutableListOf<SensorBean>()
        for ((title, types) in GROUPS) {
            val members = sensors.filter { group(it.type) == types }
            if (members.isEmpty()) continue
            rows += SensorBean(false).apply { label = getString(title) }
            rows += members.map { sensor ->
                SensorBean(true).apply {
                    label = sensor.name
                    sensorType = sensor.type
                    valueCount = VALUE_COUNTS[sensor.type] ?: 1
                }
            }
        }
        adapter.submitList(rows)
        val ads = findViewById<RotationAd>(R.id.sensor_ads)
        adsModel.ads.observe(this) { ads.setAdList(it) }
    }

    companion object {
        @JvmField
        var DEFAULT_FLAG = 0

        private const val MOTION = 0
        private const val POSITION = 1
        private const val ENVIRONMENT = 2
        private const val OTHER = 3

        private val GROUPS = listOf(
            R.string.sensor_group_motion to MOTION, R.string.sensor_group_position to POSITION,
            R.string.sensor_group_environment to ENVIRONMENT, R.string.sensor_group_other to OTHER,
        )

        /** How many values a reading of the type has. */
        val VALUE_COUNTS = mapOf(
            Sensor.TYPE_ACCELEROMETER to 3, Sensor.TYPE_GYROSCOPE to 3, Sensor.TYPE_GRAVITY to 3,
            Sensor.TYPE_LINEAR_ACCELERATION to 3, Sensor.TYPE_ROTATION_VECTOR to 4, Sensor.TYPE_MAGNETIC_FIELD to 3,
            @Suppress("DEPRECATION") Sensor.TYPE_ORIENTATION to 3, Sensor.TYPE_GAME_ROTATION_VECTOR to 4,
        )

        private fun group(type: Int) = when (type) {
            Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_GRAVITY, Sensor.TYPE_LINEAR_ACCELERATION,
            Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_STEP_COUNTER, Sensor.TYPE_STEP_DETECTOR -> MOTION
            Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_PROXIMITY, Sensor.TYPE_GAME_ROTATION_VECTOR,
            @Suppress("DEPRECATION") Sensor.TYPE_ORIENTATION -> POSITION
            Sensor.TYPE_LIGHT, Sensor.TYPE_PRESSURE, Sensor.TYPE_AMBIENT_TEMPERATURE, Sensor.TYPE_RELATIVE_HUMIDITY,
            @Suppress("DEPRECATION") Sensor.TYPE_TEMPERATURE -> ENVIRONMENT
            else -> OTHER
        }
    }
}
