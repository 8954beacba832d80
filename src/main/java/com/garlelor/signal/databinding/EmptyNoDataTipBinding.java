/*
 * Callers build it by handing any View to the public constructor, which checks nothing; getRoot
 * then returns that same view unchanged.
 */
package com.garlelor.signal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root view of its layout.
 */
public final class EmptyNoDataTipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public EmptyNoDataTipBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
