/*
 * Binds the activity_network_detection layout, whose root is a CoordinatorLayout, to typed fields
 * for its app bar, list, progress indicator and toolbar. inflate builds the tree and looks up each
 * child by id; the constructor only stores what it gets, and getRoot hands back the stored root.
 */
package com.garlelor.signal.databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlelor.signal.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ActivityNetworkDetectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final Toolbar toolbar;

  public ActivityNetworkDetectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false the tree stays detached, so the caller attaches it
    // through getRoot; the cast throws ClassCastException if the layout's root is not a
    // CoordinatorLayout.
    CoordinatorLayout root = (CoordinatorLayout) inflater.inflate(R.layout.activity_network_detection, null, false);
    // findViewById returns null for an id absent from the tree, and such a null is stored as it
    // is.
    return new ActivityNetworkDetectionBinding(root, root.findViewById(R.id.appBarLayout),
        root.findViewById(R.id.recyclerView), root.findViewById(R.id.progressIndicator),
        root.findViewById(R.id.toolbar));
  }
}
