package com.garlelor.signal

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import com.garlelor.ads.AdsApplication
import com.garlelor.base.adUtils.AdsUtil
import com.garlelor.base.dialog.DialogClickListener
import com.garlelor.base.utils.SharePreferencesUtil
import com.garlelor.base.utils.ToastUtil
import com.garlelor.signal.activity.SplashActivity2

class MyApplication : AdsApplication() {
    override fun onCreate() {
        super.onCreate()
        ToastUtil.application = this
        AdsUtil.adCallback = MyApplicationCallback(this)
        // Points buy ad-free hours only while this is on.
        AdsUtil.adCheckEnabled = true
        AppCompatDelegate.setDefaultNightMode(
            SharePreferencesUtil.getInt(this, DialogClickListener.NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        )
    }

    /** On return from the background: the splash ad, unless an ad-free hour is running. */
    override fun loadInsertAd(activity: Activity) {
        if (AdsUtil.consumeRewardPoints(activity)) {
            activity.startActivity(Intent(activity, SplashActivity2::class.java))
        }
    }

    companion object {
        @JvmField
        var appFlag = 0
    }
}
