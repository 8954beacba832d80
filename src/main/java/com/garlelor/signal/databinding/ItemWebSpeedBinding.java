/*
 * Binds an already inflated web-speed row: a LinearLayout root, three texts, a ProgressBar and a
 * Button found by id. bind gathers them and hands them to the public constructor, which stores
 * each one unchanged.
 */
package com.garlelor.signal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garlelor.signal.R;

/**
 * Binds item_web_speed: a site's name, address, time, progress and delete button.
 */
public final class ItemWebSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView webSpeedName;

  @NonNull
  public final TextView webSpeedUrl;

  @NonNull
  public final TextView webSpeedValue;

  @NonNull
  public final ProgressBar webSpeedProgress;

  @NonNull
  public final Button webSpeedDelete;

  /**
   * Argument order is name, url, value, progress, delete; a caller building one by hand must keep
   * it, because the three TextViews can be swapped and still compile.
   */
  public ItemWebSpeedBinding(@NonNull LinearLayout rootView, @NonNull TextView webSpeedName,
      @NonNull TextView webSpeedUrl, @NonNull TextView webSpeedValue, @NonNull ProgressBar webSpeedProgress,
      @NonNull Button webSpeedDelete) {
    this.rootView = rootView;
    this.webSpeedName = webSpeedName;
    this.webSpeedUrl = webSpeedUrl;
    this.webSpeedValue = webSpeedValue;
    this.webSpeedProgress = webSpeedProgress;
    this.webSpeedDelete = webSpeedDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebSpeedBinding bind(@NonNull View view) {
    // Ids are resolved with findViewById, which also checks the row itself and returns null when
    // an id is absent.
    return new ItemWebSpeedBinding((LinearLayout) view, view.findViewById(R.id.web_speed_name),
        view.findViewById(R.id.web_speed_url), view.findViewById(R.id.web_speed_value),
        view.findViewById(R.id.web_speed_progress), view.findViewById(R.id.web_speed_delete));
  }
}
