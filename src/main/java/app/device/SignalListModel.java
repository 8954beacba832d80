package app.device;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.garlelor.signal.R;

import app.adapter.AdapterUtils;
import app.signal.ui.SignalItem;
import app.ui.other.InfoItem;

/**
 * The list adapter of the info screens, one kind per screen. Kind 11 shows the signal detail
 * sheet's SignalItem rows; kinds 7, 8 and 10 show InfoItem rows (the Other tab's battery and device
 * lists, the battery screen's list); each row is its name and value. The other kinds return with
 * their screens. The first argument is not read.
 */
public final class SignalListModel extends AdapterUtils<Object> {
    public final int kind;

    public SignalListModel(int unused, int kind) {
        this.kind = kind;
    }

    /** Lets the layout given to setEmptyView show while the list is empty. */
    public final void initialize() {
        setStateViewEnable(true);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_wifi_info, parent);
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, Object item) {
        if (kind == 7 || kind == 8 || kind == 10) {
            InfoItem infoItem = (InfoItem) item;
            holder.setText(R.id.valueText, infoItem.title);
            holder.setText(R.id.titleText, infoItem.value);
            return;
        }
        SignalItem signalItem = (SignalItem) item;
        holder.setText(R.id.valueText, signalItem.key);
        holder.setText(R.id.titleText, signalItem.value);
    }
}
