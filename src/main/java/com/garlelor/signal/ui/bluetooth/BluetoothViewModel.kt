package com.garlelor.signal.ui.bluetooth

import android.app.Application
import android.util.SparseArray
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bluetooth.BluetoothBean
import app.savedstate.LazyProvider
import com.garlelor.signal.ui.bluetooth.room.BlueCompanyDao

class BluetoothViewModel(application: Application) : AndroidViewModel(application) {
    val rawBeans = MutableLiveData<List<BluetoothBean>>()
    val rawBeansLive: LiveData<List<BluetoothBean>> = rawBeans
    val sortedBeans = MutableLiveData<List<BluetoothBean>>()
    val sortedBeansLive: LiveData<List<BluetoothBean>> = sortedBeans
    
    // Nearby devices, updated in place
    private val nearBeans = mutableListOf<BluetoothBean>()
    
    // Company name lookup, created on first use
    private val companyDao: BlueCompanyDao by lazy {
        LazyProvider(12, application).invoke() as BlueCompanyDao
    }
    
    // Time of the last sort and publish
    private var lastUpdateTime = 0L

    val connectionState = MutableLiveData<String?>()
    val connectionStateLive: LiveData<String?> = connectionState

    val scanState = MutableLiveData<Boolean>()
    val scanStateLive: LiveData<Boolean> = scanState

    val errorMessage = MutableLiveData<String?>()
    val errorMessageLive: LiveData<String?> = errorMessage

    /** A connected device's signal level and battery level, which its sheet shows. */
    val signalLevel = MutableLiveData<Int?>()
    val batteryLevel = MutableLiveData<String?>()

    val pairResult = MutableLiveData<String?>()
    val pairResultLive: LiveData<String?> = pairResult

    /**
     * Merges one scan result by address. A new address is appended. A known address has its rssi
     * and manufacturer data overwritten on the existing object. Must run on the main thread,
     * because publishing assigns sortedBeans.value.
     */
    fun addNearBean(bean: BluetoothBean) {
        // Linear search, so each call costs one pass over all devices seen so far.
        val exist = nearBeans.find { it.address == bean.address }
        
        if (exist == null) {
            // Company names are looked up only for newly seen devices
            bean.company = parseCompanyNames(bean.manufacturerData)
            nearBeans.add(bean)
        } else {
            // Update RSSI and manufacturer data on the existing object
            exist.rssi = bean.rssi
            exist.manufacturerData = bean.manufacturerData
            // Look up names if they are still missing
            if (exist.company.isNullOrEmpty()) {
                exist.company = parseCompanyNames(bean.manufacturerData)
            }
        }

        // The check is strictly greater than. A call 500 ms after the last publish does not
        // publish, and one at 501 ms does. Results merged inside the window wait for the next call
        // after it.
        val now = System.currentTimeMillis()
        // Sort and publish at most every 500 ms
        if (now - lastUpdateTime > 500) {
            lastUpdateTime = now
    // Sort by signal strength, strongest first, then push
    if (nearBeans.size > 1) {
        // Stable sort: devices with equal rssi keep their previous relative order.
        nearBeans.sortByDescending { it.rssi }
    }
    // toList hands observers a copy, so later in-place adds and sorts don't change a list they
    // already hold.
    sortedBeans.value = nearBeans.toList() // Always push sorted data
        }
    }

    /**
     * Returns "" for null data or no matches, never null. The retry in addNearBean runs while
     * names are null or empty, so such devices are looked up again. Example: ids resolving to "A", "B",
     * "A" give "A, B".
     */
    private fun parseCompanyNames(data: SparseArray<ByteArray>?): String {
        var names = ""
        val listed = mutableSetOf<String>()
        data?.let {
            for (i in 0 until it.size()) {
                val companyId = it.keyAt(i)
                // The raw manufacturer bytes are read but not used
                val rawData = it.valueAt(i)
                val nameDb = companyDao.findCompanyName(companyId)
                
                nameDb?.let { name ->
                    // Skip names that are already listed
                    if (listed.add(name)) {
                        names = if (names.isEmpty()) {
                            name
                        } else {
                            "$names, $name"
                        }
                    }
                }
            }
        }
        return names
    }
}
