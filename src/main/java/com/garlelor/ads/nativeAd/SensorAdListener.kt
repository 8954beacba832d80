/*
 * Replaces SensorViewModel's ad list on each load. Previously held ads are destroyed, and a null
 * result gives an empty list. onNoAD leaves the list as it was.
 */
package com.garlelor.ads.nativeAd

import com.garlelor.signal.ui.sensor.SensorViewModel
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

class SensorAdListener(
    private val sensorViewModel: SensorViewModel,
) : NativeADUnifiedListener {

    override fun onADLoaded(ads: MutableList<NativeUnifiedADData>?) {
        sensorViewModel.mutableAds.value?.forEach { it.nativeAd?.destroy() }
        // Keeps the first ad of each title, so three ads titled A, A, B become two beans.
        sensorViewModel.mutableAds.setValue(ads?.distinctBy { it.title }?.map { RotationBean().apply {
            nativeAd = it } } ?: listOf())
    }

    override fun onNoAD(error: AdError?) {

    }
}
