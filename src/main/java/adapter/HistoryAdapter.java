/*
 * Shows a list of host strings in a popup under a text field. The adapter methods read the held
 * hosts list by position. showPopup uses this same adapter, so a tapped position maps straight
 * back to the list entry, which is written into the field before the popup closes.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.List;

/** The hosts of the ping and traceroute history, one text row each, for the history popup. */
public final class HistoryAdapter extends BaseAdapter {
    public final Context context;
    public final List<String> hosts;

    public HistoryAdapter(Context context, List<String> hosts) {
        this.context = context;
        this.hosts = hosts;
    }

    @Override
    public int getCount() {
        return hosts.size();
    }

    @Override
    public Object getItem(int position) {
        return hosts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no ids of their own, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. A new row is inflated from the platform's one-line
        // layout, whose root is the TextView this cast relies on.
        TextView row = convertView != null ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        row.setText(hosts.get(position));
        return row;
    }

    /** Lists the hosts under hostInput; the one picked fills it. */
    public final void showPopup(EditText hostInput) {
        ListPopupWindow popup = new ListPopupWindow(context);
        popup.setAnchorView(hostInput);
        popup.setAdapter(this);
        // The position indexes hosts directly because this adapter is the popup's only source of
        // rows.
        popup.setOnItemClickListener((parent, view, position, id) -> {
            hostInput.setText(hosts.get(position));
            popup.dismiss();
        });
        popup.show();
    }
}
