/*
 * Binds each page Bitmap in a MyBaseQuickAdapter list to the imgPageContent ImageView of the item
 * layout given by res.
 */
package com.garlelor.base.pdf

import android.graphics.Bitmap
import android.widget.ImageView

import androidx.annotation.LayoutRes

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garlelor.base.R
import com.garlelor.base.adapterUtils.MyBaseQuickAdapter

class PdfPageAdapter(
    @LayoutRes
    res: Int
) : MyBaseQuickAdapter<Bitmap>(res) {
    override fun bindData(holder: QuickViewHolder, item: Bitmap) {
        // MyBaseQuickAdapter skips null items, so item is always a Bitmap here.
        item.let {
            // The bitmap is set on every bind because recycled holders would otherwise keep
            // showing a previous page.
            holder.getView<ImageView>(R.id.imgPageContent).setImageBitmap(it)
        }
    }

}
