package com.garlelor.signal.utils

import android.content.Context
import android.telephony.TelephonyManager
import com.garlelor.signal.R

object NetWorkUtil {
    /** The SIM state's name; "--" for a state this app does not know, or without a context. */
    fun getSimStateName(context: Context?, simState: Int): String {
        val res = when (simState) {
            TelephonyManager.SIM_STATE_ABSENT -> R.string.sim_state_absent
            TelephonyManager.SIM_STATE_PIN_REQUIRED -> R.string.sim_state_pin_required
            TelephonyManager.SIM_STATE_PUK_REQUIRED -> R.string.sim_state_puk_required
            TelephonyManager.SIM_STATE_NETWORK_LOCKED -> R.string.sim_state_network_locked
            TelephonyManager.SIM_STATE_READY -> R.string.sim_state_ready
            TelephonyManager.SIM_STATE_NOT_READY -> R.string.sim_state_not_ready
            TelephonyManager.SIM_STATE_PERM_DISABLED -> R.string.sim_state_perm_disabled
            TelephonyManager.SIM_STATE_CARD_IO_ERROR -> R.string.sim_state_card_io_error
            TelephonyManager.SIM_STATE_CARD_RESTRICTED -> R.string.sim_state_card_restricted
            else -> R.string.sim_state_unknown
        }
        return context?.getString(res) ?: "--"
    }

    /** The radio technology with its generation, e.g. "LTE(4G)"; "--" for unknown types. */
    fun getNetworkTypeName(networkType: Int): String = when (networkType) {
        TelephonyManager.NETWORK_TYPE_GSM -> "GSM(2G)"
        TelephonyManager.NETWORK_TYPE_1xRTT -> "1xRTT(2G)"
        TelephonyManager.NETWORK_TYPE_GPRS -> "GPRS(2G)"
        TelephonyManager.NETWORK_TYPE_EDGE -> "EDGE(2G)"
        TelephonyManager.NETWORK_TYPE_CDMA -> "CDMA(2G)"
        TelephonyManager.NETWORK_TYPE_IDEN -> "IDEN(2G)"
        TelephonyManager.NETWORK_TYPE_UMTS -> "UMTS(3G)"
        TelephonyManager.NETWORK_TYPE_EVDO_0 -> "EVDO_0(3G)"
        TelephonyManager.NETWORK_TYPE_EVDO_A -> "EVDO_A(3G)"
        TelephonyManager.NETWORK_TYPE_HSDPA -> "HSDPA(3G)"
        TelephonyManager.NETWORK_TYPE_HSUPA -> "HSUPA(3G)"
        TelephonyManager.NETWORK_TYPE_HSPA -> "HSPA(3G)"
        TelephonyManager.NETWORK_TYPE_EVDO_B -> "EVDO_B(3G)"
        TelephonyManager.NETWORK_TYPE_EHRPD -> "EHRPD(3G)"
        TelephonyManager.NETWORK_TYPE_HSPAP -> "HSPAP(3G)"
        TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "TD_SCDMA(3G)"
        TelephonyManager.NETWORK_TYPE_LTE -> "LTE(4G)"
        TelephonyManager.NETWORK_TYPE_IWLAN -> "IWLAN"
        TelephonyManager.NETWORK_TYPE_NR -> "NR(5G)"
        else -> "--"
    }

    fun getVoiceNetworkTypeName(networkType: Int): String = getNetworkTypeName(networkType)
}
