/*
 * Binds a WifiItem to one list row. It shows the lock icon only for secured networks, tints the
 * name background with the item's color, and writes the SSID, BSSID, frequency, channel and level
 * as text.
 */
package app.wifi;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import adapter.LayoutAdapter;
import com.garlelor.signal.R;
import holder.ItemViewHolder;

public final class WifiItemBinder extends LayoutAdapter {

    public WifiItemBinder(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final void convert(ItemViewHolder holder, Object data) {
        // The data must be a WifiItem, or the cast throws ClassCastException.
        WifiItem wifiItem = (WifiItem)data;
        View nameBg = (RelativeLayout)holder.getView(R.id.wifi_name_bg);
        boolean secured = wifiItem.secured;
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden icon still keeps its space and
        // the row layout does not shift.
        holder.getView(R.id.wifi_encryption).setVisibility(secured ? 0 : 4);
        // BlendModeColorFilter exists only from API 29. Older devices use the PorterDuff overload
        // with the same OVERLAY mode.
        if (Build.VERSION.SDK_INT >= 29) {
            nameBg.getBackground().setColorFilter(new BlendModeColorFilter(wifiItem.color, BlendMode.OVERLAY));
        } else {
            nameBg.getBackground().setColorFilter(wifiItem.color, PorterDuff.Mode.OVERLAY);
        }
        holder.setText(R.id.wifi_name, wifiItem.ssid);
        holder.setText(R.id.wifi_mac, wifiItem.bssid);
        holder.setText(R.id.wifi_frequency, String.valueOf(wifiItem.frequency));
        holder.setText(R.id.wifi_channel, String.valueOf(wifiItem.channel));
        holder.setText(R.id.wifi_signal_val, String.valueOf(wifiItem.level));
    }
}
