package com.garlelor.signal.ad

import android.os.Looper
import android.widget.TextView
import com.garlelor.base.utils.SharePreferencesUtil
import com.garlelor.signal.R
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FreeAdActivityTest {
    @Test
    fun showsPointsAndTheAdFreeTimeLeftAndOffersARetryWhenNoVideoLoads() {
        val app = RuntimeEnvironment.getApplication()
        SharePreferencesUtil.putInt(app, "my_reword_points", 30)
        // Ten minutes ago an hour was bought, so fifty minutes are left (the wall clock runs on during the test).
        SharePreferencesUtil.putLong(app, "my_reword_points_time", System.currentTimeMillis() - 600_000)

        val activity = Robolectric.buildActivity(FreeAdActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("30 points", activity.findViewById<TextView>(R.id.title).text.toString())
        val left = activity.findViewById<TextView>(R.id.countdown_clock).text.toString()
        assertTrue(left, left == "50:00" || left.startsWith("49:"))
        // The stand-in ad service has no video, so the button offers a retry.
        val watch = activity.findViewById<MaterialButton>(R.id.primary_button)
        assertEquals(activity.getString(R.string.ads_reload), watch.text.toString())
    }
}
