/*
 * Binds the six text fields of one wifi_mlo_link row to an existing view through bind; no inflate
 * method is offered. bind looks up the ids in a fixed order into an array, failing on the first
 * missing one. The constructor then assigns the array by index.
 */
package com.garlelor.signal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlelor.signal.R;

/** Binds wifi_mlo_link: one multi-link operation link of the connection. */
public final class WifiMloLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView mloLinkId;
  @NonNull
  public final TextView mloBand;
  @NonNull
  public final TextView mloChannel;
  @NonNull
  public final TextView mloLinkState;
  @NonNull
  public final TextView mloApMac;
  @NonNull
  public final TextView mloStaMac;

  /**
   * texts must hold at least six entries in the order of the ids in bind; index 0 is the link id
   * and 5 the station MAC.
   */
  private WifiMloLinkBinding(@NonNull LinearLayout rootView, @NonNull TextView[] texts) {
    this.rootView = rootView;
    this.mloLinkId = texts[0];
    this.mloBand = texts[1];
    this.mloChannel = texts[2];
    this.mloLinkState = texts[3];
    this.mloApMac = texts[4];
    this.mloStaMac = texts[5];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiMloLinkBinding bind(@NonNull View root) {
    // Reordering these ids without the constructor's indexes puts texts in the wrong fields.
    int[] ids = {R.id.mlo_link_id, R.id.mlo_band, R.id.mlo_channel, R.id.mlo_link_state, R.id.mlo_ap_mac, R.id.mlo_sta_mac};
    TextView[] texts = new TextView[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Returns null when no descendant has the id.
      texts[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (texts[i] == null) {
        // The message names the missing id in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
      }
    }
    // The cast throws if root is not a LinearLayout.
    return new WifiMloLinkBinding((LinearLayout) root, texts);
  }
}
