/*
 * Holds typed references to the root LinearLayout and nine child views of dialog_bottom_router.
 * The constructor is private, so inflate is the only way to get an instance. inflate creates the
 * view tree, adds it to the parent if asked, then looks up each id in a fixed order. It throws on
 * the first id not found and casts each view by its position into the constructor.
 */
package com.garlelor.signal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlelor.signal.R;
import com.garlelor.signal.ui.wifi.WifiSignalView;
import com.garlelor.signal.view.DiagnosisLevelView;
import com.google.android.material.button.MaterialButton;

/** Binds dialog_bottom_router: the network's name, its live signal, the buttons and the rows. */
public final class DialogBottomRouterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView routerName;
  @NonNull
  public final TextView routerTip;
  @NonNull
  public final TextView wifiRssi;
  @NonNull
  public final DiagnosisLevelView signalLevel;
  @NonNull
  public final WifiSignalView wifiSignal;
  @NonNull
  public final MaterialButton wifiDistance;
  @NonNull
  public final MaterialButton routerCode;
  @NonNull
  public final MaterialButton routerBrowser;
  @NonNull
  public final RecyclerView routerRecycler;

  /**
   * Views arrive in the order of the ids array in inflate.
   */
  private DialogBottomRouterBinding(@NonNull LinearLayout rootView, @NonNull TextView routerName,
      @NonNull TextView routerTip, @NonNull TextView wifiRssi, @NonNull DiagnosisLevelView signalLevel,
      @NonNull WifiSignalView wifiSignal, @NonNull MaterialButton wifiDistance, @NonNull MaterialButton routerCode,
      @NonNull MaterialButton routerBrowser, @NonNull RecyclerView routerRecycler) {
    this.rootView = rootView;
    this.routerName = routerName;
    this.routerTip = routerTip;
    this.wifiRssi = wifiRssi;
    this.signalLevel = signalLevel;
    this.wifiSignal = wifiSignal;
    this.wifiDistance = wifiDistance;
    this.routerCode = routerCode;
    this.routerBrowser = routerBrowser;
    this.routerRecycler = routerRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomRouterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false makes inflate return the new root itself while still taking
    // layout params from parent.
    View root = inflater.inflate(R.layout.dialog_bottom_router, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
      parent.addView(root);
    }
    // This order must match the casts below: index 3 is the DiagnosisLevelView, 4 the
    // WifiSignalView, 5 to 7 buttons and 8 the RecyclerView. Reordering one side alone gives
    // ClassCastException or swapped fields.
    int[] ids = {R.id.router_name, R.id.router_tip, R.id.wifi_rssi, R.id.signal_level, R.id.wifi_signal,
        R.id.wifi_distance, R.id.router_code, R.id.router_browser, R.id.router_recycler};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Searches the root's descendants and returns null when no view has the id.
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (views[i] == null) {
        // getResourceName gives the id in package:type/entry form, so the message names the
        // missing view.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
      }
    }
    // The layout's root must be a LinearLayout, or this cast throws.
    return new DialogBottomRouterBinding((LinearLayout) root, (TextView) views[0], (TextView) views[1],
        (TextView) views[2], (DiagnosisLevelView) views[3], (WifiSignalView) views[4], (MaterialButton) views[5],
        (MaterialButton) views[6], (MaterialButton) views[7], (RecyclerView) views[8]);
  }
}
