package app.ui.other

import android.app.Application
import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.g0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

class LocationViewModel(application: Application) : AndroidViewModel(application) {
    private val mutableAddress = MutableLiveData<String?>()
    /** The address of the last fix, from reverse geocoding, under every name its readers use. */
    @JvmField val address = g0_2<String?>()
    @JvmField val addressText = address

    private val mutableAddressList = MutableLiveData<ArrayList<Address?>?>()
    val addressList: LiveData<ArrayList<Address?>?> = mutableAddressList

    /** Whether fine location is granted. */
    @JvmField val mutableStatus = g0_2<Boolean?>()
    @JvmField val status = mutableStatus
    @JvmField val permissionGranted = mutableStatus
    @JvmField val locationTipState = mutableStatus

    /** Whether the GPS provider is on. */
    private val mutableError = g0_2<Boolean?>()
    @JvmField val error = mutableError
    @JvmField val gpsEnabled = mutableError
    @JvmField val gpsTipState = mutableError

    @JvmField val mutableCoordinates = address
    @JvmField val coordinates = address

    @JvmField val location = g0_2<Location?>()
    @JvmField val locationInfo = location
    @JvmField val satellites = g0_2<ArrayList<*>?>()
    @JvmField val satelliteInfo = satellites

    /** Metres: from the fix, or from the pressure sensor when there is one. */
    @JvmField val altitude = g0_2<Double?>()
    @JvmField val pressureAltitude = altitude

    private val mutableLoading = MutableLiveData<Boolean>()
    private val loading: LiveData<Boolean> = mutableLoading

    /**
     * Stays null when the platform has no geocoder, and reverseGeocode then returns null without a
     * lookup.
     */
    private var geocoder: Geocoder? = null

    suspend fun reverseGeocode(lat: Double, lng: Double): String? {
        if (geocoder == null) {
            return null
        }

        var res: String? = null

        withContext(Dispatchers.IO) {
            // Blocking lookup runs on IO. Asking for one result means only its first address line
            // is returned; an I/O failure yields null.
            try {
                val addresses = geocoder?.getFromLocation(lat, lng, 1)
                res = addresses?.firstOrNull()?.getAddressLine(0)
            } catch (e: IOException) {
                res = null
            }
        }
        return res
    }

    init {
        if (Geocoder.isPresent()) {
            geocoder = Geocoder(application)
        }

        // Starts as an empty list so observers get a non-null value.
        mutableAddressList.value = arrayListOf()
    }
}
