/*
 * Checks that SignalLevelUtil maps a dBm reading to a level from 0 to 4 for each radio type, with
 * -1 for readings out of range. It also checks that getThresholds gives, for levels 1 to 4, a
 * value that maps back to that same level.
 */
package com.garlelor.signal.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignalLevelUtilTest {
    @Test
    fun levelStepsDownAtEachBoundaryAndRejectsOutOfRange() {
        // For lte, -85 gives 4, -100 gives 2 and -116 gives 0. -141 lies below the lte range and
        // -50 above the gsm one, so both give -1.
        assertEquals(4, SignalLevelUtil.getSignalLevel(-85, "lte"))
        assertEquals(2, SignalLevelUtil.getSignalLevel(-100, "lte"))
        assertEquals(0, SignalLevelUtil.getSignalLevel(-116, "lte"))
        assertEquals(-1, SignalLevelUtil.getSignalLevel(-141, "lte"))
        assertEquals(-1, SignalLevelUtil.getSignalLevel(-50, "gsm"))
        // Unknown types fall back to the gsm boundaries.
        assertEquals(SignalLevelUtil.getSignalLevel(-100, "gsm"), SignalLevelUtil.getSignalLevel(-100, "x"))
    }

    @Test
    fun thresholdsMatchTheLevelBoundaries() {
        for (type in listOf("gsm", "lte", "wcdma", "cdma", "tdscdma", "nr")) {
            val t = SignalLevelUtil.getThresholds(type)
            // Each threshold, read as an Int, must itself fall in its own level, so the boundaries
            // are inclusive; index 0 is not checked.
            for (level in 1..4) assertEquals(type, level, SignalLevelUtil.getSignalLevel(t[level].toInt(), type))
        }
    }
}
