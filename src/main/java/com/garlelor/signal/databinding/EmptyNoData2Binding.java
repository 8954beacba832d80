/*
 * Keeps the FrameLayout root of an already inflated empty_no_data2 view and nothing else; bind
 * only casts it.
 */
package com.garlelor.signal.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds empty_no_data2, the empty view of a list with nothing to show.
 */
public final class EmptyNoData2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public EmptyNoData2Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyNoData2Binding bind(@NonNull View view) {
    // Passing a view of another class throws ClassCastException at this cast.
    return new EmptyNoData2Binding((FrameLayout) view);
  }
}
