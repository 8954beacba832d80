package com.bumptech.glide;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.garlelor.base.utils.IntentUtil;

/** The minifier's bag of helpers that landed in this package (not a Glide class). */
public final class e_2 {
    private e_2() {}

    public static <T extends View> T e(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** The settings screen for action; IntentUtil.buildSettingsIntent. */
    public static Intent p(Context context, String action) {
        return IntentUtil.INSTANCE.buildSettingsIntent(context, action);
    }
}
