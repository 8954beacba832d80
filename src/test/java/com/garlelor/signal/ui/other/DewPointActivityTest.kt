/*
 * Drives two screens through Robolectric and checks that the toolbar's up button finishes each of
 * them. The dew point screen is opened by clicking its entry on the Other tab and is built from
 * the intent that click started, so the tab's launch is covered too. The test then checks the
 * calculated results and the input error. The CPU information screen is built directly and is
 * checked for text read from the cpuinfo and cpufreq files.
 */
package com.garlelor.signal.ui.other

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garlelor.signal.AppStart
import com.garlelor.signal.R
import com.garlelor.signal.device.CpuInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DewPointActivityTest {
    @After
    fun closeAll() = AppStart.closeAll()

    @Test
    fun dewPointFromTheOtherTabsTool() {
        val main = AppStart.mainOnTab(R.id.navigation_other)
        main.findViewById<View>(R.id.other_dew_point).performClick()
        val screen = AppStart.start(Robolectric.buildActivity(DewPointActivity::class.java, shadowOf(main).nextStartedActivity))
        // Each call overwrites both fields, clicks calculate and reads the result view, so the
        // calls share one screen but do not depend on each other.
        fun dewPoint(temperature: String, humidity: String): String {
            screen.findViewById<EditText>(R.id.dew_temperature).setText(temperature)
            screen.findViewById<EditText>(R.id.dew_humidity).setText(humidity)
            screen.findViewById<View>(R.id.dew_calculate).performClick()
            return screen.findViewById<TextView>(R.id.dew_result).text.toString()
        }
        assertEquals("16.7 ℃", dewPoint("25", "60"))
        assertEquals("8.4 ℃", dewPoint("10", "90"))
        // An empty temperature and a zero humidity both give the input error text instead of a
        // number.
        assertEquals(screen.getString(R.string.dew_point_input_error), dewPoint("", "60"))
        assertEquals(screen.getString(R.string.dew_point_input_error), dewPoint("20", "0"))

        screen.navigateUp()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun cpuScreenShowsTheCpuFilesAndClosesFromItsToolbar() {
        val screen = AppStart.start(Robolectric.buildActivity(CpuInfoActivity::class.java))
        // The host's own /proc/cpuinfo and cpufreq files stand in for the device's.
        val text = screen.findViewById<TextView>(R.id.cpu_info_text).text
        assertTrue(text.contains("processor") && text.contains("cpu0: "))
        screen.navigateUp()
        assertTrue(screen.isFinishing)
    }

    /**
     * Both tests use this helper, so each screen must have a view with the id toolbar for
     * AppStart.pressUp to act on.
     */
    private fun android.app.Activity.navigateUp() =
        AppStart.pressUp(findViewById(R.id.toolbar))
}
