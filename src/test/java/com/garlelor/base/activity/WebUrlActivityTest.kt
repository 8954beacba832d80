package com.garlelor.base.activity

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.garlelor.base.R
import com.garlelor.signal.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web page screen, started by intent as the host starts it, on an address on this machine. */
@RunWith(RobolectricTestRunner::class)
class WebUrlActivityTest {
    @After
    fun closeAll() = AppStart.closeAll()

    @Test
    fun showsThePageAndBackWalksItsHistoryBeforeClosing() {
        val main = AppStart.mainOnTab(com.garlelor.signal.R.id.navigation_other)
        val page = "http://127.0.0.1:8080/index.html"
        val web = AppStart.start(Robolectric.buildActivity(WebUrlActivity::class.java,
            Intent(main, WebUrlActivity::class.java).putExtra("url", page).putExtra("title", "Router")))
        assertEquals(page, shadowOf(web.webView).lastLoadedUrl)
        assertEquals("Router", web.findViewById<Toolbar>(R.id.toolbar).title)

        // A link followed inside the page, then back: the page history goes back, the screen stays.
        shadowOf(web.webView).pushEntryToHistory(page)
        shadowOf(web.webView).pushEntryToHistory("http://127.0.0.1:8080/next.html")
        web.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(web.webView).goBackInvocations)
        assertFalse(web.isFinishing)

        // With no history left back closes the screen.
        web.onBackPressedDispatcher.onBackPressed()
        assertTrue(web.isFinishing)
    }
}
