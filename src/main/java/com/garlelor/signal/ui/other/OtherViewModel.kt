/*
 * Turns a latitude and longitude into one address line with Android's Geocoder and exposes
 * LiveData streams for the UI. getGoogleAddress runs the lookup on the IO dispatcher. It uses the
 * listener API on Android 13 and later and the blocking call on older releases, and any failure
 * gives null. setLocation1 and setLocation2 each pass a Location's coordinates through it and put
 * the result into statusText.
 */
package com.garlelor.signal.ui.other

import android.app.Application
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class OtherViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Null when the device has no geocoder backend, so every lookup then returns null at once.
     */
    private var geocoder: Geocoder? = if (Geocoder.isPresent()) Geocoder(application) else null

    private val _cityName = MutableLiveData<String>()
    val cityName: LiveData<String> = _cityName

    /**
     * Starts with an empty list rather than with no value.
     */
    private val _addressList = MutableLiveData<ArrayList<Address>>().apply { value = ArrayList() }
    val addressList: LiveData<ArrayList<Address>> = _addressList

    private val _lastAddress = MutableLiveData<String>()
    val lastAddress: LiveData<String> = _lastAddress

    private val _locationInfo = MutableLiveData<String>()
    val locationInfo: LiveData<String> = _locationInfo

    private val _statusText = MutableLiveData<String>()
    val statusText: LiveData<String> = _statusText

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    @Suppress("DEPRECATION")
    suspend fun getGoogleAddress(latitude: Double, longitude: Double): String? {
        if (geocoder == null) return null
        var address: String? = null
        withContext(Dispatchers.IO) {
            // runCatching swallows any exception thrown by the lookup, such as an IOException, and
            // address stays null.
            runCatching {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Suspends until the listener delivers the result or an error
                    address = suspendCancellableCoroutine { cont ->
                        geocoder!!.getFromLocation(latitude, longitude, 1, object : Geocoder.GeocodeListener {
                            override fun onGeocode(addresses: MutableList<Address>) {
                                // Only the first line of the first result is kept, and an empty
                                // result list resumes with null.
                                cont.resume(addresses.firstOrNull()?.getAddressLine(0))
                            }

                            override fun onError(errorMessage: String?) {
                                // An error resumes with null instead of throwing, so the caller
                                // sees the same null as when no address is found.
                                cont.resume(null)
                            }
                        })
                    }
                } else {
                    // This older overload blocks the calling thread, which is why the whole lookup
                    // runs inside Dispatchers.IO.
                    address =
                        geocoder!!.getFromLocation(latitude, longitude, 1)?.firstOrNull()?.getAddressLine(0)
                }
            }
        }
        return address
    }


    private suspend fun setLocation1(location: Location) {
        val latitude = location.latitude
        val longitude = location.longitude

        val knownName = getGoogleAddress(latitude, longitude)

        // Setting value directly needs the main thread, because withContext has already returned
        // to the caller's dispatcher. A failed lookup sets null.
        _statusText.value = knownName
    }

    private suspend fun setLocation2(location: Location) {
        val latitude = location.latitude
        val longitude = location.longitude

        val knownName = getGoogleAddress(latitude, longitude)

        _statusText.value = knownName
    }
}
