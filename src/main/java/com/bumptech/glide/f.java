package com.bumptech.glide;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.garlelor.signal.utils.SignalLevelUtil;

/** The minifier's bag of helpers that landed in this package (not a Glide class). */
public final class f {
    private f() {}

    public static <T extends View> T l(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** A boolean of the app's preferences. */
    public static boolean m(Context context, String key, boolean defValue) {
        return com.garlelor.base.utils.SharePreferencesUtil.INSTANCE.getBoolean(context, key, defValue);
    }

    /** Whether an ad may show: the ad-free points check. */
    public static boolean e(Context context) {
        return com.garlelor.base.adUtils.AdsUtil.consumeRewardPoints(context);
    }

    public static float[] w(String networkType) {
        return SignalLevelUtil.INSTANCE.getThresholds(networkType);
    }
}
