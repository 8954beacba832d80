/*
 * Starts loading rotating native ads as soon as the model is created, passing one app ID and three
 * position IDs read from string resources. It supplies a SensorAdListener bound to this model as
 * the ad callback.
 */
package com.garlelor.signal.ui.sensor

import android.app.Application

import com.garlelor.ads.nativeAd.RotationViewModel
import com.garlelor.ads.nativeAd.SensorAdListener
import com.garlelor.signal.R
import com.qq.e.ads.nativ.NativeADUnifiedListener

class SensorViewModel(application: Application) : RotationViewModel(application) {
    init {
        val APPId = context.getString(R.string.gdtApi_appId_batteryPage)
        val PosID = context.getString(R.string.gdtApi_posId_bannerInfo)
        val PosID2 = context.getString(R.string.gdtApi_posId_preferences_all)
        val PosID3 = context.getString(R.string.gdtApi_posId_bottomBar_others)
        loadRotationAds(APPId, PosID, PosID2, PosID3)
    }

    override fun adListener(): NativeADUnifiedListener = SensorAdListener(this)
}
