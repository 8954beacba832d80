/*
 * Holds typed references to dialog_privacy's root LinearLayout, its text and its two buttons.
 * inflate creates the view tree and passes it to bind, which also accepts a view inflated
 * elsewhere. Both throw when a required child is missing, so every field is non-null once an
 * instance exists.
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
import com.google.android.material.button.MaterialButton;

/** Binds dialog_privacy: the consent text and its two buttons. */
public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProtected;

  @NonNull
  public final MaterialButton btnDisagree;

  @NonNull
  public final MaterialButton btnAgree;

  private DialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvProtected,
      @NonNull MaterialButton btnDisagree, @NonNull MaterialButton btnAgree) {
    this.rootView = rootView;
    this.tvProtected = tvProtected;
    this.btnDisagree = btnDisagree;
    this.btnAgree = btnAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is added to it below only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Every id must resolve under rootView; the first missing one throws NullPointerException
    // naming its resource, before any field is set.
    int[] ids = {R.id.tv_protected, R.id.btn_disagree, R.id.btn_agree};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // rootView must be the layout's LinearLayout root, or the cast fails.
    return new DialogPrivacyBinding((LinearLayout) rootView, rootView.findViewById(R.id.tv_protected),
        rootView.findViewById(R.id.btn_disagree), rootView.findViewById(R.id.btn_agree));
  }
}
