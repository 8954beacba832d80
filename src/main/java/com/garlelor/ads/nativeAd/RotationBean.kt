/*
 * Wraps one native ad; reading nativeAd before assignment throws.
 */
package com.garlelor.ads.nativeAd

import com.qq.e.ads.nativ.NativeUnifiedADData

class RotationBean {
    lateinit var nativeAd: NativeUnifiedADData
}
