/*
 * Holds the latest SignalStrength, nullable, as LiveData for observers.
 */
package com.garlelor.signal.ui.phone

import android.telephony.SignalStrength
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PhoneViewModel : ViewModel() {
    val mutableSignal = MutableLiveData<SignalStrength?>()
}
