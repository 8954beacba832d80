/*
 * Wraps the root of an already inflated empty_loading2 view as a FrameLayout; bind does no child
 * lookups at all.
 */
package com.garlelor.signal.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds empty_loading2, the empty view shown while a list loads.
 */
public final class EmptyLoading2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public EmptyLoading2Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLoading2Binding bind(@NonNull View view) {
    // Any view that is not a FrameLayout makes this cast throw ClassCastException.
    return new EmptyLoading2Binding((FrameLayout) view);
  }
}
