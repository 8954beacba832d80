/*
 * Shows TitleValueBean items in a list. Each row gets an ItemTitleValueBinding, and the row's item
 * is set as its titleValue variable.
 */
package com.garlelor.signal.ui.other

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.garlelor.signal.databinding.ItemTitleValueBinding

class TitleValueAdapter(layoutResId: Int) : BaseQuickAdapter<TitleValueBean, DataBindingHolder<ItemTitleValueBinding>>(layoutResId) {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<ItemTitleValueBinding> {
        // attachToRoot is false, so the RecyclerView adds the row view itself.
        return DataBindingHolder(ItemTitleValueBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(
        holder: DataBindingHolder<ItemTitleValueBinding>,
        position: Int,
        item: TitleValueBean?
    ) {
        // A null item leaves the row showing whatever it was last bound to.
        item?.run {
            holder.binding.apply {
                this.titleValue = item
                // Applies the binding now instead of on the next frame, so a recycled row shows
                // the new item at once.
                executePendingBindings()
            }
        }
    }
}
