package app.adapter;

import android.content.Context;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;

import java.util.List;

/** The minifier's name for BRVAH's BaseQuickAdapter, with the two calls its callers make by other names. */
public abstract class AdapterUtils<T> extends BaseQuickAdapter<T, QuickViewHolder> {

    /** Shows the given layout in place of the rows while the list is empty. */
    public final void setEmptyView(Context context, int layoutRes) {
        setStateViewLayout(context, layoutRes);
    }

    public final void setList(List<T> list) {
        submitList(list);
    }
}
