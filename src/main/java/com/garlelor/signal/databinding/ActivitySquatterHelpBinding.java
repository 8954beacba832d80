/*
 * Turns the activity_squatter_help layout into a binding holding its LinearLayout root and its
 * toolbar; the constructor is private, so inflate is the only way to get one.
 */
package com.garlelor.signal.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.garlelor.signal.R;

/**
 * Binds activity_squatter_help: the LAN device help's toolbar over its text.
 */
public final class ActivitySquatterHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySquatterHelpBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySquatterHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent; the cast throws ClassCastException unless the root is a
    // LinearLayout, and a missing toolbar id leaves that field null.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_squatter_help, null, false);
    return new ActivitySquatterHelpBinding(root, root.findViewById(R.id.toolbar));
  }
}
