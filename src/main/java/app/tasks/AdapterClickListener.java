/*
 * One object serves both list listeners. A row tap resets the site and starts timing again. A
 * delete tap removes the site from the table first and then from the list.
 */
package app.tasks;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.garlelor.signal.network.webSpeed.WebSpeedActivity;
import com.garlelor.signal.network.webSpeed.WebSpeedBean;

/** The web speed list's taps: a row is timed again; its delete button removes the site. */
public final class AdapterClickListener implements BaseQuickAdapter.OnItemClickListener<WebSpeedBean>,
        BaseQuickAdapter.OnItemChildClickListener<WebSpeedBean> {
    public final WebSpeedActivity activity;

    public AdapterClickListener(WebSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(BaseQuickAdapter<WebSpeedBean, ?> adapter, View view, int position) {
        WebSpeedBean bean = adapter.getItem(position);
        // A null item, or a row whose site is still loading, is ignored.
        if (bean == null || bean.isLoading()) {
            return;
        }
        // With load cleared and not loading, the redrawn row shows the default value and counts as
        // untimed again.
        bean.setLoad(false);
        adapter.notifyItemChanged(position);
        LoadTask.testLater(activity);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<WebSpeedBean, ?> adapter, View view, int position) {
        WebSpeedBean bean = adapter.getItem(position);
        if (bean != null) {
            ((WebSpeedDao) activity.viewModel.getValue()).delete(bean);
            adapter.remove(bean);
        }
    }
}
