/*
 * Binds an already inflated noise history row, exposing its two text views beside the LinearLayout
 * root.
 */
package com.garlelor.signal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garlelor.signal.R;

/**
 * Binds item_noise_history_info: one saved measurement's time and levels, and its address.
 */
public final class ItemNoiseHistoryInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noiseHistoryValue;

  @NonNull
  public final TextView noiseHistoryAddress;

  /**
   * Public; the arguments follow the field order, value text before address text, and are stored
   * without checks.
   */
  public ItemNoiseHistoryInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView noiseHistoryValue,
      @NonNull TextView noiseHistoryAddress) {
    this.rootView = rootView;
    this.noiseHistoryValue = noiseHistoryValue;
    this.noiseHistoryAddress = noiseHistoryAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoiseHistoryInfoBinding bind(@NonNull View view) {
    // Looks up noise_history_value and noise_history_address under the row; a missing id yields a
    // null field, and a root that is not a LinearLayout throws at the cast.
    return new ItemNoiseHistoryInfoBinding((LinearLayout) view, view.findViewById(R.id.noise_history_value),
        view.findViewById(R.id.noise_history_address));
  }
}
