/*
 * Holds the satellite screen's state as LiveData shared across its views, and turns coordinates
 * into a one-line address. Each private MutableLiveData is exposed both read-only and, for
 * listeners, under a @JvmField name that points to the same object. Setting a value through either
 * name therefore reaches every observer. getAddress runs on viewModelScope and does the geocoding
 * off the main thread. It yields null when no geocoder exists or the lookup fails.
 */
package com.garlelor.signal.ui.satellite

import android.app.Application
import android.location.Address
import android.location.Geocoder
import android.os.Build

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 卫星view model
 */
class SatelliteViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Stays null when the platform has no geocoder, and every lookup then returns null at once.
     */
    private var geocoder: Geocoder?  = null

    init {
        if (Geocoder.isPresent()) {
            geocoder = Geocoder(application)
        }
    }

    // 卫星数据
    private val satelliteList = MutableLiveData<ArrayList<Any>>().apply { value = ArrayList() }
    /**
     * Starts holding an empty list, so a new observer receives an empty value right away instead
     * of nothing.
     */
    val satelliteListLive: LiveData<ArrayList<Any>> = satelliteList

    // 位置数据
    private val locationData = MutableLiveData<Any?>()
    val locationLive: LiveData<Any?> = locationData

    // 地址数据
    private val addressData = MutableLiveData<String?>()
    val addressLiveData: LiveData<String?> = addressData

    // 同步卫星数据loading
    private val searchLoading = MutableLiveData<Boolean>()
    val searchLoadingLive: LiveData<Boolean> = searchLoading


    // 状态数据
    private val statusMessage = MutableLiveData<String?>()
    val statusMessageLive: LiveData<String?> = statusMessage


    /** The names the satellite screen's listeners read these under. */
    @JvmField val satellites = satelliteList
    @JvmField val location = locationData
    @JvmField val address = addressData

    /** Whether fine location is granted, whether location is on, and whether GPS is on. */
    @JvmField val permissionGranted = MutableLiveData<Boolean>()
    @JvmField val locationEnabled = MutableLiveData<Boolean>()
    @JvmField val gpsEnabled = MutableLiveData<Boolean>()

    val refreshEnabledData = MutableLiveData<Boolean>().apply { value = true }
    /**
     * Both names refer to one object, and it starts as true.
     */
    val refreshEnabledLive: MutableLiveData<Boolean> = refreshEnabledData




    fun getAddress(latitude: Double, longitude: Double) {
        viewModelScope.launch {
            val address = getGoogleAddress(latitude, longitude)
            // Set on the main thread once the lookup finishes; a null result replaces any earlier
            // address.
            addressData.value = address
        }
    }

    private suspend fun getGoogleAddress(latitude: Double, longitude: Double): String? {
        if (geocoder == null) return null
        // Carries the result out of the withContext block.
        val address = Ref.ObjectRef<String?>()
        withContext(Dispatchers.IO) {
            // Any exception thrown by the geocoder is caught here, which leaves the address null.
            runCatching {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 the listener form is used, and the coroutine suspends until one
                    // of the callbacks resumes it. The isActive checks prevent a resume after
                    // cancellation.
                    address.element = suspendCancellableCoroutine<String?> { cont ->
                        geocoder!!.getFromLocation(
                            latitude,
                            longitude,
                            1,
                            object : Geocoder.GeocodeListener {
                                override fun onGeocode(addresses: MutableList<Address>) {
                                    if (cont.isActive) cont.resume(addresses.getOrNull(0)?.getAddressLine(0))
                                }

                                override fun onError(errorMessage: String?) {
                                    if (cont.isActive) cont.resume(null)
                                }
                            })
                    }
                } else {
                    // On older APIs the call blocks, and it runs on the IO dispatcher set by the
                    // enclosing withContext.
                    val addresses = geocoder!!.getFromLocation(latitude, longitude, 1)
                    // Only the first address line of the first match is kept; an empty or null
                    // result gives null.
                    address.element = addresses?.firstOrNull()?.getAddressLine(0)
                }
            }
        }
        return address.element
    }
}
