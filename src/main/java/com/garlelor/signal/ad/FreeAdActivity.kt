/*
 * Drives the ad-free points screen. onCreate binds the views by hand, reads the stored points, and
 * builds a RewardAdUtil whose FreeAdBinding shares the same IntRef boxes for load state and
 * points. Changes made through the binding are therefore visible here. The main button shows or
 * reloads the video depending on that state. The second button flips the stored notice preference,
 * and refresh redraws points, countdown and label from the shared values and preferences.
 */
package com.garlelor.signal.ad

import android.animation.ValueAnimator
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.binding.CountdownBinding
import com.garlelor.ads.reward.RewardAdUtil
import com.garlelor.base.utils.SharePreferencesUtil
import com.garlelor.signal.R
import kotlin.jvm.internal.Ref

/**
 * Ad-free points: each rewarded video gives 10 points, and 10 points buy an hour without ads,
 * exchanged automatically when an ad would show (AdsUtil). The clock counts down the hour bought.
 */
class FreeAdActivity : AppCompatActivity() {
    private lateinit var binding: CountdownBinding
    private lateinit var rewardAd: RewardAdUtil
    /**
     * An IntRef rather than an Int, so FreeAdBinding holds the same box and point changes made
     * through it are read here by refresh.
     */
    private val points = Ref.IntRef()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_ad)
        binding = CountdownBinding(
            findViewById(R.id.free_ad_root), findViewById(R.id.countdown_clock), findViewById(R.id.app_bar),
            findViewById(R.id.scroll_view), findViewById(R.id.title), findViewById(R.id.primary_button),
            findViewById(R.id.toolbar), findViewById(R.id.secondary_button)
        )
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Points default to 0 when nothing was ever stored.
        points.element = SharePreferencesUtil.getInt(this, "my_reword_points", 0)
        // Load state shared with FreeAdBinding; it starts at 0, meaning loading.
        val state = Ref.IntRef()
        rewardAd = RewardAdUtil(this).apply {
            placementId = "REWARD_POS_ID_PLACEHOLDER"
            adUiHolder = FreeAdBinding(this@FreeAdActivity, binding.primaryButton, binding.title, state, points, this@FreeAdActivity)
        }
        binding.primaryButton.setOnClickListener {
            // State 1 (loaded) shows the video, or does nothing if rewardVideoAd is null; state 0
            // or 2 starts a new load.
            if (state.element == 1) rewardAd.rewardVideoAd?.showAD() else rewardAd.loadRewarded()
        }
        binding.secondaryButton.setOnClickListener {
            // Flips the stored flag, which defaults to true, so the first tap stores false.
            val always = !SharePreferencesUtil.getBoolean(this, "isAlwaysShowAdFreeDialog", true)
            SharePreferencesUtil.putBoolean(this, "isAlwaysShowAdFreeDialog", always)
            refresh()
        }
        // The load starts at once so the video can be shown as soon as state becomes 1.
        rewardAd.loadRewarded()
        refresh()
    }

    /** Shows the points, the ad-free time left and whether the exchange notice stays until closed. */
    fun refresh() {
        binding.title.text = getString(R.string.ad_free_points, points.element)
        // Time of the last exchange in milliseconds, 0 if none was ever made.
        val exchanged = SharePreferencesUtil.getLong(this, "my_reword_points_time", 0)
        // The end is one hour (3,600,000 ms) after the exchange. For example, an exchange at T
        // ends at T + 3,600,000. With the default 0, the end falls long in the past.
        binding.countdownClock.setEndTime(exchanged + 3600000)
        binding.secondaryButton.setText(
            if (SharePreferencesUtil.getBoolean(this, "isAlwaysShowAdFreeDialog", true))
                R.string.ad_free_notice_always else R.string.ad_free_notice_brief
        )
    }

    /** Counts the points text up from `from` by `delta`. */
    fun animatePoints(textView: TextView, from: Int, delta: Int) {
        // Only the text changes; points.element is left alone. For example, from 20 with delta 10,
        // the text counts 20 to 30 over 600 ms.
        ValueAnimator.ofInt(from, from + delta).apply {
            duration = 600
            addUpdateListener { textView.text = getString(R.string.ad_free_points, it.animatedValue as Int) }
            start()
        }
    }
}
