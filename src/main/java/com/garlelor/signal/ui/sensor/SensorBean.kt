/*
 * Describes one sensor row: its icon, label, sensor type (-1 until set), value count and fixed
 * expandability.
 */
package com.garlelor.signal.ui.sensor

import com.garlelor.signal.R

class SensorBean {
    val expandable: Boolean
    var iconRes = R.drawable.ic_sensor
    lateinit var label: String
    var sensorType = -1
    var valueCount = 0

    constructor(expandable: Boolean) {
        this.expandable = expandable
    }
}
