/*
 * Lists network detection results in three row kinds, each created and bound by its own listener
 * and picked by the bean's itemType: HEADER, TITLE or ITEM.
 */
package com.garlelor.signal.network

import android.view.View
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garlelor.signal.databinding.ItemNetworkDetectionBinding

class NetworkDetectionAdapter : BaseMultiItemAdapter<NetworkDetectionBean>() {
    init {
        // ItemVhListener gets this adapter so it can read the adapter's context for its default
        // colour.
        addItemType(HEADER, HeaderItemListener())
            .addItemType(TITLE, HeaderTitleListener())
            .addItemType(ITEM, ItemVhListener(this))
            .onItemViewType { position, list -> list[position].itemType }
    }

    class ItemVh(
        val v: ItemNetworkDetectionBinding
    ) : QuickViewHolder(v.root)

    class HeaderItem(view: View) : QuickViewHolder(view)

    class HeaderTitle(view: View) : QuickViewHolder(view)

    companion object {
        const val HEADER = 1
        const val TITLE = 2
        const val ITEM = 10
    }
}
