/*
 * Binds each CellInfoItem to an item_cell_info_item row by putting its title and value into two
 * text views. CellInfoAdapter uses it as the inner list for each bean's cellInfoItems.
 */
package com.garlelor.signal.ui.phone

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garlelor.signal.R

class CellInfoAdapter2 : BaseQuickAdapter<CellInfoItem, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_cell_info_item, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CellInfoItem?) {
        // A null item returns early and leaves the row's views as they were.
        val cellInfoItem = item ?: return
        holder.setText(R.id.item_title, cellInfoItem.title)
        holder.setText(R.id.item_value, cellInfoItem.value)
    }


}
