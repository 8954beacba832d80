/*
 * Builds and fills the header rows of NetworkDetectionAdapter: onCreate inflates the normal header
 * layout into a HeaderItem, and onBind writes the bean's title into its titleView.
 */
package com.garlelor.signal.network

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.garlelor.signal.R
import com.garlelor.signal.databinding.ItemNormalHeaderBinding

/**
 * 头部信息布局适配器
 */
class HeaderItemListener : BaseMultiItemAdapter.OnMultiItemAdapterListener<
        NetworkDetectionBean,
        NetworkDetectionAdapter.HeaderItem> {
    /**
     * Header rows span every column when the list uses a grid.
     */
    override fun isFullSpanItem(
        itemType: Int
    ): Boolean {
        return true
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): NetworkDetectionAdapter.HeaderItem {
        // Passing false leaves adding the row to the RecyclerView, which attaches holder views
        // itself.
        val binding = ItemNormalHeaderBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false,
        )
        return NetworkDetectionAdapter.HeaderItem(
            binding.root,
        )
    }

    override fun onBind(
        holder: NetworkDetectionAdapter.HeaderItem,
        position: Int,
        item: NetworkDetectionBean?
    ) {
        holder.setText(
            R.id.titleView,
            item?.title,
        )
    }
}
