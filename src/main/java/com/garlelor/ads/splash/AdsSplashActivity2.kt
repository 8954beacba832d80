/*
 * Splash screen that shows a GDT splash ad and then just finishes with a fade, with no navigation
 * of its own. The ad is requested directly in onCreate with timeoutMillis passed to SplashAD, and
 * a 3000 ms handler serves as a fallback exit. finishSplash uses the same resumed and paused
 * handshake as AdsSplashActivity. It finishes only while in the foreground; otherwise it marks
 * resumed so the next onResume completes it.
 */
package com.garlelor.ads.splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.garlelor.ads.R
import com.garlelor.ads.adsUtils.DownloadConfirmHelper
import com.garlelor.signal.ui.phone.InsetsListener
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

/**
 * 仅启动页，不包含进入主页面的逻辑
 */
@SuppressLint("CustomSplashScreen")
abstract class AdsSplashActivity2 : AppCompatActivity() {
    var splashContainer: FrameLayout? = null
    var splashAd: SplashAD? = null
    var resumed = false
    private var paused = true
    var adLoaded = false
    val timeoutHandler = Handler(Looper.getMainLooper())
    val exitHandler = Handler(Looper.getMainLooper())
    val timeoutMillis = 2000

    /**
     * Finishes with a fade only when onResume has run with no later onPause; when in the
     * background it sets resumed so the next onResume calls back here.
     */
    fun finishSplash() {
        if (resumed && !paused) {
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            return
        }
        resumed = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.baseLayout), InsetsListener(6))

        val container = findViewById<FrameLayout?>(R.id.splash_container)
        splashContainer = container

        findViewById<TextView?>(R.id.brandTitle)?.setText(applicationInfo.labelRes)

        findViewById<ImageView?>(R.id.appIcon)?.setImageResource(applicationInfo.icon)

        // timeoutMillis goes to the SplashAD constructor here, and onNoAD finishes right away with
        // no padding delay.
        splashAd = SplashAD(this, "SPLASH_POS_ID_PLACEHOLDER", object : SplashADListener {
            override fun onADDismissed() {
                finishSplash()
            }

            override fun onNoAD(adError: AdError?) {
                finishSplash()
            }

            override fun onADPresent() {
            }

            override fun onADClicked() {
            }

            override fun onADTick(millisUntilFinished: Long) {
            }

            override fun onADExposure() {
            }

            // Shows the ad in splashContainer once it has loaded, with download confirmation
            // routed through DownloadConfirmHelper.
            override fun onADLoaded(expireTimestamp: Long) {
                adLoaded = true
                splashAd?.setDownloadConfirmListener(DownloadConfirmHelper.listener)
                splashAd?.showAd(splashContainer)
            }
        }, timeoutMillis)
        splashAd?.fetchAdOnly()

        // Fallback exit after 3000 ms whether or not the ad has ended; it still obeys the
        // foreground rule in finishSplash.
        exitHandler.postDelayed({ finishSplash() }, 3000)
    }

    override fun onDestroy() {
        super.onDestroy()
        timeoutHandler.removeCallbacksAndMessages(null)
        exitHandler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK)
            true
        else super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        paused = true
        resumed = false
    }

    /**
     * The first onResume only sets resumed; a later one finishes if finishSplash was requested
     * while the activity was paused.
     */
    override fun onResume() {
        super.onResume()
        paused = false
        if (resumed)
            finishSplash()
        resumed = true
    }

    companion object {
        const val NO_FLAG = 0
    }
}
