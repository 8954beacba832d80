package com.garlelor.signal.ui.speed

import android.Manifest
import android.location.Location
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.satellite.GpsCallback
import app.satellite.GpsLocationSource
import app.signal.cell.WifiNetUtils
import com.garlelor.base.utils.StringUtil
import com.garlelor.signal.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButtonToggleGroup

/**
 * The speed over ground from GPS, in the unit the user picks here: km/h, mph or knots. The unit is
 * kept under "speed_unit_string", which the Other tab's location card reads too.
 */
class SpeedActivity : AppCompatActivity(), GpsCallback {
    private val locationSource = GpsLocationSource()
    private lateinit var speedText: TextView
    private var unit = "KM/H"
    private var lastSpeed: Float? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speed)
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { finish() }
        speedText = findViewById(R.id.speed_value)
        val prefs = getSharedPreferences("sp", MODE_PRIVATE)
        unit = prefs.getString("speed_unit_string", "KM/H") ?: "KM/H"
        val units = findViewById<MaterialButtonToggleGroup>(R.id.speed_units)
        units.check(UNIT_BUTTONS.getValue(unit))
        units.addOnButtonCheckedListener { _, id, checked ->
            if (!checked) return@addOnButtonCheckedListener
            unit = UNIT_BUTTONS.entries.first { it.value == id }.key
            prefs.edit().putString("speed_unit_string", unit).apply()
            show()
        }
        locationSource.callback = this
        if (!WifiNetUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            findViewById<TextView>(R.id.speed_hint).setText(R.string.location_need_location)
        }
    }

    override fun onResume() {
        super.onResume()
        if (WifiNetUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) locationSource.start(this, 1000L)
    }

    override fun onPause() {
        super.onPause()
        locationSource.stop()
    }

    /** m/s from the fix, shown in the chosen unit, as the location card converts it. */
    private fun show() {
        val metresPerSecond = lastSpeed ?: return
        val kmh = metresPerSecond * 3.6f
        val value = when (unit) {
            "MPH" -> kmh * 0.621371f
            "KN" -> kmh / 1.852f
            else -> kmh
        }
        speedText.text = StringUtil.formatOne(value, "%.1f")
    }

    override fun onLocation(location: Location) {
        lastSpeed = location.speed
        show()
    }

    override fun onSatellites(satellites: ArrayList<*>) {}

    override fun onLocationUnavailable() {
        findViewById<TextView>(R.id.speed_hint).setText(R.string.loction_need_gps)
    }

    override fun onEnabledChanged(enabled: Boolean) {
        findViewById<TextView>(R.id.speed_hint).text = if (enabled) "" else getString(R.string.loction_need_gps)
    }

    companion object {
        private val UNIT_BUTTONS = mapOf("KM/H" to R.id.speed_kmh, "MPH" to R.id.speed_mph, "KN" to R.id.speed_kn)
    }
}
