/*
 * Exercises MainActivity's drawer, back handling and drawer menu entries. Each test builds the
 * activity, acts through views, menu ids or the back dispatcher, idles the main looper so posted
 * work and fragment transactions run, then reads started intents, fragments found by tag,
 * preferences or toasts. Night mode is a static of AppCompatDelegate and outlives a test, so the
 * mode test sets it back before ending; the share test starts through AppStart and destroys its
 * activities with closeAll.
 */
package com.garlelor.signal

import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.common.ShareManager
import com.garlelor.base.activity.PrivacyActivity
import com.garlelor.base.dialog.CustomDialog
import com.garlelor.base.dialog.ModeSelectFragment
import com.garlelor.base.utils.SharePreferencesUtil
import com.garlelor.signal.ad.FreeAdActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun drawerThenPressAgainToExit() {
        // setup() runs the activity through create, start and resume; the phone page is expected
        // as both the navigation start and the selected tab.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(R.id.navigation_phone, activity.navController.currentDestination!!.id)
        assertEquals(R.id.navigation_phone, activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId)

        // false opens the drawer without animation, so it is open at once.
        activity.drawerLayout.openDrawer(Gravity.START, false)
        // With the drawer open, this press only closes it and does not arm the exit flag.
        activity.onBackPressedDispatcher.onBackPressed()
        // Robolectric does not draw, so the close animation is stepped by hand.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Fifty 20 ms steps give the drawer's settle one simulated second to finish.
            activity.drawerLayout.computeScroll()
        }
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START))
        assertFalse(activity.backPressedOnce)
        assertFalse(activity.isFinishing)

        // The first press with the drawer shut shows the press-again snackbar instead of
        // finishing.
        activity.onBackPressedDispatcher.onBackPressed()
        // The snackbar is shown through posted work, so the looper is run before its text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        val snackbarText = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(activity.getString(R.string.press_again_exit), snackbarText.text.toString())

        // After two seconds the first press no longer counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Three seconds exceed the two-second window, so this press counts as a first press again;
        // only the next one, right after it, finishes.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun drawerOpensTheAdFreeAndPrivacyPages() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        // performIdentifierAction runs the menu's selection listener as a tap on that item would.
        menu.performIdentifierAction(R.id.nav_free_ad, 0)
        // nextStartedActivity also removes the intent it returns, so the next read sees only the
        // agreement page's intent.
        assertEquals(FreeAdActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        menu.performIdentifierAction(R.id.nav_agreement, 0)
        val agreement = shadowOf(activity).nextStartedActivity
        // The my_name extra chooses which text the page shows; the splash's links send agreement
        // and privacy.
        assertEquals("agreement", agreement.getStringExtra("my_name"))
        // The page is built from the captured intent, so its title and text check the receiving
        // side as well.
        val page = Robolectric.buildActivity(PrivacyActivity::class.java, agreement).setup().get()
        assertEquals(page.getString(R.string.agreement_name), page.supportActionBar!!.title)
        assertTrue(page.findViewById<TextView>(R.id.privacy_text).text.startsWith("This app shows"))
    }

    @Test
    fun modeSheetAppliesAndRemembersTheChosenNightMode() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_mode, 0)
        // The mode sheet is shown through a fragment transaction that only runs when the looper
        // idles.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("mode_select") as ModeSelectFragment
        // Dark is chosen first; confirm then applies and stores the choice.
        sheet.requireView().findViewById<android.view.View>(R.id.dark).performClick()
        sheet.requireView().findViewById<android.view.View>(R.id.confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The choice is kept under night_mode; 0 comes back when nothing was stored, so the
        // assertion fails if no write happened.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, SharePreferencesUtil.getInt(activity, "night_mode", 0))
        // The default night mode is static and would carry into later tests, so it is reset.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun rateUsConfirmOpensTheStorePage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_rate, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("custom_dialog") as CustomDialog
        dialog.requireView().findViewById<android.view.View>(R.id.btn_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Confirming opens the store's details page for the app's own package.
        assertEquals("market://details?id=com.garlelor.signal", shadowOf(activity).nextStartedActivity.dataString)
        // The dialog removes itself once the confirm action has run.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun shareFromTheDrawerSendsTheAppsLink() {
        // Starts through consent and the splash and records the activities so closeAll can destroy
        // them.
        val activity = AppStart.mainOnTab(R.id.navigation_phone)
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_share, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("share_manager") as ShareManager
        // Clears intents started during startup, so the next read can only come from the share
        // tap.
        shadowOf(activity).clearNextStartedActivities()
        sheet.requireView().findViewById<android.view.View>(R.id.share_app_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val link = "https://www.appshare.example/app?package=com.garlelor.signal"
        val chooser = shadowOf(activity).nextStartedActivity
        // Either outcome is accepted: a chooser when one was started, otherwise the toast saying
        // no app can share.
        if (chooser != null) {
            assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.action)
            @Suppress("DEPRECATION")
            val send = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)
            // The link is looked for in the wrapped send intent first, then on the chooser itself.
            assertEquals(link, send?.getStringExtra(android.content.Intent.EXTRA_TEXT) ?: chooser.getStringExtra(android.content.Intent.EXTRA_TEXT))
        } else {
            assertEquals(activity.getString(R.string.none_share_app), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        }
        assertFalse(sheet.isAdded)
        AppStart.closeAll()
    }
}
