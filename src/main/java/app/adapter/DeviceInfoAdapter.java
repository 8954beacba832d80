/*
 * Binds label and value pairs into a two-text row layout, creating every holder from the same
 * layout and writing both texts on each bind.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.garlelor.signal.R;

/** The Bluetooth sheets' rows, a label over its value. The argument is the minifier's leftover and unused. */
public final class DeviceInfoAdapter extends BaseQuickAdapter<DeviceInfoItem, QuickViewHolder> {

    /**
     * The argument is ignored; all instances behave the same.
     */
    public DeviceInfoAdapter(int unused) {
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // The layout must contain titleText and valueText, which the bind step fills.
        return new QuickViewHolder(R.layout.item_wifi_info, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable DeviceInfoItem item) {
        // A null item leaves the row untouched, so a reused holder keeps whatever it last showed.
        if (item == null) {
            return;
        }
        holder.setText(R.id.titleText, item.label);
        holder.setText(R.id.valueText, item.value);
    }
}
