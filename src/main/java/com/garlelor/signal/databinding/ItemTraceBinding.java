package com.garlelor.signal.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a trace row's label and value text views.
 */
public final class ItemTraceBinding implements ViewBinding {
  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  public ItemTraceBinding(@NonNull TextView labelView, @NonNull TextView valueView) {
    this.labelView = labelView;
    this.valueView = valueView;
  }
}
