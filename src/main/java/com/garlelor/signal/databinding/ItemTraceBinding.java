/*
 * Inflates item_trace and keeps only its label and value text views; the root is recovered on
 * demand as the label's parent instead of being stored.
 */
package com.garlelor.signal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garlelor.signal.R;

public final class ItemTraceBinding implements ViewBinding {
  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  public ItemTraceBinding(@NonNull TextView labelView, @NonNull TextView valueView) {
    this.labelView = labelView;
    this.valueView = valueView;
  }

  /** The row's LinearLayout, the parent of both texts. */
  @Override
  @NonNull
  public View getRoot() {
    return (View) labelView.getParent();
  }

  @NonNull
  public static ItemTraceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_trace, parent, false);
    // The inflated root is dropped after the lookups, so getRoot works only if trace_label is a
    // direct child of it; a missing label makes getRoot throw NullPointerException.
    return new ItemTraceBinding(root.findViewById(R.id.trace_label), root.findViewById(R.id.trace_value));
  }
}
