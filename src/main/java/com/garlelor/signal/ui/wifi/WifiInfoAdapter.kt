/*
 * Adapter for WiFi info rows, each inflated from wifi_item_layout.
 */
package com.garlelor.signal.ui.wifi

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garlelor.signal.R
import com.garlelor.signal.adapter.ItemBean

class WifiInfoAdapter : BaseQuickAdapter<ItemBean, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ItemBean?) {
        // A null item keeps whatever was bound before; otherwise both text views are set to null
        // text.
        item ?: return
        holder.setText(R.id.main_tv, null)
        holder.setText(R.id.sub_tv, null)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(parent, R.layout.wifi_item_layout)
    }
}
