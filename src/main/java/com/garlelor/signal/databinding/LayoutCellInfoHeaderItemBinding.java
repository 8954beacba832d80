/*
 * Binds the single title view of layout_cell_info_header_item. There are three entry points: the
 * one-argument inflate delegates to the three-argument one, which inflates, optionally attaches,
 * and then delegates to bind. bind works on any view already inflated from this layout and checks
 * the title before construction.
 */
package com.garlelor.signal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlelor.signal.R;

/** Binds layout_cell_info_header_item: the title above a cell list. */
public final class LayoutCellInfoHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  private LayoutCellInfoHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCellInfoHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have nothing to resolve against and are
    // ignored until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCellInfoHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the new root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.layout_cell_info_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // attachToParent true needs a non-null parent, or addView throws.
    return bind(root);
  }

  @NonNull
  public static LayoutCellInfoHeaderItemBinding bind(@NonNull View rootView) {
    TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
    // Missing title throws here with its resource name in package:type/entry form.
    if (textTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.text_title));
    }
    // rootView must be the layout's LinearLayout root, or the cast throws ClassCastException.
    return new LayoutCellInfoHeaderItemBinding((LinearLayout) rootView, textTitle);
  }
}
