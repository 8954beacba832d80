/*
 * Links the squatter list to its detail screen. Tapping a row launches SquatterDetailActivity
 * through the activity's squatterLauncher, with the row's record under "squatter". A returned
 * ActivityResult is handed to SquatterActivity.onSquatterResult.
 */
package app.wifi;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.garlelor.signal.db.SquatterBean;
import com.garlelor.signal.ui.wifi.SquatterActivity;
import com.garlelor.signal.ui.wifi.SquatterDetailActivity;

import kotlin.collections.CollectionsKt;

public final class SquatterItemListener implements BaseQuickAdapter.OnItemClickListener, ActivityResultCallback {
    public final SquatterActivity activity;

    public SquatterItemListener(SquatterActivity squatterActivity) {
        this.activity = squatterActivity;
    }

    @Override
    public void onClick(BaseQuickAdapter adapter, View view, int position) {
        int i = SquatterActivity.DEFAULT_SORT_MODE;
        // getOrNull gives null for a position outside the current items, so such a tap is ignored
        // instead of throwing.
        SquatterBean squatterBean = (SquatterBean) CollectionsKt.getOrNull(adapter.getItems(), position);
        if (squatterBean == null) {
            return;
        }
        SquatterActivity squatterActivity = this.activity;
        ActivityResultLauncher squatterLauncher = squatterActivity.squatterLauncher;
        Intent intent = new Intent(squatterActivity, SquatterDetailActivity.class);
        // The detail screen reads the record under this "squatter" key.
        intent.putExtra("squatter", squatterBean);
        squatterLauncher.launch(intent);
    }

    @Override 
    public void onActivityResult(Object obj) {
        // Only ActivityResult is expected here; any other payload fails the cast.
        ActivityResult result = (ActivityResult) obj;
        SquatterActivity.onSquatterResult(this.activity, result);
    }
}
