/*
 * Base for RecyclerView adapters whose rows all come from one layout. onCreateViewHolder inflates
 * that layout into an ItemViewHolder, and onBindViewHolder hands each item to the subclass's
 * convert, which fills the row.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;

import holder.ItemViewHolder;

/** A BRVAH adapter whose rows all inflate one layout and are filled by convert. */
public abstract class LayoutAdapter extends BaseQuickAdapter<Object, ItemViewHolder> {
    public final int layoutResId;

    public LayoutAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public abstract void convert(ItemViewHolder holder, Object data);

    @Override
    protected ItemViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params
        // while leaving the attaching to RecyclerView.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    protected void onBindViewHolder(ItemViewHolder holder, int position, Object item) {
        // The item may be null where the base class has none at that position, so convert must
        // accept null data.
        convert(holder, item);
    }
}
