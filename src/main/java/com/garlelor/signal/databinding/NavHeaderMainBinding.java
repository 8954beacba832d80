/*
 * Casts an existing drawer header view to LinearLayout and keeps it as the only bound view.
 */
package com.garlelor.signal.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds nav_header_main, the drawer's header.
 */
public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public NavHeaderMainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View view) {
    // No child lookups happen; a view of another class makes the cast throw ClassCastException.
    return new NavHeaderMainBinding((LinearLayout) view);
  }
}
