/*
 * Shows a list of CellInfoBean records. Each row shows the bean's cell id and an inner
 * RecyclerView that lists the bean's cellInfoItems through CellInfoAdapter2. Because rows are
 * reused, the inner list is set up only once per view and after that only gets a new list on each
 * bind.
 */
package com.garlelor.signal.ui.phone

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garlelor.base.adapterUtils.GridItemDecoration
import com.garlelor.signal.R
import com.garlelor.signal.db.CellInfoBean

class CellInfoAdapter :
    BaseQuickAdapter<CellInfoBean, QuickViewHolder>() {

    init {
        R()
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_cell_info, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CellInfoBean?) {
        item?.let {
            val recyclerView = holder.getView<RecyclerView>(R.id.gird)
            // This is the marker string set below, not an adapter. Null means this reused view's
            // inner list has not been set up yet.
            val adapter = recyclerView.getTag(R.id.gird)

            // 只在首次绑定数据时添加分割线，设置点击事件
            if (adapter == null) {
                val adapter = CellInfoAdapter2().apply {
                    setOnItemClickListener { _, _, _ -> }
                }
                recyclerView.adapter  =adapter
                recyclerView.addItemDecoration(GridItemDecoration(context))
                recyclerView.setTag(R.id.gird, "initialized") // 标记已初始化分割线
            }
            (recyclerView.adapter as CellInfoAdapter2?)?.submitList(it.cellInfoItems)


            // A null cell_id shows the no_data string instead.
            holder.setText(R.id.cellId, item.cell_id ?: context.getString(R.string.no_data))
        }
    }
}
