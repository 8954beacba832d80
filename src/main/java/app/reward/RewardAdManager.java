/*
 * Starts loading a rewarded video ad, or reuses one already loaded, and reflects the outcome on an
 * optional bound button. All state lives in static fields shared by every caller. The placement id
 * must be set before any call does anything. The loading flag stops overlapping requests; this
 * class sets it but never clears it.
 */
package app.reward;

import android.app.Activity;

import com.google.android.material.button.MaterialButton;
import com.garlelor.signal.R;
import com.garlelor.signal.ad.FreeAdActivity;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import lang.AdStateHolder;
import mdns.RewardAdListener;
import ui.AdUiBinding;

public final class RewardAdManager {
    public static String placementId;
    public static RewardVideoAD rewardAd;
    public static boolean loading;
    public static AdUiBinding adUi;

    public static void refreshRewardAd(Activity activity) {
        // The activity is about to go away, so no request or UI change is made for it.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        // Null and empty placement ids are both treated as not configured.
        if (placementId == null || placementId.length() == 0) {
            return;
        }

        if (loading) {
            return;
        }

        // A valid ad that has not been shown yet is reused: the button gets the loaded label, is
        // enabled and state becomes 1, and no new request is made.
        if (rewardAd != null && rewardAd.isValid() && !rewardAd.hasShown()) {
            if (adUi != null) {
                ((MaterialButton) adUi.button).setText(((FreeAdActivity) adUi.activity).getString(R.string.reward_ad_free_loaded));
                ((MaterialButton) adUi.button).setEnabled(true);
                ((AdStateHolder) adUi.state).state = 1;
            }
            return;
        }

        // The old ad is dropped and loading is raised before the new ad exists, so a re-entrant
        // call stops at the loading check.
        rewardAd = null;
        loading = true;

        // While loading, the button shows the loading text, is disabled, and state is 0.
        if (adUi != null) {
            ((MaterialButton) adUi.button).setText(((FreeAdActivity) adUi.activity).getString(R.string.string_loading));
            ((MaterialButton) adUi.button).setEnabled(false);
            ((AdStateHolder) adUi.state).state = 0;
        }
        // The ad gets the application context, while the listener gets the activity itself.
        rewardAd = new RewardVideoAD(activity.getApplicationContext(), placementId, new RewardAdListener(28, activity));
        rewardAd.loadAD();
    }

}
