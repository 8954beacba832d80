package com.garlelor.ads.nativeAd

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

open class RotationViewModel(application: Application) :
    AndroidViewModel(application) {

    val mutableAds = MutableLiveData<List<RotationBean>>()

    /**
     * Same object as mutableAds, exposed under a second name.
     */
    val ads: MutableLiveData<List<RotationBean>> = mutableAds

    /**
     * Destroys every held ad, then replaces the list with an empty one.
     */
    override fun onCleared() {
        ads.value?.forEach {
            it.nativeAd.destroy()
        }
        mutableAds.k(mutableListOf())
    }
}
