/*
 * Pairs a title and a value text view with no stored root; getRoot derives the root from the
 * title.
 */
package com.garlelor.signal.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemSensorHeaderBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView valueView;

  public ItemSensorHeaderBinding(@NonNull AppCompatTextView titleView,
      @NonNull AppCompatTextView valueView) {
    this.titleView = titleView;
    this.valueView = valueView;
  }

  /**
   * getParent() is null before the title is attached and need not be a View, so in those cases the
   * title itself is returned.
   */
  @Override
  @NonNull
  public View getRoot() {
    return titleView.getParent() instanceof View ? (View) titleView.getParent() : titleView;
  }
}
