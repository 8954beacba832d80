package com.garlelor.ads

import android.view.View
import android.widget.TextView
import app.ads.nativead.NativeAdCache
import com.garlelor.ads.nativeAd.RotationAd
import com.garlelor.ads.nativeAd.RotationAdAdapter
import com.garlelor.ads.nativeAd.SingleNativeView
import com.garlelor.base.adUtils.AdsUtil
import com.garlelor.signal.AppStart
import com.garlelor.signal.MainActivity
import com.garlelor.signal.R
import com.garlelor.signal.ui.sensor.SensorActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.viewpager2.widget.ViewPager2
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/** The native ad views, which the ad SDK's stand-in serves only when the test tells it ads loaded. */
@RunWith(RobolectricTestRunner::class)
class SingleNativeViewTest {
    @After
    fun noAdsAgain() {
        AppStart.closeAll()
        NativeUnifiedAD.loadForTest(emptyList())
        NativeAdCache.instance = null
        AdsUtil.adCheckEnabled = false
    }

    /** The tab's view is built again when the tab is left and shown again. */
    private fun MainActivity.reopenOtherTab(): SingleNativeView {
        AppStart.idle(Duration.ofMillis(100))
        val nav = findViewById<BottomNavigationView>(R.id.bottom_nav)
        nav.selectedItemId = R.id.navigation_wifi
        AppStart.idle(Duration.ofMillis(100))
        nav.selectedItemId = R.id.navigation_other
        AppStart.idle(Duration.ofMillis(100))
        return findViewById(R.id.other_native_ad)
    }

    @Test
    fun anAdShowsOnlyOnceOneLoadedAndCloseRemovesIt() {
        val main = AppStart.mainOnTab(R.id.navigation_other)
        assertEquals(View.GONE, main.findViewById<View>(R.id.other_native_ad).visibility)
        assertEquals(View.GONE, main.reopenOtherTab().visibility)

        val loaded = NativeUnifiedADData("Router sale", "Faster Wi-Fi at home", 1)
        NativeUnifiedAD.loadForTest(listOf(loaded))
        main.reopenOtherTab()
        val ad = main.reopenOtherTab()
        assertEquals(View.VISIBLE, ad.visibility)
        assertEquals("Router sale", ad.findViewById<TextView>(R.id.tencent_native_title).text.toString())
        assertEquals(View.VISIBLE, ad.findViewById<View>(R.id.tencent_native_view).visibility)

        ad.findViewById<View>(R.id.tencent_ad_close).performClick()
        assertEquals(View.GONE, ad.visibility)
        assertFalse(loaded.isValid)
    }

    @Test
    fun anAdFreeHourKeepsTheAdHidden() {
        val app = RuntimeEnvironment.getApplication()
        AdsUtil.adCheckEnabled = true
        app.getSharedPreferences("sp", 0).edit().putLong("my_reword_points_time", System.currentTimeMillis()).commit()
        NativeUnifiedAD.loadForTest(listOf(NativeUnifiedADData("Router sale", "Faster Wi-Fi at home", 1)))
        val main = AppStart.mainOnTab(R.id.navigation_other)
        main.reopenOtherTab()
        assertEquals(View.GONE, main.reopenOtherTab().visibility)
    }

    @Test
    fun theSensorScreenCarouselShowsEachLoadedTitleOnce() {
        val main = AppStart.mainOnTab(R.id.navigation_other)
        NativeUnifiedAD.loadForTest(listOf(
            NativeUnifiedADData("Router sale", "Faster Wi-Fi at home", 1),
            NativeUnifiedADData("Router sale", "The same offer again", 1),
            NativeUnifiedADData("Mesh kit", "Coverage in every room", 1),
        ))
        main.findViewById<View>(R.id.other_sensor).performClick()
        val screen = AppStart.start(Robolectric.buildActivity(SensorActivity::class.java, shadowOf(main).nextStartedActivity))
        AppStart.idle()
        val pages = (screen.findViewById<RotationAd>(R.id.sensor_ads).getChildAt(0) as ViewPager2).adapter as RotationAdAdapter
        assertEquals(listOf("Router sale", "Mesh kit"), pages.items.map { it.title })
    }
}
