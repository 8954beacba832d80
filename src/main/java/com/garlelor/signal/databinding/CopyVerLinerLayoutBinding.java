/*
 * Inflates copy_ver_liner_layout straight into a caller's parent and binds the title and value
 * text views found there, with the parent itself serving as the binding's root.
 */
package com.garlelor.signal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garlelor.signal.R;

/**
 * Binds copy_ver_liner_layout, a merge of a title and a value into the parent it is inflated
 * into.
 */
public final class CopyVerLinerLayoutBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;
  @NonNull
  public final TextView copyTitle;
  @NonNull
  public final TextView copyValue;

  private CopyVerLinerLayoutBinding(@NonNull ViewGroup rootView, @NonNull TextView copyTitle, @NonNull TextView copyValue) {
    this.rootView = rootView;
    this.copyTitle = copyTitle;
    this.copyValue = copyValue;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyVerLinerLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent, which must be non-null; findViewById then
    // searches all of parent, so if it already held a copy_title from an earlier inflate, the
    // first match is bound.
    inflater.inflate(R.layout.copy_ver_liner_layout, parent);
    return new CopyVerLinerLayoutBinding(parent, parent.findViewById(R.id.copy_title), parent.findViewById(R.id.copy_value));
  }
}
