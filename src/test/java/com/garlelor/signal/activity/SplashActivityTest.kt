/*
 * Covers the consent step on SplashActivity: no screen starts while the dialog is shown; agreeing
 * leads to MainActivity after the splash wait and is remembered for the next launch; the text's
 * two links open the agreement and privacy pages; disagreeing closes the splash. Each test idles
 * the looper by hand so the two-second delay fires.
 */
package com.garlelor.signal.activity

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.garlelor.base.R
import com.garlelor.base.dialog.PrivacyDialog
import com.garlelor.signal.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * setup() runs create, start and resume, and the tests look the dialog up right after it
     * returns.
     */
    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test
    fun consentComesFirstThenAgreeLeadsToMainAndIsRemembered() {
        val splash = launch()
        val dialog = splash.supportFragmentManager.findFragmentByTag("privacy_dialog") as PrivacyDialog
        // While the dialog is up, nothing has been started.
        assertNull(shadowOf(splash).nextStartedActivity)

        dialog.requireView().findViewById<android.view.View>(R.id.btn_agree).performClick()
        // The stand-in SDK reports no ad; the splash waits out its two seconds, then moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        // A second launch in the same test shares the stored preferences, so consent is already
        // given and no dialog appears.
        val again = launch()
        assertNull(again.supportFragmentManager.findFragmentByTag("privacy_dialog"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNotNull(shadowOf(again).nextStartedActivity)
    }

    @Test
    fun linksOpenTheAgreementAndPolicyAndDisagreeLeavesTheApp() {
        val splash = launch()
        val dialog = splash.supportFragmentManager.findFragmentByTag("privacy_dialog") as PrivacyDialog
        val tip = dialog.requireView().findViewById<TextView>(R.id.tv_protected)
        // Each span is clicked in the order getSpans returns them and its intent read at once,
        // pairing every link with its my_name extra.
        val links = (tip.text as Spanned).getSpans(0, tip.text.length, ClickableSpan::class.java)
        assertEquals(listOf("agreement", "privacy"), links.map {
            it.onClick(tip)
            shadowOf(splash).nextStartedActivity.getStringExtra("my_name")
        })
        // Disagreeing finishes the splash without starting any other screen.
        dialog.requireView().findViewById<android.view.View>(R.id.btn_disagree).performClick()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
