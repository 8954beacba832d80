/*
 * Wraps an inflated satellite-country row: bind casts it to LinearLayout and fetches the name and
 * count text views by id.
 */
package com.garlelor.signal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garlelor.signal.R;

/**
 * Binds item_satellite_country: a constellation's name and its count of satellites in view.
 */
public final class ItemSatelliteCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final TextView countryCount;

  public ItemSatelliteCountryBinding(@NonNull LinearLayout rootView, @NonNull TextView countryName,
      @NonNull TextView countryCount) {
    this.rootView = rootView;
    this.countryName = countryName;
    this.countryCount = countryCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSatelliteCountryBinding bind(@NonNull View view) {
    // Unlike the bind methods built on ViewBindings, this one does not verify the children, so an
    // id absent from the row leaves its field null and a later setText on it throws
    // NullPointerException.
    return new ItemSatelliteCountryBinding((LinearLayout) view, view.findViewById(R.id.country_name),
        view.findViewById(R.id.country_count));
  }
}
