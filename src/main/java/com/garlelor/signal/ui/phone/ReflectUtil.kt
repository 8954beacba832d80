package com.garlelor.signal.ui.phone

import android.telephony.PhoneStateListener

object ReflectUtil {
    /** Before API 24 a listener follows one subscription through its hidden mSubId field. */
    fun setSubscriptionId(listener: PhoneStateListener, subId: Int) {
        val field = PhoneStateListener::class.java.getDeclaredField("mSubId")
        field.isAccessible = true
        field.set(listener, subId)
    }
}
