/*
 * Holds the root LinearLayout, close button and list of dialog_sim_info. inflate creates the tree,
 * optionally adds it to the parent, then finds both children. It throws NullPointerException
 * naming a missing id before the private constructor is reached, so the fields are never null.
 */
package com.garlelor.signal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlelor.signal.R;
import com.google.android.material.button.MaterialButton;

/** Binds dialog_sim_info: the close button and the list of SIM and phone rows. */
public final class DialogSimInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogSimInfoBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton closeButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sim_info, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    MaterialButton closeButton = ViewBindings.findChildViewById(root, R.id.close_button);
    RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recycler_view);
    // If both views are missing, only close_button is named in the message.
    if (closeButton == null || recyclerView == null) {
      int id = closeButton == null ? R.id.close_button : R.id.recycler_view;
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new DialogSimInfoBinding((LinearLayout) root, closeButton, recyclerView);
  }
}
