/*
 * Gives RecyclerView the sensor row binding's root as its item view and keeps the binding, so its
 * views need no lookups.
 */
package app.sensor;

import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.SensorItemBinding;

/** The holder of a sensor row. */
public final class SensorItemHolder extends RecyclerView.ViewHolder {
    public final SensorItemBinding binding;

    public SensorItemHolder(SensorItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
