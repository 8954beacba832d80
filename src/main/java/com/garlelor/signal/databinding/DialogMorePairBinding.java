/*
 * Binds dialog_more_pair, a LinearLayout holding a RecyclerView and a MaterialButton. inflate
 * builds the tree, optionally adds it to a parent, then looks up both children; the constructor
 * takes the list before the button, unlike the field order.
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

import com.garlelor.signal.R;
import com.google.android.material.button.MaterialButton;

public final class DialogMorePairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final RecyclerView rv;

  public DialogMorePairBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerViewMoreDeviceList,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
    this.rv = recyclerViewMoreDeviceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMorePairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params; when
    // attachToParent is true the view is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_more_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new DialogMorePairBinding((LinearLayout) root, root.findViewById(R.id.recycler_view_more_device_list),
        root.findViewById(R.id.button));
  }
}
