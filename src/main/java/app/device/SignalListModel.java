package app.device;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.garlelor.signal.R;
import com.garlelor.signal.db.SquatterBean;

import app.adapter.AdapterUtils;
import app.device.detect.DeviceClassifier;
import app.signal.ui.SignalItem;
import app.ui.other.InfoItem;

/**
 * The list adapter of the info screens, one kind per screen. Kind 11 shows the signal detail
 * sheet's SignalItem rows; kinds 7, 8 and 10 show InfoItem rows (the Other tab's battery and device
 * lists, the battery screen's list); each row is its name and value. Kind 13 shows the LAN device
 * list's SquatterBean rows: type icon, name, addresses and whether the device is known. The other
 * kinds return with their screens. The first argument is not read.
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
        return new QuickViewHolder(kind == 13 ? R.layout.item_squatter : R.layout.item_wifi_info, parent);
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, Object item) {
        if (kind == 13) {
            SquatterBean bean = (SquatterBean) item;
            holder.setImageResource(R.id.squatter_icon, DeviceClassifier.iconResourceFor(bean.getType()));
            holder.setText(R.id.squatter_name, bean.getHost() != null ? bean.getHost() : bean.getBrand());
            holder.setText(R.id.squatter_ip, bean.getIp());
            holder.setText(R.id.squatter_mac, bean.getMac());
            holder.setText(R.id.squatter_state, bean.isMy() ? R.string.squatter_my
                    : bean.isKnown() ? R.string.squatter_known : R.string.squatter_unknown);
            return;
        }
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
