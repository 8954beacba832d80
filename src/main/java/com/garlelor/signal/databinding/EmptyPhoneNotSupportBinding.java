/*
 * No inflate or bind factory exists for it; callers pass any View to the public constructor, and
 * getRoot returns that same object.
 */
package com.garlelor.signal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root view of its layout.
 */
public final class EmptyPhoneNotSupportBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public EmptyPhoneNotSupportBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
