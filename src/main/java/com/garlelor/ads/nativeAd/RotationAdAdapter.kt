/*
 * Feeds the carousel pages. The list RotationAd submits holds the ad objects themselves, and each
 * page view is passed with its ad to TencentNativeBind, with false as the last argument.
 */
package com.garlelor.ads.nativeAd

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garlelor.ads.R
import com.garlelor.ads.nativeAdapter.TencentNativeBind
import com.garlelor.base.adapterUtils.MyBaseQuickAdapter
import com.qq.e.ads.nativ.NativeUnifiedADData

/**
 * Binds each native ad into its page, item_native_ad.
 */
class RotationAdAdapter :
    MyBaseQuickAdapter<NativeUnifiedADData>(R.layout.item_native_ad) {
    override fun bindData(holder: QuickViewHolder, item: NativeUnifiedADData) {
        TencentNativeBind.bindTencentAdView(context, holder.itemView, item, false)
    }
}
