/*
 * Base splash screen that starts the GDT SDK, tries to show a splash ad, and then hands off to a
 * subclass through navigateToMain. onCreate calls the subclass's initSplash, and nextStep, which
 * this class never calls itself, starts the SDK and ad flow. finishSplash is reached from ad
 * callbacks, delayed handlers and onResume. It navigates only while the activity is in the
 * foreground; otherwise it marks resumed so the next onResume completes the hand-off.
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
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.util.AdError

/**
 * 包含gdt的启动屏基类
 */
@SuppressLint("CustomSplashScreen")
abstract class AdsSplashActivity : AppCompatActivity() {
    var splashContainer: FrameLayout? = null
    var splashAd: SplashAD? = null
    /**
     * resumed doubles as a pending-finish flag: finishSplash sets it when it cannot navigate yet,
     * and onResume treats it as a request to finish.
     */
    var resumed = false
    private var paused = true
    var startTime: Long = 0
    var adLoaded = false
    val timeoutMillis = 2000
    val timeoutHandler = Handler(Looper.getMainLooper())
    val exitHandler = Handler(Looper.getMainLooper())

    /**
     * Navigates and finishes only when onResume has run and no onPause has followed; otherwise it
     * leaves resumed true so the next onResume calls back in. The isFinishing guard stops a later
     * caller, such as the fallback timer after an ad dismissal, from navigating a second time.
     */
    fun finishSplash() {
        if (isFinishing || isDestroyed) return
        if (resumed && !paused) {
            navigateToMain(adLoaded)
            finish()
            return
        }
        resumed = true
    }

    abstract fun navigateToMain(isAdLoaded: Boolean)

    abstract fun initSplash()

    fun nextStep() {
        findViewById<TextView?>(R.id.brandTitle)?.setText(applicationInfo.labelRes)

        findViewById<ImageView?>(R.id.appIcon)?.setImageResource(applicationInfo.icon)

        GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
            override fun onStartSuccess() {
                startTime = System.currentTimeMillis()

                splashAd = SplashAD(
                    this@AdsSplashActivity,
                    "SPLASH_POS_ID_PLACEHOLDER",
                    object : SplashADListener {
                        override fun onADDismissed() {
                            finishSplash()
                        }

                        // Keeps the splash up for at least timeoutMillis from the start. A failure
                        // after 600 ms waits 1400 ms, while one after 2500 ms finishes at once
                        // because the delay is clamped to 0.
                        override fun onNoAD(adError: AdError?) {
                            val elapsed = System.currentTimeMillis() - startTime
                            val remaining = (timeoutMillis - elapsed).coerceAtLeast(0L)
                            timeoutHandler.postDelayed({
                                finishSplash()
                            }, remaining)
                        }

                        override fun onADPresent() {
                        }

                        override fun onADClicked() {
                        }

                        override fun onADTick(millisUntilFinished: Long) {
                        }

                        override fun onADExposure() {
                        }

                        override fun onADLoaded(expireTimestamp: Long) {
                            adLoaded = true
                            splashAd?.setDownloadConfirmListener(DownloadConfirmHelper.listener)
                            splashAd?.showAd(splashContainer)
                        }
                    })
                // fetchAdOnly only loads the ad; showing happens in onADLoaded, which also records
                // adLoaded for navigateToMain.
                splashAd?.fetchAdOnly()

                // Fallback exit after 5000 ms (3000 plus timeoutMillis) in case no ad callback has
                // finished the splash by then.
                exitHandler.postDelayed({ finishSplash() }, (3000 + timeoutMillis).toLong())
            }

            override fun onStartFailed(e: Exception?) {
                adLoaded = false
                finishSplash()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // A splash started on top of an existing task closes at once instead of showing.
        if (!isTaskRoot) {
            finish()
            return
        }
        setContentView(R.layout.activity_splash)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.baseLayout), InsetsListener(5))
        splashContainer = findViewById(R.id.splash_container)
        initSplash()
    }

    /**
     * Removing pending callbacks keeps delayed finishSplash calls from running after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        timeoutHandler.removeCallbacksAndMessages(null)
        exitHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Back and Home key events are consumed here instead of going to the default handling.
     */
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
        if (resumed) {
            finishSplash()
        }
        resumed = true
    }

    companion object {
        const val NO_FLAG = 0
    }
}
