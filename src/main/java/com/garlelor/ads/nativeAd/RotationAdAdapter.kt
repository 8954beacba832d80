package com.garlelor.ads.nativeAd

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garlelor.ads.nativeAdapter.TencentNativeBind
import com.garlelor.base.adapterUtils.MyBaseQuickAdapter
import com.qq.e.ads.nativ.NativeUnifiedADData

/**
 * Binds each native ad into its item view. The base adapter gets 0 as its argument.
 */
class RotationAdAdapter protected constructor() :
    MyBaseQuickAdapter<NativeUnifiedADData>(0) {
    override fun bindData(holder: QuickViewHolder, item: NativeUnifiedADData?) {
        // A null item throws here.
        TencentNativeBind.bindTencentAdView(context, holder.itemView, item!!, false)
    }
}
