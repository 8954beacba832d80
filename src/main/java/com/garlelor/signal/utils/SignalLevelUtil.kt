/*
 * Turns cell signal readings into display levels. getSignalType maps a CellSignalStrength subclass
 * to a type key, getThresholds gives that key's range and boundaries, and getSignalLevel converts
 * a signal value to a level from 0 to 4, or -1 when out of range. The six values from
 * getThresholds are the lower bound, the four boundaries and the upper bound that getSignalLevel
 * hardcodes, so the two must be changed together.
 */
package com.garlelor.signal.utils

import android.os.Build
import android.telephony.CellSignalStrength
import android.telephony.CellSignalStrengthCdma
import android.telephony.CellSignalStrengthGsm
import android.telephony.CellSignalStrengthLte
import android.telephony.CellSignalStrengthNr
import android.telephony.CellSignalStrengthTdscdma
import android.telephony.CellSignalStrengthWcdma

object SignalLevelUtil {
    /**
     * 获取各网络类型的阈值数组
     */
    fun getThresholds(networkType: String): FloatArray {
        return when (networkType) {
            "gsm" -> floatArrayOf(-113f, -107f, -103f, -97f, -89f, -51f)
            "lte" -> floatArrayOf(-140f, -115f, -105f, -95f, -85f, -43f)
            "wcdma" -> floatArrayOf(-120f, -115f, -105f, -95f, -85f, -24f)
            "cdma" -> floatArrayOf(-120f, -100f, -95f, -85f, -75f, 0f)
            "tdscdma" -> floatArrayOf(-120f, -110f, -97f, -73f, -49f, -24f)
            "nr" -> floatArrayOf(-140f, -110f, -90f, -80f, -65f, -44f)
            else -> floatArrayOf(-113f, -107f, -103f, -97f, -89f, -51f)
        }
    }

    /**
     * 获取移动网络类型
     */
    fun getSignalType(strength: CellSignalStrength?): String {
        // The else belongs to the inner SDK check, so a null strength skips both branches and
        // falls through to "gsm"; the TD-SCDMA and NR classes are matched only from Android Q,
        // where they were added.
        if (strength != null) if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            when (strength) {
                is CellSignalStrengthCdma -> return "cdma"
                is CellSignalStrengthGsm -> return "gsm"
                is CellSignalStrengthLte -> return "lte"
                is CellSignalStrengthWcdma -> return "wcdma"
                is CellSignalStrengthTdscdma -> return "tdscdma"
                is CellSignalStrengthNr -> return "nr"
            }
        } else {
            when (strength) {
                is CellSignalStrengthCdma -> return "cdma"
                is CellSignalStrengthGsm -> return "gsm"
                is CellSignalStrengthLte -> return "lte"
                is CellSignalStrengthWcdma -> return "wcdma"
            }
        }
        return "gsm"
    }

    /**
     * 计算移动信号级别
     * @param signal 信号
     */
    fun getSignalLevel(signal: Int, networkType: String): Int {
        val thresholds: FloatArray
        when (networkType) {
            "gsm" -> {
                thresholds = floatArrayOf(-107f, -103f, -97f, -89f)
                // Bounds are inclusive: for gsm, -113 and -51 are accepted, while -114 and -50
                // give -1.
                if (-113 > signal || signal > -51) return -1
            }

            "lte" -> {
                thresholds = floatArrayOf(-115f, -105f, -95f, -85f)
                if (-140 > signal || signal > -43) return -1
            }

            "wcdma" -> {
                thresholds = floatArrayOf(-115f, -105f, -95f, -85f)
                if (-120 > signal || signal > -24) return -1
            }

            "cdma" -> {
                thresholds = floatArrayOf(-100f, -95f, -85f, -75f)
                if (-120 > signal || signal > 0) return -1
            }

            "tdscdma" -> {
                thresholds = floatArrayOf(-110f, -97f, -73f, -49f)
                if (-120 > signal || signal > -24) return -1
            }

            "nr" -> {
                thresholds = floatArrayOf(-110f, -90f, -80f, -65f)
                if (-140 > signal || signal > -44) return -1
            }

            else -> {
                thresholds = floatArrayOf(-107f, -103f, -97f, -89f)
                if (-113 > signal || signal > -51) return -1
            }
        }

        var level = 4
        // Steps down while the signal is below the next boundary. For lte, -100 is below -85 and
        // -95 but not below -105, giving level 2. A value equal to a boundary keeps the higher
        // level, so -85 gives 4.
        while (level > 0 && signal < thresholds[level - 1]) {
            level--
        }

        return level
    }
}
