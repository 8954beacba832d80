package com.bumptech.glide;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The minifier's bag of helpers that landed in this package (not a Glide class). */
public final class e_2 {
    private e_2() {}

    public static <T extends View> T e(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
