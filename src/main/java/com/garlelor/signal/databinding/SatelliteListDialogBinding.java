/*
 * Binds satellite_list_dialog's list, switch and close button through one inflate method. Children
 * come from plain findViewById, whose generic return type is inferred from each constructor
 * parameter. A child of the wrong type therefore fails with ClassCastException at this call.
 */
package com.garlelor.signal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlelor.signal.R;

/**
 * Binds satellite_list_dialog: the satellites' list, the auto-update switch and the close button.
 */
public final class SatelliteListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  /**
   * Typed as CompoundButton, so any checkable button in the layout fits.
   */
  @NonNull
  public final CompoundButton swAutoUpdate;

  /**
   * Typed as plain View; only its clicks are used through this field.
   */
  @NonNull
  public final View btnClose;

  private SatelliteListDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull CompoundButton swAutoUpdate, @NonNull View btnClose) {
    this.rootView = rootView;
    this.rv = rv;
    this.swAutoUpdate = swAutoUpdate;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SatelliteListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the new root; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.satellite_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root cast requires the layout's root to be a LinearLayout.
    return new SatelliteListDialogBinding((LinearLayout) root, root.findViewById(R.id.rv),
        root.findViewById(R.id.sw_auto_update), root.findViewById(R.id.btn_close));
  }
}
