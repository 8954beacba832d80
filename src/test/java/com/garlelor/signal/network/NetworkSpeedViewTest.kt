/*
 * Drives the network speed widget inside the running main screen. The test sets TrafficStats
 * totals through Robolectric's shadow and adds the inflated layout to the activity's content, so
 * the widget is attached. It then moves the clock forward so the widget takes its next reading.
 * Expected texts are built from the app's own format strings filled by Formatter, so the checks
 * hold in any locale.
 */
package com.garlelor.signal.network

import android.text.format.Formatter
import android.view.ViewGroup
import com.garlelor.signal.AppStart
import com.garlelor.signal.R
import com.garlelor.signal.databinding.ViewNetworkSpeedBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowTrafficStats
import java.time.Duration

/** The speed widget in the running app, fed two TrafficStats readings one second apart. */
@RunWith(RobolectricTestRunner::class)
class NetworkSpeedViewTest {
    @After
    fun closeAll() = AppStart.closeAll()

    @Test
    fun showsBytesPerSecondWhileAttached() {
        val main = AppStart.mainOnTab(R.id.navigation_other)
        ShadowTrafficStats.setTotalTxBytes(1000)
        ShadowTrafficStats.setTotalRxBytes(5000)
        val content = main.findViewById<ViewGroup>(android.R.id.content)
        val view = main.layoutInflater.inflate(R.layout.view_network_speed, content, false)
        content.addView(view)
        AppStart.idle()
        val up = ViewNetworkSpeedBinding.bind(view).uploadSpeedTextView
        val down = ViewNetworkSpeedBinding.bind(view).downloadSpeedTextView
        // One reading is only the base: nothing is shown yet.
        assertEquals("", up.text.toString())

        // 3048 minus 1000 is 2048 bytes sent in the one second, and the received total grows by
        // exactly 1_048_576, so both texts must show those amounts per second.
        ShadowTrafficStats.setTotalTxBytes(3048)
        ShadowTrafficStats.setTotalRxBytes(5000 + 1_048_576)
        AppStart.idle(Duration.ofSeconds(1))
        assertEquals(main.getString(R.string.network_speed_up, Formatter.formatFileSize(main, 2048)), up.text.toString())
        assertEquals(main.getString(R.string.network_speed_down, Formatter.formatFileSize(main, 1_048_576)), down.text.toString())

        // Detached, the widget stops reading.
        content.removeView(view)
        // A new upload total and two more seconds would change the upload text if the widget still
        // read, so the text must still hold the 2048 reading.
        ShadowTrafficStats.setTotalTxBytes(9000)
        AppStart.idle(Duration.ofSeconds(2))
        assertEquals(main.getString(R.string.network_speed_up, Formatter.formatFileSize(main, 2048)), up.text.toString())
    }
}
