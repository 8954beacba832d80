/*
 * Creates the title rows of NetworkDetectionAdapter from the item_network_detection_title layout;
 * their text comes from the layout, so binding sets nothing.
 */
package com.garlelor.signal.network

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.garlelor.signal.R

/**
 * 头部信息布局适配器
 */
class HeaderTitleListener : BaseMultiItemAdapter.OnMultiItemAdapterListener<
        NetworkDetectionBean,
        NetworkDetectionAdapter.HeaderTitle> {
    override fun isFullSpanItem(
        itemType: Int
    ): Boolean {
        // Title rows span every column in a grid.
        return true
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): NetworkDetectionAdapter.HeaderTitle {
        // The cast needs the layout's root to be an AppCompatTextView, otherwise creating the row
        // ends in a ClassCastException.
        return NetworkDetectionAdapter.HeaderTitle(
            LayoutInflater.from(context).inflate(
                R.layout.item_network_detection_title,
                parent, false
            ) as AppCompatTextView
        )
    }

    override fun onBind(
        holder: NetworkDetectionAdapter.HeaderTitle,
        position: Int,
        item: NetworkDetectionBean?
    ) {}
}
