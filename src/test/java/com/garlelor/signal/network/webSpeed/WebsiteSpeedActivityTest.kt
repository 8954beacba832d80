/*
 * Starts the website test activity with a direct intent, types an address and presses start. It
 * then waits until the activity stops testing before reading its result, its bound views and its
 * saved history. A JDK HttpServer on loopback answers /moved with a 301 to /page, and answers
 * /page with 1500 zero bytes, so the redirect count and the page size can be checked exactly. The
 * last test checks the score on SpeedTestResult values alone, with no activity.
 */
package com.garlelor.signal.network.webSpeed

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.garlelor.signal.AppStart
import com.garlelor.signal.R
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/** The website test, started by intent as the host starts it, on a server on this machine's loopback. */
@RunWith(RobolectricTestRunner::class)
class WebsiteSpeedActivityTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // A length of -1 sends the 301 with no body.
        createContext("/moved") { it.responseHeaders.add("Location", "/page"); it.sendResponseHeaders(301, -1); it.close() }
        createContext("/page") { it.sendResponseHeaders(200, 1500); it.responseBody.use { body -> body.write(ByteArray(1500)) } }
        start()
    }
    /**
     * Host and port with no scheme, so each test adds a scheme itself or leaves it out.
     */
    private val base = "127.0.0.1:${server.address.port}"

    @After
    fun closeAll() {
        AppStart.closeAll()
        server.stop(0)
    }

    private fun open(): WebsiteSpeedActivity {
        val main = AppStart.mainOnTab(R.id.navigation_other)
        return AppStart.start(Robolectric.buildActivity(WebsiteSpeedActivity::class.java, Intent(main, WebsiteSpeedActivity::class.java)))
    }

    private fun WebsiteSpeedActivity.test(url: String) {
        binding.urlEdit.setText(url)
        binding.startTest.performClick()
        AppStart.idleUntil(30) { !isTesting }
    }

    @Test
    fun measuresAPageAfterItsRedirectAndKeepsTheAddress() {
        val activity = open()
        // After following the redirect, the result describes /page (status 200, 1500 bytes, one
        // redirect), while the history keeps the address as typed.
        activity.test("http://$base/moved")
        val result = activity.result!!
        assertEquals(200, result.statusCode)
        assertEquals(1500L, result.size)
        assertEquals(1, result.redirects)
        assertEquals("200", activity.binding.textStatusValue.text.toString())
        assertEquals("1", activity.binding.textRedirectsValue.text.toString())
        assertEquals(activity.getString(R.string.website_speed_score, result.score), activity.binding.textScoreLabel.text.toString())
        assertEquals(View.VISIBLE, activity.binding.layoutResult.visibility)
        assertEquals(View.GONE, activity.binding.layoutEmpty.visibility)
        assertEquals(listOf("http://$base/moved"), activity.history)

        // The history is there again on the next start.
        AppStart.closeAll()
        val again = open()
        // The history is read back after the new activity starts, so the test waits for it to
        // appear before comparing.
        AppStart.idleUntil { again.history.isNotEmpty() }
        assertEquals(listOf("http://$base/moved"), again.history)
    }

    @Test
    fun anAddressWithoutSchemeGetsHttpsAndItsFailureIsShown() {
        val activity = open()
        // An empty address starts nothing.
        activity.test("  ")
        assertNull(activity.result)
        assertEquals(activity.getString(R.string.speed_start), activity.binding.startTest.text.toString())

        // The loopback server speaks plain HTTP, so the https:// that is put in front fails.
        activity.test("$base/page")
        assertEquals("https://$base/page", activity.binding.urlEdit.text.toString())
        assertNull(activity.result)
        assertEquals(View.VISIBLE, activity.binding.layoutEmpty.visibility)
        assertEquals(activity.getString(R.string.website_speed_failed), activity.binding.textEmpty.text.toString())
        assertTrue((activity.binding.textErrorDetail as TextView).text.isNotEmpty())
        assertTrue(activity.binding.startTest.isEnabled)
    }

    @Test
    fun scoreFallsWithTheTime() {
        // With status 200 and zeros in the second and third arguments, a fourth argument of 0
        // scores 100, 300 scores 90 and 5000 scores 0.
        assertEquals(100, speedtest.SpeedTestResult(200, 0, 0, 0).score)
        assertEquals(90, speedtest.SpeedTestResult(200, 0, 0, 300).score)
        assertEquals(0, speedtest.SpeedTestResult(200, 0, 0, 5000).score)
    }
}
