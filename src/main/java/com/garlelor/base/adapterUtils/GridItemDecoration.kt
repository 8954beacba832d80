/*
 * Draws the theme's list-divider drawable as grid lines between the items of a RecyclerView.
 * getItemOffsets reserves space to the right of and below each item, and onDraw paints all
 * vertical lines and then all horizontal lines into that space. The offset and drawing paths share
 * the same rules: no right line on the last column or on the last item of a partial last row, and
 * no bottom line on the last row. getSpanCount returns 0 for layout managers other than
 * GridLayoutManager, which turns drawing off.
 */
package com.garlelor.base.adapterUtils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Null when the theme defines no listDivider; offsets then become 0 and onDraw draws nothing.
     */
    private val divider: Drawable?

    init {
        /*
   * 此处我们直接使用系统默认的一个分割线
   * android.R.attr.listDivider一个属性，指的是分割线的样式。
   * */
        val attrs = intArrayOf(android.R.attr.listDivider)
        val typedArray = context.obtainStyledAttributes(attrs)
        val drawable = typedArray.getDrawable(0)
        //一定要记得调用recycle()方法
        typedArray.recycle()
        divider = drawable
    }

    /*
   * 1、获取分割线的宽高
   * 2、依次判断当前的item是否需要偏移(是否需要绘制分割线)
   * */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        //获取当前item的位置
        val position = parent.getChildAdapterPosition(view)
        // -1 is RecyclerView.NO_POSITION, for example for a view whose item was removed, so such a
        // view gets no offsets.
        if (position == -1) {
            outRect.set(0, 0, 0, 0)
            return
        }

        //拿到分割线的宽高，只需要设置右边和下边
        var dividerWidth = divider?.intrinsicWidth ?: 0
        val dividerHeight = divider?.intrinsicHeight ?: 0

        //判断当前的item是否位于最后一列
        if (parent.layoutManager is GridLayoutManager) {
            val spanCount = getSpanCount(parent)
            val itemCount = parent.adapter?.itemCount ?: 0

            //最后一列不需要右侧的分隔线
            if ((position + 1) % spanCount == 0) {
                dividerWidth = 0
            }
            //当不满一行的情况下，最后面那项不绘制右边的分隔线
            val remainder = itemCount % spanCount
            if (remainder != 0) {
                // This matches only the last item of a partial last row. Example: 8 items in 3
                // columns leave remainder 2. Position 7 has column 1 >= 1 and 7 >= 6, so it loses
                // its right space, while position 6 in column 0 keeps it.
                if (position % spanCount >= remainder - 1 && position >= itemCount - remainder) {
                    dividerWidth = 0
                }
            }
        }

        val layoutManager = parent.layoutManager
        val spanCount = getSpanCount(parent)
        if (layoutManager is GridLayoutManager) {
            //最后一行不需要底部的分隔线
            val count = parent.adapter?.itemCount ?: 0
            val tempCount = count % spanCount

            val isLastRow: Boolean =
                if (tempCount == 0) position >= count - spanCount else position >= count - tempCount
            if (isLastRow) {
                outRect.set(0, 0, dividerWidth, 0)
                return
            }
        }

        //除了最后一行，都留出底部分割线的高度
        outRect.set(0, 0, dividerWidth, dividerHeight)
    }

    /*
   * 绘制分割线
   * 先全部画竖向的，再全部画横向的
   * */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.childCount == 0) {
            return
        }
        if (parent.adapter == null) {
            return
        }
        if (divider == null) {
            //若没有设置分割线，则不绘制分割线
            return
        }
        if (parent.isLayoutRequested) {
            //若正在布局，则不进行布局绘制
            return
        }

        // Drawing happens between save and restoreToCount, so the caller's canvas state comes back
        // even if a draw throws.
        val state = canvas.save()
        try {
            //首先画竖向的
            drawVerticalDividers(canvas, parent)
            //再画横向的
            drawHorizontalDividers(canvas, parent);
        } finally {
            canvas.restoreToCount(state)
        }
    }

    /*
   * 绘制每个item右侧的竖向分割线
   * */
    private fun drawVerticalDividers(canvas: Canvas, parent: RecyclerView) {
        val childCount = parent.childCount
        val itemCount = parent.adapter?.itemCount ?: 0
        val spanCount = getSpanCount(parent)
        if (spanCount == 0) {
            return
        }
        if (itemCount == 0) {
            return
        }

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == -1) {
                continue
            }
            //当是最后一列时不绘制右侧
            val modRes = position % spanCount
            //最后一行不满时，最后一项也不绘制右侧
            val remainder = itemCount % spanCount
            // Same rule as getItemOffsets: the item is not in the last column and is not the last
            // item of a partial last row, so lines are drawn only where space was reserved.
            val canWidth = modRes != spanCount - 1 &&
                    (remainder == 0 || modRes < remainder - 1 || position < itemCount - remainder)

            if (canWidth) {
                val spaceMarginLayoutParams = child.layoutParams as RecyclerView.LayoutParams
                //这里适当加上右边距，android:listDivider
                // 的宽高其实是对应于线条的宽高，需要向右偏移

                val left = child.right + spaceMarginLayoutParams.rightMargin
                // The line starts at the child's right margin edge and is intrinsicWidth wide,
                // covering the right offset reserved in getItemOffsets; vertically it spans the
                // child plus its top and bottom margins.
                val right = left + divider!!.intrinsicWidth
                val top = child.top - spaceMarginLayoutParams.topMargin
                val bottom = child.bottom + spaceMarginLayoutParams.bottomMargin
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
    }

    private fun drawHorizontalDividers(canvas: Canvas, parent: RecyclerView) {
        val childCount = parent.childCount
        val count = parent.adapter?.itemCount ?: 0
        val spanCount = getSpanCount(parent)
        if (spanCount == 0) {
            return
        }
        if (count == 0) {
            return
        }

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == -1) {
                continue
            }
            val tempCount = count % spanCount //判断是否在最后一行之前

            // The complement of isLastRow in getItemOffsets, so a bottom line is drawn exactly
            // where bottom space was reserved.
            val beforeLastRow: Boolean =
                if (tempCount == 0) position < count - spanCount else position < count - tempCount
            if (beforeLastRow) {
                //画下边的分割线

                val spaceMarginLayoutParams = child.layoutParams as RecyclerView.LayoutParams
                val left = child.left - spaceMarginLayoutParams.leftMargin
                val right = child.right + spaceMarginLayoutParams.rightMargin
                // The line begins just below the child's bottom margin and is intrinsicHeight
                // tall, matching the reserved bottom offset.
                val top = child.bottom + spaceMarginLayoutParams.bottomMargin
                val bottom = top + divider!!.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
    }

    companion object {
        /*
   * 获取每一行有多少列
   * */
        private fun getSpanCount(parent: RecyclerView): Int {
            //获取列数
            var spanCount = 0
            val layoutManager = parent.layoutManager
            // Returns 0 for any non-grid layout manager, which makes both draw helpers return
            // early.
            if (layoutManager is GridLayoutManager) {
                spanCount = layoutManager.spanCount
            }
            return spanCount
        }
    }
}
