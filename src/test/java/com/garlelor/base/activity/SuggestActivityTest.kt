/*
 * Checks the feedback form: an empty send, a sent text that is not sent twice, and a failed send
 * that leads to email. The server is reached through the "feedback_url" preference written before
 * the form opens. Its handler records each request body and replies with the current answer text.
 * That text decides between the success toast and the dialog that offers email, and the After step
 * stops the server.
 */
package com.garlelor.base.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.garlelor.base.R as BaseR
import com.garlelor.signal.AppStart
import com.garlelor.signal.R
import com.google.android.material.navigation.NavigationView
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/** The feedback form from the drawer, sending to a feedback server on loopback through the "feedback_url" setting. */
@RunWith(RobolectricTestRunner::class)
class SuggestActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The server's own thread appends while the test reads, so the list is a thread-safe
     * copy-on-write one.
     */
    private val received = CopyOnWriteArrayList<String>()
    private var answer = "success"

    /**
     * Port 0 lets the system pick a free port, which open reads back.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/feedback") {
            received += it.requestBody.bufferedReader().readText()
            // The length is counted in characters, which equals the byte count for these ASCII
            // answers.
            it.sendResponseHeaders(200, answer.length.toLong())
            it.responseBody.use { out -> out.write(answer.toByteArray()) }
        }
        start()
    }

    @After
    fun closeAll() {
        AppStart.closeAll()
        server.stop(0)
    }

    private fun open(): SuggestActivity {
        app.getSharedPreferences("sp", 0).edit().putString("feedback_url", "http://127.0.0.1:${server.address.port}/feedback").commit()
        val main = AppStart.mainOnTab(R.id.navigation_phone)
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_feedback, 0)
        return AppStart.start(Robolectric.buildActivity(SuggestActivity::class.java, shadowOf(main).nextStartedActivity))
    }

    private fun SuggestActivity.send(text: String) {
        findViewById<EditText>(R.id.et_content).setText(text)
        findViewById<View>(R.id.suggest_send).performClick()
    }

    @Test
    fun feedbackIsSentOnceAndAFailureOffersEmail() {
        val screen = open()
        // Blank text shows the hint toast and sends nothing.
        screen.send("  ")
        assertEquals(screen.getString(R.string.suggest_hint), ShadowToast.getTextOfLatestToast())
        assertTrue(received.isEmpty())

        screen.send("The LAN list is great")
        // The reply arrives asynchronously, so the test idles until the success toast appears.
        AppStart.idleUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.suggest_success_tip) }
        assertEquals(listOf("The LAN list is great"), received)
        // The text the server took is not sent again.
        screen.send("The LAN list is great")
        AppStart.idle()
        assertEquals(1, received.size)

        // With "busy" as the answer the send counts as failed. A dialog tagged custom_dialog
        // appears, and confirming it starts a SENDTO intent that carries the typed text.
        answer = "busy"
        screen.send("Please add a dark mode")
        AppStart.idleUntil { screen.supportFragmentManager.findFragmentByTag("custom_dialog") != null }
        val dialog = screen.supportFragmentManager.findFragmentByTag("custom_dialog") as DialogFragment
        dialog.requireView().findViewById<View>(BaseR.id.btn_confirm).performClick()
        val mail = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("Please add a dark mode", mail.getStringExtra(Intent.EXTRA_TEXT))

        // Up on the toolbar closes the form.
        AppStart.pressUp(screen.findViewById(R.id.toolbar))
        assertTrue(screen.isFinishing)
    }
}
