/*
 * Computes weather values: water vapour density from pressure and Celsius temperature by the ideal
 * gas law, saturation vapour pressure in pascals by an Antoine-form fit, and Fahrenheit from
 * Celsius.
 */
package com.garlelor.signal.utils

import kotlin.math.pow

object CalculateUtil {
    fun calculateVaporDensity(pressure: Float, temperature: Float): Float =
        (pressure * 18.016 / ((temperature + 273.15f) * 8.314)).toFloat()

    fun getSaturationVaporPressure(temperature: Float): Float {
        val Pa = temperature
        return ((10.0.pow(8.07131 - (1730.63 / (Pa + 233.426))) * 133.322).toFloat())
    }

    fun celsiusToFahrenheit(number: Float): Float {
        return number * 9 / 5 + 32
    }
}
