/*
 * Ranging modes; only WIFI_RTT makes RangingEngine set up Wi-Fi RTT.
 */
package ranging;

public enum ScanType {
    BLE_RSSI,
    BLE_CS,
    WIFI_RTT;
}
