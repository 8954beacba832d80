package app.network.diagnose;

import android.view.View;

import com.chad.library.adapter4.viewholder.QuickViewHolder;

/** The holder of one host row of the network detection's host list. */
public final class NetworkTextHolder extends QuickViewHolder {
    public NetworkTextHolder(View view) {
        super(view);
    }
}
