package app.device;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.garlelor.base.utils.ToastUtil;

import app.signal.ui.SignalItem;

/**
 * Row-click listener of the info sheets, one kind per sheet. Kind 17, the signal detail rows,
 * shows a tapped row's tip string as a toast, as RouterBottomDialog does with RouterBean.iconRes;
 * a row without one does nothing. Kinds 6 and 7, the Bluetooth sheets, whose rows carry only a
 * label and a value, and 18, the Java SIM sheet (out of the build), leave a tap without effect.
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
        if (kind == 17 && adapter.getItem(position) instanceof SignalItem item && item.tipRes != null) {
            ToastUtil.INSTANCE.showToast(view.getContext(), view.getContext().getString(item.tipRes));
        }
    }
}
