/*
 * Binds item_normal_header, whose whole layout is one AppCompatTextView, so rootView and titleView
 * hold the same object. The three-argument inflate delegates to the two-argument one and adds the
 * result to parent only on request.
 */
package com.garlelor.signal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.savedstate.a_2;
import androidx.viewbinding.ViewBinding;

import com.garlelor.signal.R;

public final class ItemNormalHeaderBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView titleView;

  public ItemNormalHeaderBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNormalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it after
    // inflating detached.
    ItemNormalHeaderBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.rootView);
    }
    return binding;
  }

  public static ItemNormalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_normal_header, parent, false);
    // On a null inflate result it reports through a_2.k and returns null in place of a binding.
    if (root == null) {
      a_2.k("rootView");
      return null;
    }
    AppCompatTextView view = (AppCompatTextView) root;
    return new ItemNormalHeaderBinding(view, view);
  }
}
