/*
 * Nests DistanceFilter, whose mutable distance starts at 0.0 and is exposed as a public Java
 * field.
 */
package com.garlelor.signal.utils

object RangingUtil {
    class DistanceFilter {
        @JvmField
        var distance: Double = 0.0
    }
}
