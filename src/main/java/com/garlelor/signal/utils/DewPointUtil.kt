package com.garlelor.signal.utils

import kotlin.math.ln

/** The dew point by the Magnus formula. */
object DewPointUtil {
    private const val B = 17.62
    private const val C = 243.12

    /** In °C, from the air temperature in °C and the relative humidity in percent. */
    @JvmStatic
    fun dewPoint(celsius: Double, humidityPercent: Double): Double {
        val gamma = ln(humidityPercent / 100) + B * celsius / (C + celsius)
        return C * gamma / (B - gamma)
    }
}
