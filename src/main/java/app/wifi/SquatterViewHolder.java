/*
 * List row holder built on a LinearLayout taken from the binding, which it keeps so the row can be
 * filled in later.
 */
package app.wifi;

import android.widget.LinearLayout;

import androidx.lifecycle.x0_2;

import recycler.ViewHolder;

public final class SquatterViewHolder extends ViewHolder {
    public final x0_2 binding;

    public SquatterViewHolder(x0_2 binding) {
        super((LinearLayout) binding.a);
        this.binding = binding;
    }
}
