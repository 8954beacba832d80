/*
 * Answers a tap on a list row by showing a copy-or-share dialog built from the title and value of
 * the adapter's item at the tapped position. The dialog is attached to the activity's support
 * fragment manager.
 */
package h7;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.garlelor.base.utils.DialogUtils;

import app.ui.other.InfoItem;

/** Row taps of the info lists: kind 14 offers the battery screen's row for copy or share. */
public final class ItemClickHandler implements BaseQuickAdapter.OnItemClickListener {
    public final int kind;
    public final AppCompatActivity activity;

    public ItemClickHandler(int kind, AppCompatActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(BaseQuickAdapter adapter, View view, int position) {
        // getOrNull gives null for a position outside the list, and then no dialog is shown.
        InfoItem item = (InfoItem) kotlin.collections.CollectionsKt.getOrNull(adapter.getItems(), position);
        if (item != null) {
            DialogUtils.INSTANCE.showShareCopyFragment(activity.getSupportFragmentManager(), item.title, item.value);
        }
    }
}
