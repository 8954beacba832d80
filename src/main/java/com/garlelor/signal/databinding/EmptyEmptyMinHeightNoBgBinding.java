/*
 * Wraps an existing view as this layout's FrameLayout root; there are no child views to look up or
 * keep.
 */
package com.garlelor.signal.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds empty_empty_min_height_no_bg, the cell lists' empty view.
 */
public final class EmptyEmptyMinHeightNoBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public EmptyEmptyMinHeightNoBgBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyEmptyMinHeightNoBgBinding bind(@NonNull View view) {
    // The cast throws ClassCastException if view is not a FrameLayout; nothing else about it is
    // checked.
    return new EmptyEmptyMinHeightNoBgBinding((FrameLayout) view);
  }
}
