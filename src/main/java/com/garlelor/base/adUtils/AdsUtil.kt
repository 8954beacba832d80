/*
 * Gates ad display with timestamps and counters kept in shared preferences. consumeRewardPoints
 * decides whether an ad may be shown. Once at least 10 reward points are stored, it spends them to
 * buy one ad-free hour across the banner, native and insert keys, and posts the ad-free dialog.
 * countAdShow and setAdPairCooldown work as a pair: each recorded show raises a per-type counter,
 * and passing the type's limit stores a cooldown end time under the ad-type key and resets that
 * counter. adCheckEnabled and adCallback are set from outside and only read here.
 */
package com.garlelor.base.adUtils

import android.annotation.SuppressLint
import android.content.Context
import com.garlelor.base.utils.ActivityUtil
import com.garlelor.base.utils.SharePreferencesUtil
import com.garlelor.signal.AdFreeDialogRunnable
import com.garlelor.signal.MyApplicationCallback

object AdsUtil {
    /**
     * Length of one ad-free period bought with reward points, and also the shortest allowed gap
     * between two spends.
     */
    private const val adShowInterval: Long = 3600000 //1 hour
    private var adPairInterval: Long = 180000 //3 min
    private var adPairIntervalCountDefault = 20
    private var adPairIntervalCountBanner = 10
    private var adPairIntervalCountInsert = 2

    @JvmStatic
    var adCheckEnabled = false
    @SuppressLint("StaticFieldLeak")
    var adCallback: MyApplicationCallback? = null

    /**
     * Returns true when an ad may be shown. With checks off it always returns true. Otherwise it
     * returns false if points were spent within the last hour, and true if fewer than 10 points
     * are stored. Failing both, it spends 10 points and returns false. Example: with 25 points and
     * the last spend two hours ago, 15 points remain, the time is stamped, and all three ad-pair
     * keys move one hour ahead.
     */
    @JvmStatic
    fun consumeRewardPoints(context: Context, ): Boolean {
        if (adCheckEnabled) {
            val prefs = context.getSharedPreferences("sp", Context.MODE_PRIVATE)
            val currentTime = System.currentTimeMillis()
            val lastAdShowTime = prefs.getLong("my_reword_points_time", 0)
            if (currentTime - lastAdShowTime < adShowInterval) {
                return false
            } else {
                val rewordPoints = SharePreferencesUtil.getInt(context, "my_reword_points", 0)
                if (rewordPoints < 10) {
                    return true
                }
                else {
                    SharePreferencesUtil.putLong(
                        context,
                        "my_reword_points_time",
                        currentTime
                    )
                    SharePreferencesUtil.putInt(
                        context,
                        "my_reword_points",
                        rewordPoints - 10
                    )
                    // Each ad-pair key holds the time until which that ad type is paused, in the
                    // same format that setAdPairCooldown writes.
                    val nextTime = currentTime + adShowInterval
                    SharePreferencesUtil.putLong(context, "Banner_ad_pair", nextTime)
                    SharePreferencesUtil.putLong(context, "Native_ad_pair", nextTime)
                    SharePreferencesUtil.putLong(context, "Insert_ad_pair", nextTime)
                    //show free ad dialog
                    val mAdCallback = adCallback
                    if (mAdCallback != null) {
                        val activity =
                            ActivityUtil.getActivity(context)
                        val isAlwaysShowAdFreeDialog =
                            SharePreferencesUtil.getBoolean(
                                context,
                                "isAlwaysShowAdFreeDialog",
                                true
                            )
                        // The dialog is posted to the activity's decor view, so it runs after the
                        // current frame. Without a resolvable activity or window nothing is shown,
                        // although the points have already been spent.
                        val decorView = activity?.window?.decorView
                        if (activity != null && decorView != null) {
                            decorView.post(
                                AdFreeDialogRunnable(
                                    activity,
                                    decorView,
                                    mAdCallback.app,
                                    isAlwaysShowAdFreeDialog
                                )
                            )
                        }
                    }

                }
                return false
            }
        }
        return true
    }
    /**
     * Stores now plus the type's cooldown under adType and zeroes its show counter. Banner and
     * native wait 3 minutes and insert waits 15 minutes (900000 ms). Any other key gets 0, so its
     * stored time is simply now.
     */
    @JvmStatic
    fun setAdPairCooldown(context: Context?, adType: String) {
        context ?: return
        val now = System.currentTimeMillis()
        val nowLong: Long = when (adType) {
            "Banner_ad_pair" -> adPairInterval
            "Native_ad_pair" -> adPairInterval
            "Insert_ad_pair" -> 15 * 60 * 1000L
            else -> 0
        }
        SharePreferencesUtil.putLong(context, adType, now + nowLong)
        //reset show count
        SharePreferencesUtil.putInt(context, adType + "_show", 0)
    }
    /**
     * Counts one show for adType and starts its cooldown once the count would pass the type's
     * limit: banner 10, insert 2, and native or any other key 20. Example for insert: after stored
     * counts 0, 1 and 2, the third call sees total 3 > 2. The cooldown starts and the counter is
     * reset to 0 instead of being written as 3.
     */
    @JvmStatic
    fun countAdShow(context: Context?, adType: String) {
        context ?: return
        val shown = SharePreferencesUtil.getInt(context, adType + "_show", 0)
        val total = shown + 1
        val nowLong: Int = when (adType) {
            "Banner_ad_pair" -> adPairIntervalCountBanner
            "Native_ad_pair" -> adPairIntervalCountDefault
            "Insert_ad_pair" -> adPairIntervalCountInsert
            else -> adPairIntervalCountDefault
        }
        if (total > nowLong) {
            setAdPairCooldown(context, adType)
        } else {
            SharePreferencesUtil.putInt(
                context,
                adType + "_show",
                shown + 1
            )
        }
    }
}
