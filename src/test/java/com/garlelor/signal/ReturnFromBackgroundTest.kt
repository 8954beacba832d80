package com.garlelor.signal

import android.os.Looper
import androidx.startup.InitializationProvider
import com.garlelor.ads.AdsApplication
import com.garlelor.base.utils.SharePreferencesUtil
import com.garlelor.signal.activity.SplashActivity2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReturnFromBackgroundTest {
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    /** Leaves the app for [awayMillis] and comes back; returns the screen the return started. */
    private fun leaveAndReturn(controller: ActivityController<MainActivity>, awayMillis: Long): String? {
        app.clearNextStartedActivities()
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The app reads the wall clock, which Robolectric does not move: the absence is dated back.
        AdsApplication.instance!!.lastTime -= awayMillis
        controller.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        return app.nextStartedActivity?.component?.className
    }

    @Test
    fun returnShowsTheSplashAdUnlessShortOrAdFree() {
        // ProcessLifecycleOwner is a static of the sandbox, so one test drives all three returns.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.garlelor.signal.androidx-startup")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()

        assertEquals(SplashActivity2::class.java.name, leaveAndReturn(controller, 11_000))
        assertNull(leaveAndReturn(controller, 5_000))

        SharePreferencesUtil.putLong(RuntimeEnvironment.getApplication(), "my_reword_points_time", System.currentTimeMillis())
        assertNull(leaveAndReturn(controller, 11_000))
    }
}
