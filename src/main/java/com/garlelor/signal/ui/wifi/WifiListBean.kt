/*
 * Holds one scanned network's values for the list card: signal numbers, name, security text, tint
 * colour and connected flag.
 */
package com.garlelor.signal.ui.wifi

import android.graphics.LinearGradient
import android.net.wifi.ScanResult

class WifiListBean {
    var rssi = 0
    var level = 0
    var frequency = 0
    var ssid: String? = null
    var security: String? = null
    var gradient: LinearGradient? = null
    var scanResult: ScanResult? = null
    var connected = false
    var color = 0
}
