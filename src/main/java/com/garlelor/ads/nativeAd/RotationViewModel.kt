/*
 * Base AndroidViewModel that holds the carousel's ad list as LiveData; ads and mutableAds are the
 * same object. Subclasses supply the listener that receives loaded ads. onCleared destroys every
 * held ad and then empties the list.
 */
package com.garlelor.ads.nativeAd

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD

abstract class RotationViewModel(application: Application) :
    AndroidViewModel(application) {

    val mutableAds = MutableLiveData<List<RotationBean>>()

    val ads: MutableLiveData<List<RotationBean>> = mutableAds

    protected val context: Context
        get() = getApplication()

    /** Asks each position for its native ads; every answer replaces the carousel's list. */
    protected fun loadRotationAds(appId: String, vararg posIds: String) {
        val listener = adListener()
        // For example, two position ids give two requests of up to three ads each.
        for (posId in posIds) NativeUnifiedAD(context, posId, listener).loadData(3)
    }

    /** Where the loaded ads go. */
    protected abstract fun adListener(): NativeADUnifiedListener

    override fun onCleared() {
        ads.value?.forEach {
            it.nativeAd.destroy()
        }
        mutableAds.value = mutableListOf()
    }
}
