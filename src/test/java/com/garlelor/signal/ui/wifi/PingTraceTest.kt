/*
 * Runs the ping and traceroute tools, opened from the Other tab, against loopback and an
 * unresolvable name, and checks the statistics, output, hop rows and history they show. Both tools
 * run in the background, so each test types a host, taps start and then polls with
 * AppStart.idleUntil until the start button's label, or the copy button's visibility, shows that
 * the run has ended. Traceroute history goes through TraceDataRoom's shared database instance,
 * which closeAll closes and sets to null after each test so that the next test opens its own.
 */
package com.garlelor.signal.ui.wifi

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlelor.signal.AppStart
import com.garlelor.signal.R
import com.garlelor.signal.tracroute.TraceDataRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Ping and traceroute from the Other tab, against this machine's loopback only. */
@RunWith(RobolectricTestRunner::class)
class PingTraceTest {
    @After
    fun closeAll() {
        AppStart.closeAll()
        TraceDataRoom.traceDataInstance?.close()
        TraceDataRoom.traceDataInstance = null
    }

    /**
     * Opens the Other tab, taps the given row and starts the activity of the given type from the
     * intent the main screen fired.
     */
    private fun <T : android.app.Activity> openTool(rowId: Int, type: Class<T>): T {
        val main = AppStart.mainOnTab(R.id.navigation_other)
        main.findViewById<View>(rowId).performClick()
        return AppStart.start(Robolectric.buildActivity(type, shadowOf(main).nextStartedActivity))
    }

    private fun PingActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Types the host, taps start and waits, with a limit of 20, for the button to show its start
     * label again, which marks the end of the run.
     */
    private fun PingActivity.ping(host: String) {
        findViewById<EditText>(R.id.ping_host).setText(host)
        findViewById<View>(R.id.ping_start).performClick()
        AppStart.idleUntil(20) { text(R.id.ping_start) == getString(R.string.ping_start) }
    }

    @Test
    fun pingFillsTheStatisticsAndKeepsTheHost() {
        val ping = openTool(R.id.other_ping, PingActivity::class.java)
        ping.ping("127.0.0.1")
        // 4/4 means four packets sent and four answered.
        assertEquals("4/4", ping.text(R.id.ping_send_num))
        assertEquals("0%", ping.text(R.id.ping_loss))
        // Passing the text as the message makes a failure show the actual average.
        assertTrue(ping.text(R.id.ping_avg), ping.text(R.id.ping_avg).matches(Regex("""\d+\.\d+ms""")))
        assertTrue(ping.text(R.id.ping_output).contains("4 packets transmitted"))
        // The history button is enabled some time after the run ends, so it gets a wait of its
        // own.
        AppStart.idleUntil { ping.findViewById<View>(R.id.ping_history_btn).isEnabled }
        assertTrue(ping.findViewById<View>(R.id.ping_history_btn).isEnabled)
    }

    @Test
    fun pingRefusesAnEmptyHostAndReportsAnUnknownOne() {
        val ping = openTool(R.id.other_ping, PingActivity::class.java)
        // An empty host is refused with the label and nothing after it; trim removes the
        // whitespace around it.
        ping.ping("")
        assertEquals("Invalid host:", ping.text(R.id.ping_output).trim())
        // A host starting with a dash is refused as well, and the message names it.
        ping.ping("-c")
        assertEquals("Invalid host: -c", ping.text(R.id.ping_output).trim())
        // A name that cannot be resolved leaves the sent count at the default placeholder.
        ping.ping("no-such-host.invalid")
        assertEquals(ping.getString(R.string.default_value), ping.text(R.id.ping_send_num))
    }

    @Test
    fun tracerouteStopsAtTheHostAndSavesItInTheHistory() {
        val trace = openTool(R.id.other_trace, TraceRouteActivity::class.java)
        trace.findViewById<EditText>(R.id.trace_host).setText("localhost")
        trace.findViewById<View>(R.id.trace_start).performClick()
        // The copy button becoming visible marks the end of the trace.
        AppStart.idleUntil(20) { trace.copyBtn.visibility == View.VISIBLE }

        assertEquals(listOf("127.0.0.1"), trace.hops.map { it.ip })
        assertEquals(1, trace.hops.single().hop)
        assertTrue(trace.hops.single().violate)
        // The first row is the status line, then the hop.
        assertEquals(2, (trace.findViewById<RecyclerView>(R.id.trace_list).adapter as TraceRouteActivity.TraceAdapter).items.size)
        // Only the inner average is filled, in milliseconds; the outer one keeps the placeholder.
        assertTrue(trace.innerAvgDelayTime.text.endsWith(" ms"))
        assertEquals(trace.getString(R.string.default_value), trace.outerAvgDelayTime.text.toString())
        assertEquals(trace.getString(R.string.start_trace), trace.startBtn.text.toString())
        AppStart.idleUntil { trace.findViewById<View>(R.id.trace_history_btn).isEnabled }
        // observeForever gives the LiveData an active observer, so it loads a value that can be
        // polled.
        val history = trace.viewModel.getAllHistory().apply { observeForever {} }
        AppStart.idleUntil { history.value != null }
        // The history keeps the host as it was typed, localhost, not the address it resolved to.
        assertEquals(listOf("localhost"), history.value?.map { it.traceLink })
    }

    @Test
    fun tracerouteOfAnUnknownHostEndsWithTheError() {
        val trace = openTool(R.id.other_trace, TraceRouteActivity::class.java)
        trace.findViewById<EditText>(R.id.trace_host).setText("no-such-host.invalid")
        trace.findViewById<View>(R.id.trace_start).performClick()
        AppStart.idleUntil(20) { trace.copyBtn.visibility == View.VISIBLE }
        val rows = (trace.findViewById<RecyclerView>(R.id.trace_list).adapter as TraceRouteActivity.TraceAdapter).items
        // The last row carries the error text in its ip field, and no hop is recorded.
        assertEquals("unknown host or network error", rows.last().ip)
        assertTrue(trace.hops.isEmpty())
    }
}
