/*
 * Inflates bottom_mode_dialog and holds typed references to its root LinearLayout and four
 * TextViews, so the night-mode sheet reaches them without lookups. Only inflate creates an
 * instance, and it fails at once when the layout lacks a required view.
 */
package com.garlelor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlelor.base.R;

/** Binds bottom_mode_dialog: the three night-mode choices and the confirm button. */
public final class BottomModeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dark;

  @NonNull
  public final TextView light;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView confirm;

  private BottomModeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView dark,
      @NonNull TextView light, @NonNull TextView follow, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.dark = dark;
    this.light = light;
    this.follow = follow;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomModeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so attaching, when asked, is a separate addView on the given parent.
    View root = inflater.inflate(R.layout.bottom_mode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each id is checked before construction, so a layout edited without one of these views throws
    // with that view's resource name instead of leaving a field null.
    int[] ids = {R.id.dark, R.id.light, R.id.follow, R.id.confirm};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(root, id) == null) {
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
      }
    }
    // The root is cast to LinearLayout, so the layout's top element must stay one.
    return new BottomModeDialogBinding((LinearLayout) root, root.findViewById(R.id.dark),
        root.findViewById(R.id.light), root.findViewById(R.id.follow), root.findViewById(R.id.confirm));
  }
}
