/*
 * Sets up the app-wide ad and statistics SDKs. onCreate starts StatService and the GDT SDK with
 * collection switched off, creates the single interstitial manager, and wires one ForeGroundUtil
 * into both activity and process lifecycles. initStatistics later lifts those limits: it resolves
 * an OAID, then authorizes StatService and turns on auto tracing. It reads instance, so it must
 * run after onCreate. The companion holds state shared app-wide: the application instance, the
 * interstitial manager, and the leftApp and insertAdOpen flags that interstitial callbacks write.
 */
package com.garlelor.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.core.content.edit
import androidx.lifecycle.ProcessLifecycleOwner
import com.baidu.mobstat.StatService
import com.garlelor.ads.adsUtils.DownloadConfirmHelper
import com.garlelor.base.adUtils.AdsUtil
import com.garlelor.base.adUtils.ForeGroundUtil
import com.garlelor.base.adUtils.OaIdUtils
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import com.qq.e.comm.util.AdError
import java.util.HashMap
import java.util.UUID

abstract class AdsApplication : Application() {
    abstract fun loadInsertAd(activity: Activity)

    var lastTime = 0L

    override fun onCreate() {
        super.onCreate()
        // Set first, because initStatistics and other readers of the companion need the
        // application context.
        instance = this
        // Until initStatistics runs, StatService stays in browse mode and unauthorized, with app
        // list and MAC collection off.
        StatService.browseMode(true)
        StatService.enableAppList(instance, false)
        StatService.enableDeviceMac(instance, false)
        StatService.setAuthorizedState(instance, false)
        GlobalSetting.setEnableCollectAppInstallStatus(false)
        GlobalSetting.setConvOptimizeInfo(HashMap<String, Boolean>().apply {
            put("hieib", false)
        })
        GDTAdSdk.initWithoutStart(this, "YOUR_GDT_APP_ID")
        // Assigned here so the lateinit companion field is set before any callback needs it;
        // reading it before onCreate throws.
        insertAdManager = InsertAdManager()
        // The same ForeGroundUtil gets per-activity callbacks and process-wide lifecycle events,
        // and holds an InitInsAdCallback bound to this application.
        val foregroundCallbacks = ForeGroundUtil().apply {
            insAdHolder = InitInsAdCallback(this@AdsApplication)
        }
        registerActivityLifecycleCallbacks(foregroundCallbacks)
        ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundCallbacks)

    }

    class AppOpenAdManager

    /**
     * Holds at most one interstitial. While loading is set, later loadAd calls return at once,
     * until onADReceive or onNoAD clears it.
     */
    inner class InsertAdManager {
        var interstitialAd: UnifiedInterstitialAD? = null
        private var loading = false
        fun loadAd(activity: Activity) {
            if (loading) return
            loading = true
            // The previous ad is closed and destroyed before its replacement is built, so only one
            // instance is alive.
            interstitialAd?.close()
            interstitialAd?.destroy()
            interstitialAd = null
            interstitialAd =
                UnifiedInterstitialAD(
                    activity,
                    "YOUR_INTERSTITIAL_POS_ID",
                    object : UnifiedInterstitialADListener {
                        override fun onADReceive() {
                            // The download confirmation listener is attached only once an ad has
                            // arrived.
                            interstitialAd?.setDownloadConfirmListener(
                                DownloadConfirmHelper.confirmListener
                            )
                            loading = false
                        }

                        override fun onVideoCached() {}

                        override fun onNoAD(adError: AdError?) {
                            loading = false
                        }

                        override fun onADOpened() {
                            insertAdOpen = true
                        }

                        override fun onADExposure() {
                            // Exposures and clicks are both reported to AdsUtil under the same
                            // Insert_ad_pair key; a click sets a cooldown.
                            AdsUtil.countAdShow(activity, "Insert_ad_pair")
                        }

                        override fun onADClicked() {
                            AdsUtil.setAdPairCooldown(activity, "Insert_ad_pair")
                        }

                        override fun onADLeftApplication() {
                            // Nothing in this file resets leftApp, so it stays true once an ad has
                            // sent the user out of the app.
                            leftApp = true
                        }

                        override fun onADClosed() {
                            // After a close, the next ad is requested at once with the same
                            // activity, so one is ready for the next showing.
                            insertAdOpen = false
                            loadAd(activity)
                        }

                        override fun onRenderSuccess() {}

                        override fun onRenderFail() {
                            insertAdOpen = false
                        }
                    },
                )

            val videoOption = VideoOption.Builder()
                .setAutoPlayPolicy(1)   // 自动播放策略
                .setAutoPlayMuted(true)    // 自动播放时为静音
                .build()
            interstitialAd!!.setVideoOption(videoOption)
            interstitialAd?.loadFullScreenAD()
        }
    }

    companion object {
        var instance: AdsApplication? = null

        lateinit var insertAdManager: InsertAdManager

        var leftApp = false

        var insertAdOpen = false

        fun initStatistics() {
            GlobalSetting.setExtraUserData(mutableMapOf<String, String>().apply {
                put("shakable", "0")
            })
            GlobalSetting.setAgreeReadPrivacyInfo(mutableMapOf<String, Boolean>().apply {
                put("mac_address", false)
                put("android_id", false)
            })
            val context = instance
            var oaid: String? = null
            if (context != null) {
                if (OaIdUtils.oaId.isNotEmpty()) {
                    oaid = OaIdUtils.oaId
                } else {
                    // On Android Q and later the OAID is read from the secure setting. Below Q, or
                    // if the read throws or returns null, it becomes an empty string.
                    OaIdUtils.oaId = runCatching {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            Settings.Secure.getString(context.contentResolver, "oaid")
                        } else {
                            ""
                        }
                    }.getOrNull() ?: ""
                    // 取不到 OAID 时使用本地保存的随机 UUID
                    if (OaIdUtils.oaId.isEmpty()) {
                        // Without an OAID, a random UUID is created once and kept in the app_oaid
                        // preferences, so every later launch reports the same value.
                        val prefs = context.getSharedPreferences("app_oaid", Context.MODE_PRIVATE)
                        var fallback = prefs.getString("fallback_uuid", "")
                        if (fallback.isNullOrEmpty()) {
                            fallback = UUID.randomUUID().toString()
                            prefs.edit { putString("fallback_uuid", fallback) }
                        }
                        OaIdUtils.oaId = fallback
                    }
                    oaid = OaIdUtils.oaId
                }
            }
            // If onCreate has not run, context is null and a null OAID is passed.
            StatService.setOaid(context, oaid)

            // Restrictions are lifted only after the OAID is set: browse mode goes off,
            // authorization goes on, then auto tracing starts.
            StatService.browseMode(false)
            StatService.setAuthorizedState(instance, true)
            StatService.autoTrace(instance)
        }
    }
}
