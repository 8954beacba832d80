/*
 * Binds a network detection row: a LinearLayout root holding a ProgressBar and two text views,
 * found by id in bind and exposed as public fields.
 */
package com.garlelor.signal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garlelor.signal.R;

public final class ItemNetworkDetectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  public ItemNetworkDetectionBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** The result text is the row's speedTextView, which the row tints. */
  @NonNull
  public static ItemNetworkDetectionBinding bind(@NonNull View root) {
    // Views go in constructor order progressBar, titleText, valueText, so the view with id
    // speedTextView lands in titleText; an id missing from the row leaves its field null.
    return new ItemNetworkDetectionBinding((LinearLayout) root, root.findViewById(R.id.progressBar),
        root.findViewById(R.id.speedTextView), root.findViewById(R.id.valueText));
  }
}
