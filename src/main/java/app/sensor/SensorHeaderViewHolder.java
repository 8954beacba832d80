/*
 * Passes the single-text binding's root to RecyclerView as the item view and keeps the binding for
 * reaching the header's views.
 */
package app.sensor;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemSingleTextBinding;

/** The holder of a sensor group's header. */
public final class SensorHeaderViewHolder extends RecyclerView.ViewHolder {
    public final ItemSingleTextBinding binding;

    public SensorHeaderViewHolder(ItemSingleTextBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
