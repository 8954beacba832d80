/*
 * Holds the current WifiInfo and the latest scan list as LiveData, posting updates so callers on
 * any thread can set them.
 */
package com.garlelor.signal.ui.wifi

import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class WifiViewModel : ViewModel() {
    private val wifiInfo: MutableLiveData<WifiInfo?> = MutableLiveData()
    val wifiInfoLive: LiveData<WifiInfo?> = wifiInfo
    private val rtt: MutableLiveData<List<ScanResult>?> = MutableLiveData()
    val rttLive: LiveData<List<ScanResult>?> = rtt
    /** The latest scan: the router sheet reads it under both names. */
    private val scanList: MutableLiveData<List<ScanResult>?> = rtt
    val scanListLive: LiveData<List<ScanResult>?> = scanList

    fun setWifiInfo(info: WifiInfo?) {
        val currentData = wifiInfoLive
        // Equal info is skipped by comparing against the value already delivered, not against a
        // pending post. A null info always posts.
        if (info?.equals(currentData.value) == true) {
            return
        }
        wifiInfo.postValue(info)
    }

    fun setScanResults(results: List<ScanResult>?) {
        scanList.postValue(results)
    }
}
