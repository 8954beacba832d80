package com.garlelor.signal.activity

import android.app.Dialog
import android.content.Intent
import com.garlelor.ads.AdsApplication
import com.garlelor.ads.splash.AdsSplashActivity
import com.garlelor.base.dialog.PrivacyDialog
import com.garlelor.base.utils.SharePreferencesUtil
import com.garlelor.signal.MainActivity
import com.garlelor.signal.ui.other.battery.BatteryActivity

/**
 * The launcher: asks for consent until the user agrees once, then starts statistics and the
 * splash ad and goes on to the main screen.
 */
class SplashActivity : AdsSplashActivity() {
    override fun initSplash() {
        if (SharePreferencesUtil.getBoolean(this, PRIVACY_AGREED, false)) {
            startAds()
            return
        }
        PrivacyDialog().also { dialog ->
            dialog.privacyCheck = object : PrivacyDialog.OnClickBottomListener {
                override fun onPositiveClick(dialog: Dialog?) {
                    SharePreferencesUtil.putBoolean(this@SplashActivity, PRIVACY_AGREED, true)
                    dialog?.dismiss()
                    startAds()
                }

                override fun onNegativeClick(dialog: Dialog?) {
                    dialog?.dismiss()
                    finish()
                }
            }
        }.show(supportFragmentManager, "privacy_dialog")
    }

    private fun startAds() {
        AdsApplication.initStatistics()
        nextStep()
    }

    /** The battery monitor's notification comes in with extra_target_battery and goes on to the battery screen. */
    override fun navigateToMain(isAdLoaded: Boolean) {
        val target = if (intent.getBooleanExtra("extra_target_battery", false)) BatteryActivity::class.java else MainActivity::class.java
        startActivity(Intent(this, target))
    }

    companion object {
        const val PRIVACY_AGREED = "privacy_agreed"
    }
}
