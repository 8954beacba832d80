/*
 * Binds an inflated item_cell_info row: a LinearLayout root, the cellId text and the gird list,
 * all found by id in bind.
 */
package com.garlelor.signal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlelor.signal.R;

/**
 * Binds item_cell_info: a cell's id over the grid of its values.
 */
public final class ItemCellInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cellId;

  @NonNull
  public final RecyclerView gird;

  public ItemCellInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView cellId, @NonNull RecyclerView gird) {
    this.rootView = rootView;
    this.cellId = cellId;
    this.gird = gird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellInfoBinding bind(@NonNull View view) {
    // The cast throws ClassCastException for a root that is not a LinearLayout; an absent id gives
    // a null field rather than an error.
    return new ItemCellInfoBinding((LinearLayout) view, view.findViewById(R.id.cellId), view.findViewById(R.id.gird));
  }
}
