package com.garlelor.signal.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Keeps the dialog's LinearLayout root and its button.
 */
public final class DialogMorePairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * Only rootView and button are kept in fields.
   */
  public DialogMorePairBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerViewMoreDeviceList,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }
}
