/*
 * Holds color ints parsed with full alpha from hex strings when the object is first used, plus a
 * private list of five status codes.
 */
package com.garlelor.signal.utils

import android.graphics.Color

object TestData {
    val DouguoColor = Color.parseColor("#FAD455")
    val ZhongguoColor = Color.parseColor("#FA8855")
    val LiguoColor = Color.parseColor("#87BDE3")
    val ShenjiguoColor = Color.parseColor("#5F76FA")
    val HaiyingColor = Color.parseColor("#E55D5D")
    val YunyiColor = Color.parseColor("#46D0C1")
    val WangZheColor = Color.parseColor("#B58EEA")
    val HuangHouColor = Color.parseColor("#E9DFD5")
    val HuangErColor = Color.parseColor("#EA8EE6")


    private val statusCodes = listOf(0x05, 0x06, 0x03, 0x01, 0x04)

}
