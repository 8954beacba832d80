package com.garlelor.signal.utils

import android.content.Context
import android.net.wifi.WifiManager
import com.garlelor.base.utils.StringUtil
import com.garlelor.signal.R

/** Wi-Fi facts in the words and numbers the router sheet shows. */
object WifiUtil {
    /** Whether Wi-Fi is on, off or switching, from the adapter's state. */
    @JvmStatic
    fun getRouterState(context: Context?, wifiManager: WifiManager?): String? {
        context ?: return null
        return context.getString(
            when (wifiManager?.wifiState) {
                WifiManager.WIFI_STATE_ENABLED -> R.string.wifi_state_enabled
                WifiManager.WIFI_STATE_ENABLING -> R.string.wifi_state_enabling
                WifiManager.WIFI_STATE_DISABLING -> R.string.wifi_state_disabling
                WifiManager.WIFI_STATE_DISABLED -> R.string.wifi_state_disabled
                else -> R.string.wifi_unknown
            }
        )
    }

    /** The signal in dBm with its level in words, for example "-55 dBm (good)". */
    @JvmStatic
    fun getSignalDesc(context: Context?, rssi: Int?, wifiManager: WifiManager?): String? {
        if (context == null || rssi == null) return null
        val words = when (getLevel(rssi, wifiManager)) {
            4 -> R.string.signal_excellent
            3 -> R.string.signal_good
            2 -> R.string.signal_fair
            1 -> R.string.signal_weak
            else -> R.string.no_signal
        }
        return StringUtil.formatOne(rssi, "%d dBm") + " (" + context.getString(words) + ")"
    }

    /** The channel of a frequency in MHz on 2.4, 5 or 6 GHz; -1 for any other. */
    @JvmStatic
    fun getChannel(frequency: Int): Int = when {
        frequency == 2484 -> 14
        frequency in 2412..2472 -> (frequency - 2407) / 5
        frequency in 5955..7115 -> (frequency - 5950) / 5
        frequency in 5160..5885 -> (frequency - 5000) / 5
        else -> -1
    }

    /** The level of 0 to 4 the platform gives the signal, or null without a Wi-Fi manager. */
    @JvmStatic
    fun getLevel(rssi: Int, wifiManager: WifiManager?): Int? {
        wifiManager ?: return null
        @Suppress("DEPRECATION")
        return WifiManager.calculateSignalLevel(rssi, 5)
    }
}
