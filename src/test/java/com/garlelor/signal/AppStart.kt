package com.garlelor.signal

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.view.children
import com.garlelor.base.R as BaseR
import com.garlelor.base.dialog.PrivacyDialog
import com.garlelor.signal.activity.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The app from its launcher: consent agreed, the splash done, then the main screen on the given tab. */
object AppStart {
    private val started = mutableListOf<ActivityController<*>>()

    fun mainOnTab(tabId: Int): MainActivity {
        val splash = start(Robolectric.buildActivity(SplashActivity::class.java))
        (splash.supportFragmentManager.findFragmentByTag("privacy_dialog") as PrivacyDialog?)
            ?.requireView()?.findViewById<View>(BaseR.id.btn_agree)?.performClick()
        idle(Duration.ofSeconds(3))
        val main = start(Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity))
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = tabId
        idle(Duration.ofMillis(100))
        return main
    }

    /** Starts an activity that closeAll() later destroys. */
    fun <T : Activity> start(controller: ActivityController<T>): T = controller.setup().get().also { started += controller }

    /**
     * Destroys what the test started: AppCompat keeps live activities in a static list, and one
     * left over would be recreated by a later test's night-mode change.
     */
    fun closeAll() {
        started.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        started.clear()
    }

    fun idle(duration: Duration = Duration.ZERO) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /** Runs the main looper until work on other threads (Dispatchers.IO, worker threads) lets done() hold. */
    fun idleUntil(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle(Duration.ofMillis(20))
        }
    }

    /** Taps a toolbar's navigation (up) button. */
    fun pressUp(toolbar: View) = (toolbar as ViewGroup).children.first { it is ImageButton }.performClick()
}
