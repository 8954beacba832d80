/*
 * Keeps a pool of preloaded native ads and hands them out oldest first. obtainAd drops invalid ads
 * and takes the oldest, returning it if it is still valid. With an empty pool it returns null and,
 * when given a context and a position id, requests five ads. TencentListener appends those ads to
 * the pool and clears loading.
 */
package com.garlelor.ads.nativeAd

import android.content.Context
import android.os.Build
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

class NativeList {

    private val adList = mutableListOf<NativeUnifiedADData>()

    var loading = false

    private val tencentListener = TencentListener(this)

    private var nativeAd: NativeUnifiedAD? = null

    private class TencentListener(private val owner: NativeList) : NativeADUnifiedListener {
        override fun onADLoaded(ads: MutableList<NativeUnifiedADData>?) {
            ads?.let { owner.adList += it }
            owner.loading = false
        }

        override fun onNoAD(error: AdError?) {
            owner.loading = false
        }
    }

    fun obtainAd(activity: Context?, posId: String?): NativeUnifiedADData? {
        var ad: NativeUnifiedADData? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && adList.isNotEmpty()) {
            adList.removeIf { it == null || !it.isValid() }
        }
        if (adList.isNotEmpty()) {
            ad = adList.removeAt(0)
        }
        if (ad != null) {
            if (ad.isValid) {
                return ad
            }
        } else {
            // For example, the first call on an empty pool returns null and starts a load; once
            // five ads arrive, the next five calls return them.
            if (activity != null && posId != null && !loading) {
                loading = true
                nativeAd = NativeUnifiedAD(activity, posId, tencentListener).apply {
                        setVastClassName("com.qq.e.union.demo.adapter.vast.unified.ImaNativeDataAdapter")
                    }
                nativeAd?.loadData(5)
            }
        }
        return null
    }

    companion object {
        var instance: NativeList? = null
    }
}
