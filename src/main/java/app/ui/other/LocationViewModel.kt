package app.ui.other

import android.app.Application
import android.location.Address
import android.location.Geocoder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationViewModel(application: Application) : AndroidViewModel(application) {
    private val mutableAddress = MutableLiveData<String?>()
    val address: LiveData<String?> = mutableAddress

    private val mutableAddressList = MutableLiveData<ArrayList<Address?>?>()
    val addressList: LiveData<ArrayList<Address?>?> = mutableAddressList

    private val mutableStatus = MutableLiveData<String?>()
    val status: LiveData<String?> = mutableStatus

    private val mutableError = MutableLiveData<String?>()
    val error: LiveData<String?> = mutableError

    val mutableCoordinates = MutableLiveData<String?>()
    val coordinates: LiveData<String?> = mutableCoordinates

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
            // is returned; exceptions propagate.
            val addresses = geocoder?.getFromLocation(lat, lng, 1)
            res = addresses?.firstOrNull()?.getAddressLine(0)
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
