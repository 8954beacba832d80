/*
 * Loads a Tencent rewarded video for one placement and mirrors its state onto an optional
 * FreeAdBinding: the button text, whether the button is enabled, and a code in stateRef (0 while
 * loading, 1 once loaded, 2 after an error). The loading flag and the validity check keep only one
 * request in flight and keep a loaded, unshown ad from being replaced. On a reward the holder's
 * points grow by 10 and are saved, and closing the ad starts the next load.
 */
package com.garlelor.ads.reward

import android.app.Activity
import com.garlelor.ads.R
import com.garlelor.base.utils.SharePreferencesUtil
import com.garlelor.signal.ad.FreeAdBinding
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError

class RewardAdUtil(val activity: Activity) {
    var adUiHolder: FreeAdBinding? = null
    var placementId: String? = null
    var rewardVideoAd: RewardVideoAD? = null

    var loading = false

    /**
     * Checks run in this order: the activity is still alive, placementId is non-empty, no valid
     * unshown ad is already held, and no load is in progress.
     */
    fun loadRewarded() {
        if (activity.isDestroyed || activity.isFinishing) return
        val id = placementId ?: return
        if (id.isEmpty()) return
        if (rewardVideoAd?.isValid == true && rewardVideoAd?.hasShown() == false) return
        if (loading) return
        loading = true

        adUiHolder?.apply {
            button.text = activity.getString(R.string.ads_loading1)
            button.isEnabled = false
            stateRef.element = 0
        }

        rewardVideoAd = RewardVideoAD(activity, placementId, object : RewardVideoADListener {
            override fun onADLoad() {
                loading = false
                adUiHolder?.apply {
                    button.text = activity.getString(R.string.ads_load)
                    button.isEnabled = true
                    stateRef.element = 1
                }
            }

            // animatePoints receives the old total before it is raised, then the new total is
            // stored under "my_reword_points" and the updater refreshes. For example, 30 points
            // animate by 10 and 40 is saved.
            override fun onReward(adRewardInfo: MutableMap<String, Any>?) {
                adUiHolder?.let { ui ->
                    ui.activity.animatePoints(
                        ui.pointsText,
                        ui.pointsRef.element,
                        10
                    )
                    ui.pointsRef.element += 10
                    SharePreferencesUtil.putInt(
                        ui.activity,
                        "my_reword_points",
                        ui.pointsRef.element
                    )
                    ui.updater.refresh()
                }
            }

            override fun onADShow() {

            }

            override fun onADExpose() {
            }

            override fun onADClick() {
            }

            override fun onVideoComplete() {
            }

            override fun onADClose() {
                loadRewarded()
            }

            override fun onError(adError: AdError?) {
                // Dropping the failed ad lets the next loadRewarded call pass its validity check
                // and request again.
                rewardVideoAd = null
                loading = false
                adUiHolder?.apply {
                    button.text = activity.getString(R.string.ads_reload)
                    button.isEnabled = true
                    stateRef.element = 2
                }
            }

            override fun onVideoCached() {
            }
        }).apply { loadAD() }
    }

    interface RewardCallback {
    }
}
