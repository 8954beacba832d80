/*
 * Tracks the most recently started activity and uses a lifecycle owner's start and pause events to
 * decide whether to show an interstitial ad when the user comes back. Activity callbacks only
 * record the started activity, both here and in ActivityTracker's weak reference. onPause stamps
 * the application's lastTime. onStart reads that time, along with several flags, to skip quick
 * returns and certain screens before asking AdsUtil.consumeRewardPoints. Nothing happens in either
 * event until insAdHolder is set.
 */
package com.garlelor.base.adUtils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.garlelor.ads.AdsApplication
import com.garlelor.ads.InitInsAdCallback
import com.garlelor.ads.splash.AdsSplashActivity
import com.garlelor.base.activity.PrivacyActivity
import java.lang.ref.WeakReference
import p6.ActivityTracker

class ForeGroundUtil : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * Strong reference to the last started activity; it is not cleared on stop or destroy.
     */
    var currentActivity: Activity? = null
    interface Listener {
    }

    var insAdHolder: InitInsAdCallback? = null
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        ActivityTracker.topActivityRef = WeakReference(activity)
    }
    override fun onActivityStopped(activity: Activity) {}
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {
        insAdHolder?.let {
            val application = it.app
            application.lastTime = System.currentTimeMillis()
        }
    }
    override fun onResume(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {
        insAdHolder?.let {
            val activity = currentActivity
            val application = it.app
            // leftApp suppresses exactly one return: the flag is cleared here and this start is
            // skipped.
            if (AdsApplication.leftApp) {
                AdsApplication.leftApp = false
                return
            }
            if (activity != null) {
                val currentTime = System.currentTimeMillis()
                // Returns within 10 seconds of the last pause show nothing; for example, a pause
                // at T followed by a start at T+8000 ms is skipped.
                if (currentTime - application.lastTime < 10 * 1000) {
                    return
                }
                if (activity is AdsSplashActivity) {
                    return
                }
                if (activity is PrivacyActivity) {
                    return
                }
                if (activity.localClassName.contains("FreeAdActivity")) {
                    return
                }
                if (AdsApplication.insertAdOpen) {
                    return
                }
                val insertAdManager = AdsApplication.insertAdManager ?: return
                // When an ad is allowed, a loaded and valid interstitial is shown at once;
                // otherwise the manager starts loading one. The application's own loadInsertAd
                // still runs whether or not the ad was allowed.
                if (AdsUtil.consumeRewardPoints(activity)) {
                    if (insertAdManager.interstitialAd != null && insertAdManager.interstitialAd?.isValid() == true) {
                        insertAdManager.interstitialAd?.showFullScreenAD(activity)
                        return
                    }
                    insertAdManager.loadAd(activity)
                }
                application.loadInsertAd(activity)
            }
        }
    }
    override fun onStop(owner: LifecycleOwner) {
    }
}
