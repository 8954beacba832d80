/*
 * Opens the web speed list through the Other tab's button and the intent it starts. Sites are
 * added through the "web_speed_show" dialog, and each add waits until every item is loaded before
 * the test checks the timed value, the row text and what the DAO holds. A JDK HttpServer on a
 * loopback port answers every path with a two-byte body, so a reachable site gets a time. A closed
 * port or a stopped server gives the failure value of -1. After each test the Room instance is
 * closed and cleared, so the next test starts with an empty list.
 */
package com.garlelor.signal.network.webSpeed

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.tasks.WebSpeedDao
import com.garlelor.signal.AppStart
import com.garlelor.signal.R
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.net.ServerSocket

/** The web speed list from the Other tab, timing sites served on this machine's loopback. */
@RunWith(RobolectricTestRunner::class)
class WebSpeedActivityTest {
    /**
     * Port 0 lets the system choose a free port, which the tests read back through
     * server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { it.sendResponseHeaders(200, 2); it.responseBody.use { body -> body.write("ok".toByteArray()) } }
        start()
    }

    @After
    fun closeAll() {
        AppStart.closeAll()
        server.stop(0)
        WebSpeedRoom.webSpeedInstance?.close()
        WebSpeedRoom.webSpeedInstance = null
    }

    private fun open(): WebSpeedActivity {
        val main = AppStart.mainOnTab(R.id.navigation_other)
        main.findViewById<View>(R.id.other_web_speed).performClick()
        return AppStart.start(Robolectric.buildActivity(WebSpeedActivity::class.java, shadowOf(main).nextStartedActivity))
    }

    private fun WebSpeedActivity.addSite(name: String, url: String) {
        val dialog = supportFragmentManager.findFragmentByTag("web_speed_show") as DialogFragment
        dialog.requireView().findViewById<EditText>(R.id.web_speed_name_input).setText(name)
        dialog.requireView().findViewById<EditText>(R.id.web_speed_url_input).setText(url)
        dialog.requireView().findViewById<View>(R.id.web_speed_add).performClick()
        // Adding starts a timing for the new site; the wait ends only once every item is loaded,
        // so later speed checks read a finished result.
        AppStart.idleUntil(15) { adapter.items.all { it.isLoad } }
    }

    private fun WebSpeedActivity.rowText(position: Int, id: Int): String {
        val list = findViewById<RecyclerView>(R.id.web_speed_recycler)
        // Measuring the RecyclerView and laying it out at a fixed size makes it bind its rows;
        // without this, findViewHolderForAdapterPosition would find no holder.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun addedSitesAreTimedSavedAndDeleted() {
        val activity = open()
        AppStart.idleUntil { activity.adapter.stateView != null }
        // With no site saved the empty view offers the add dialog.
        activity.adapter.stateView!!.findViewById<View>(R.id.empty_add).performClick()
        AppStart.idle()
        activity.addSite("Local", "127.0.0.1:${server.address.port}/")

        val site = activity.adapter.items.single()
        assertEquals("http://127.0.0.1:${server.address.port}/", site.url)
        assertTrue(site.speed >= 0.0)
        assertTrue(activity.rowText(0, R.id.web_speed_value).endsWith(" s"))

        // A port nobody listens on fails and shows as such.
        val closedPort = ServerSocket(0).use { it.localPort }
        shadowOf(activity).clickMenuItem(R.id.action_add)
        AppStart.idle()
        // With an empty name, the row's name field shows the stored address instead.
        activity.addSite("", "http://127.0.0.1:$closedPort/")
        assertEquals(-1.0, activity.adapter.items[1].speed, 0.0)
        assertEquals("127.0.0.1:$closedPort".let { "http://$it/" }, activity.rowText(1, R.id.web_speed_name))
        assertEquals(activity.getString(R.string.open_web_failed), activity.rowText(1, R.id.web_speed_value))

        // The view model's value is cast to the DAO so the saved names can be read straight from
        // storage.
        val dao = activity.viewModel.getValue() as WebSpeedDao
        assertEquals(listOf("Local", "http://127.0.0.1:$closedPort/"), dao.getAll().map { it.name })
        activity.findViewById<RecyclerView>(R.id.web_speed_recycler).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.web_speed_delete).performClick()
        // Deleting the first row removes "Local" from storage and leaves only the failed site.
        assertEquals(listOf("http://127.0.0.1:$closedPort/"), dao.getAll().map { it.name })
    }

    @Test
    fun anEmptyAddressIsRefusedAndATappedRowIsTimedAgain() {
        val activity = open()
        AppStart.idleUntil { activity.adapter.stateView != null }
        shadowOf(activity).clickMenuItem(R.id.action_add)
        AppStart.idle()
        // A blank address is refused with a toast and adds no item.
        activity.addSite("Nothing", " ")
        assertEquals(activity.getString(R.string.web_speed_enter_url), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.adapter.items.isEmpty())

        activity.addSite("Local", "http://127.0.0.1:${server.address.port}/")
        assertTrue(activity.adapter.items.single().speed >= 0.0)
        // With the server stopped, a tap on the row times the site again, and the wait below ends
        // once its speed turns negative.
        server.stop(0)
        activity.findViewById<RecyclerView>(R.id.web_speed_recycler).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppStart.idleUntil(15) { activity.adapter.items.single().speed < 0.0 }
        assertEquals(-1.0, activity.adapter.items.single().speed, 0.0)
    }
}
