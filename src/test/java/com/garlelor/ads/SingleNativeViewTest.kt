/*
 * Drives the native ad views on the main screen's Other tab, the sensor screen's ad carousel and a
 * banner, switching ad loading on and off between steps. A tab's ad view is built when the tab is
 * shown, so each check rebuilds it by leaving and reopening the tab. Ad-free time is set by
 * turning the ad check on and writing the current time under "my_reword_points_time" in the "sp"
 * preferences. The After step resets the loaders, the cache and the check flag, because each is
 * shared static state.
 */
package com.garlelor.ads

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.ads.nativead.NativeAdCache
import com.garlelor.ads.banner.BannerView
import com.garlelor.ads.nativeAd.RotationAd
import com.garlelor.ads.nativeAd.RotationAdAdapter
import com.garlelor.ads.nativeAd.SingleNativeView
import com.garlelor.base.adUtils.AdsUtil
import com.garlelor.signal.AppStart
import com.garlelor.signal.MainActivity
import com.garlelor.signal.R
import com.garlelor.signal.ui.sensor.SensorActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ad views, which the ad SDK's stand-in serves only when the test tells it ads loaded. */
@RunWith(RobolectricTestRunner::class)
class SingleNativeViewTest {
    @After
    fun noAdsAgain() {
        // Each of these is static, so leaving one set would let one test's loaded ads or ad-free
        // time reach the next test.
        AppStart.closeAll()
        NativeUnifiedAD.loadForTest(emptyList())
        UnifiedBannerView.loadForTest(0)
        NativeAdCache.instance = null
        AdsUtil.adCheckEnabled = false
    }

    /** The tab's view is built again when the tab is left and shown again. */
    private fun MainActivity.reopenOtherTab(): SingleNativeView {
        // The short idles let the navigation and the rebuilt view settle before the next switch.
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
        // With nothing loaded the view stays hidden, both at first and after a rebuild.
        assertEquals(View.GONE, main.reopenOtherTab().visibility)

        val loaded = NativeUnifiedADData("Router sale", "Faster Wi-Fi at home", 1)
        NativeUnifiedAD.loadForTest(listOf(loaded))
        // Two rebuilds are made after ads become available, and only the view from the second one
        // is checked.
        main.reopenOtherTab()
        val ad = main.reopenOtherTab()
        assertEquals(View.VISIBLE, ad.visibility)
        assertEquals("Router sale", ad.findViewById<TextView>(R.id.tencent_native_title).text.toString())
        assertEquals(View.VISIBLE, ad.findViewById<View>(R.id.tencent_native_view).visibility)

        ad.findViewById<View>(R.id.tencent_ad_close).performClick()
        assertEquals(View.GONE, ad.visibility)
        // Closing hides the view and leaves the ad data no longer valid.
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
        // An ad is loaded, yet the rebuilt view stays hidden while the ad-free time holds.
        assertEquals(View.GONE, main.reopenOtherTab().visibility)
    }

    @Test
    fun theSensorScreenCarouselShowsEachLoadedTitleOnce() {
        val main = AppStart.mainOnTab(R.id.navigation_other)
        // Two of the three ads share a title, and the expected list keeps that title once, at its
        // first position.
        NativeUnifiedAD.loadForTest(listOf(
            NativeUnifiedADData("Router sale", "Faster Wi-Fi at home", 1),
            NativeUnifiedADData("Router sale", "The same offer again", 1),
            NativeUnifiedADData("Mesh kit", "Coverage in every room", 1),
        ))
        main.findViewById<View>(R.id.other_sensor).performClick()
        // The sensor screen is started from the intent that the click queued on the main screen.
        val screen = AppStart.start(Robolectric.buildActivity(SensorActivity::class.java, shadowOf(main).nextStartedActivity))
        AppStart.idle()
        // The ViewPager2 is read as the carousel's first child.
        val pages = (screen.findViewById<RotationAd>(R.id.sensor_ads).getChildAt(0) as ViewPager2).adapter as RotationAdAdapter
        assertEquals(listOf("Router sale", "Mesh kit"), pages.items.map { it.title })
    }

    @Test
    fun aBannerShowsOnlyWhenOneLoadsAndGoesWithItsWindow() {
        val main = AppStart.mainOnTab(R.id.navigation_other)
        val content = main.findViewById<ViewGroup>(android.R.id.content)
        // Each call builds a fresh banner for the "banner" position, adds it to the content view
        // and idles so its attach-time work runs.
        fun attach() = BannerView(main, Robolectric.buildAttributeSet().addAttribute(R.attr.adPosId, "banner").build())
            .also { content.addView(it); AppStart.idle() }
        assertEquals(View.GONE, attach().visibility)

        UnifiedBannerView.loadForTest(1)
        val banner = attach()
        assertEquals(View.VISIBLE, banner.visibility)
        // The loaded ad view is placed inside the banner.
        assertSame(banner, banner.adView!!.parent)
        // Removing the banner from the window drops its ad view.
        content.removeView(banner)
        assertNull(banner.adView)

        // During an ad-free hour no banner is asked for.
        AdsUtil.adCheckEnabled = true
        RuntimeEnvironment.getApplication().getSharedPreferences("sp", 0).edit()
            .putLong("my_reword_points_time", System.currentTimeMillis()).commit()
        UnifiedBannerView.loadForTest(1)
        assertNull(attach().adView)
    }
}
