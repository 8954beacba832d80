package com.garlelor.signal.ui.phone

import android.os.Build
import android.telephony.TelephonyCallback
import androidx.annotation.RequiresApi

/** The three telephony callbacks the phone page follows. */
@RequiresApi(Build.VERSION_CODES.S)
interface CellInfoListenerApis :
    TelephonyCallback.CellInfoListener,
    TelephonyCallback.ServiceStateListener,
    TelephonyCallback.SignalStrengthsListener
