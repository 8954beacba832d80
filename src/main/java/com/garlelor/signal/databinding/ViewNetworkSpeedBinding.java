/*
 * Binds a view whose root is the custom NetworkSpeedView, giving typed access to its upload and
 * download speed text views through bind.
 */
package com.garlelor.signal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garlelor.signal.R;
import com.garlelor.signal.network.NetworkSpeedView;

/**
 * Binds view_network_speed: the speed widget and its upload and download texts.
 */
public final class ViewNetworkSpeedBinding implements ViewBinding {
  @NonNull
  private final NetworkSpeedView rootView;

  @NonNull
  public final TextView uploadSpeedTextView;

  @NonNull
  public final TextView downloadSpeedTextView;

  public ViewNetworkSpeedBinding(@NonNull NetworkSpeedView rootView, @NonNull TextView uploadSpeedTextView,
      @NonNull TextView downloadSpeedTextView) {
    this.rootView = rootView;
    this.uploadSpeedTextView = uploadSpeedTextView;
    this.downloadSpeedTextView = downloadSpeedTextView;
  }

  @Override
  @NonNull
  public NetworkSpeedView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetworkSpeedBinding bind(@NonNull View view) {
    // Casts the passed view to NetworkSpeedView, throwing ClassCastException for anything else,
    // then finds both texts by id beneath it; either id missing leaves its field null instead of
    // failing.
    return new ViewNetworkSpeedBinding((NetworkSpeedView) view, view.findViewById(R.id.uploadSpeedTextView),
        view.findViewById(R.id.downloadSpeedTextView));
  }
}
