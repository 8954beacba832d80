/*
 * Formats decimal degrees as degrees, minutes and seconds text.
 */
package com.garlelor.signal.utils

import com.garlelor.base.utils.StringUtil
import kotlin.math.abs

object ConvertUtil {
    fun formatDegreesMinutesSeconds(decimalDegrees: Double?): String {
        // A null input gives the fixed zero text with whole seconds.
        if (decimalDegrees == null) return StringUtil.formatThree(
            "%d°%02d'%02d″",
            0,
            0,
            0
        )
        val degrees = decimalDegrees.toInt()
        val minutesDouble = (decimalDegrees - degrees) * 60
        val minutes = minutesDouble.toInt()
        val seconds = (minutesDouble - minutes) * 60

        // toInt truncates toward zero, so every part keeps the input's sign; abs strips it and one
        // leading minus is added. For example, -12.5 gives "-12°30'0.00″".
        val sign = if (decimalDegrees < 0) "-" else ""
        return StringUtil.formatThree(sign + "%d°%02d'%.2f″", abs(degrees), abs(minutes), abs(seconds))
    }
}
