/*
 * Gives typed access to an already inflated satellite row: a LinearLayout root and six text views
 * found by id. The constructor receives them in the same order bind looks them up.
 */
package com.garlelor.signal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garlelor.signal.R;

/**
 * Binds satellite_gps_ingo: one satellite's constellation, id, azimuth, elevation, data and signal.
 */
public final class SatelliteGpsIngoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sateConstellation;

  @NonNull
  public final TextView sateId;

  @NonNull
  public final TextView sateAzimuth;

  @NonNull
  public final TextView sateElevation;

  @NonNull
  public final TextView sateAvailable;

  @NonNull
  public final TextView sateSignal;

  /**
   * Takes constellation, id, azimuth, elevation, available and signal in that order, matching the
   * fields; nothing is checked, so a caller building one by hand must keep the order.
   */
  public SatelliteGpsIngoBinding(@NonNull LinearLayout rootView, @NonNull TextView sateConstellation,
      @NonNull TextView sateId, @NonNull TextView sateAzimuth, @NonNull TextView sateElevation,
      @NonNull TextView sateAvailable, @NonNull TextView sateSignal) {
    this.rootView = rootView;
    this.sateConstellation = sateConstellation;
    this.sateId = sateId;
    this.sateAzimuth = sateAzimuth;
    this.sateElevation = sateElevation;
    this.sateAvailable = sateAvailable;
    this.sateSignal = sateSignal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SatelliteGpsIngoBinding bind(@NonNull View view) {
    // findViewById also checks the row itself and returns null for an absent id; that null is
    // stored without complaint, so a later setText on it would throw NullPointerException.
    return new SatelliteGpsIngoBinding((LinearLayout) view, view.findViewById(R.id.sate_constellation),
        view.findViewById(R.id.sate_id), view.findViewById(R.id.sate_azimuth),
        view.findViewById(R.id.sate_elevation), view.findViewById(R.id.sate_available),
        view.findViewById(R.id.sate_signal));
  }
}
