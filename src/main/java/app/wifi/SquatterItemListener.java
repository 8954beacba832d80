package app.wifi;

import android.content.Intent;
import android.view.View;

import activityresult.ResultCallback;
import activityresult.ResultData;
import activityresult.ResultLauncher;
import collection.CollectionUtils;
import com.garlelor.signal.db.SquatterBean;
import com.garlelor.signal.ui.wifi.SquatterActivity;
import com.garlelor.signal.ui.wifi.SquatterDetailActivity;
import quickadapter.ItemAdapter;
import quickadapter.OnItemClickListener;

/**
 * Opens the detail screen for a tapped entry, and hands the screen's returned result back to the
 * activity.
 */
public final class SquatterItemListener implements OnItemClickListener, ResultCallback {
    public final SquatterActivity activity;

    public SquatterItemListener(SquatterActivity squatterActivity) {
        this.activity = squatterActivity;
    }

    @Override
    public void onItemClick(ItemAdapter adapter, View view, int position) {
        int i = SquatterActivity.DEFAULT_SORT_MODE;
        SquatterBean squatterBean = (SquatterBean)CollectionUtils.getOrNull(adapter.items, position);
        // A tap that yields no SquatterBean for the position is ignored.
        if (squatterBean == null) {
            return;
        }
        SquatterActivity squatterActivity = this.activity;
        ResultLauncher squatterLauncher = squatterActivity.squatterLauncher;
        Intent intent = new Intent(squatterActivity, SquatterDetailActivity.class);
        // The bean goes in under "squatter", and the detail screen reads it by that key.
        intent.putExtra("squatter", squatterBean);
        squatterLauncher.launch(intent);
    }

    @Override 
    public void onResult(Object obj) {
        // Only ResultData is expected here; any other payload fails the cast.
        ResultData result = (ResultData)obj;
        SquatterActivity.onSquatterResult(this.activity, result);
    }
}
