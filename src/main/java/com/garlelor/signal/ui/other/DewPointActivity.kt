/*
 * Reads a Celsius temperature and a relative humidity from two fields. On each tap of the
 * calculate button it shows DewPointUtil's dew point to one decimal place, or an input error.
 */
package com.garlelor.signal.ui.other

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.ClickDispatcher
import com.garlelor.base.utils.StringUtil
import com.garlelor.signal.R
import com.garlelor.signal.utils.DewPointUtil
import com.google.android.material.appbar.MaterialToolbar

/** The dew point of the air temperature and relative humidity the user enters. */
class DewPointActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dew_point)
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(ClickDispatcher(19, this))
        val temperature = findViewById<EditText>(R.id.dew_temperature)
        val humidity = findViewById<EditText>(R.id.dew_humidity)
        val result = findViewById<TextView>(R.id.dew_result)
        findViewById<TextView>(R.id.dew_calculate).setOnClickListener {
            // A blank or non-numeric field parses to null and shows the error instead of throwing.
            val celsius = temperature.text.toString().toDoubleOrNull()
            val percent = humidity.text.toString().toDoubleOrNull()
            // Humidity must be above 0 and at most 100, so 0 or 120 gives the error and 100 is
            // accepted. The temperature has no range check, so -10 passes.
            result.text = if (celsius == null || percent == null || percent <= 0 || percent > 100) {
                getString(R.string.dew_point_input_error)
            } else {
                StringUtil.formatOne(DewPointUtil.dewPoint(celsius, percent), "%.1f ℃")
            }
        }
    }

    companion object {
        @JvmField
        var DEFAULT_FLAG = 0
    }
}
