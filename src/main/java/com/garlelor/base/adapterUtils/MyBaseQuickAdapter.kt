/*
 * Base for quick adapters that use one layout for every row. onCreateViewHolder builds each holder
 * from layoutId regardless of viewType, and onBindViewHolder passes each non-null item to the
 * subclass's bindData.
 */
package com.garlelor.base.adapterUtils

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

abstract class MyBaseQuickAdapter<T : Any>(@LayoutRes val layoutId: Int) : BaseQuickAdapter<T, QuickViewHolder>() {
    abstract fun bindData(holder: QuickViewHolder, data: T)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(layoutId, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: T?) {
        // Null items are skipped, so the holder keeps whatever it showed before.
        item ?: return
        bindData(holder, item)
    }
}
