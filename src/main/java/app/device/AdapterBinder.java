package app.device;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * Row-click listener of the info sheets, one kind per sheet. Kind 17, the signal detail rows,
 * leaves a tap without effect, as the Kotlin SIM sheet does with its rows.
 */
public final class AdapterBinder implements BaseQuickAdapter.OnItemClickListener<Object> {
    public final int kind;
    public final Object target;

    public AdapterBinder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(BaseQuickAdapter<Object, ?> adapter, View view, int position) {
    }
}
