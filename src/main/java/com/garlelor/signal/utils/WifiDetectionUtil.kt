/*
 * Judges a Wi-Fi capabilities string as encrypted if it contains WEP, PSK, EAP or WPA in any case;
 * null or empty input counts as unencrypted.
 */
package com.garlelor.signal.utils

import java.util.Locale

object WifiDetectionUtil {
    fun isEncrypted(capabilities: String?): Boolean {
        if (capabilities.isNullOrEmpty()) return false
        val cap = capabilities.uppercase(Locale.ROOT)
        return cap.contains("WEP") ||
                cap.contains("PSK") ||
                cap.contains("EAP") ||
                cap.contains("WPA")
    }

}
