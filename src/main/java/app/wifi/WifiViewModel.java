/*
 * ViewModel that holds observable Wi-Fi info, scan state and RTT state. Each public alias points
 * to the same object as its mutable field. updateWifiInfo passes info to i unless it is non-null
 * and equal to what d() returns; null is always passed on.
 */
package app.wifi;

import android.net.wifi.WifiInfo;

import androidx.lifecycle.w0;

public final class WifiViewModel extends w0 {
    public final androidx.lifecycle.g0_2 mutableWifiInfo = new androidx.lifecycle.g0_2();
    public final androidx.lifecycle.g0_2 wifiInfo = mutableWifiInfo;
    public final androidx.lifecycle.g0_2 mutableScanState = new androidx.lifecycle.g0_2();
    public final androidx.lifecycle.g0_2 scanState = mutableScanState;
    public final androidx.lifecycle.g0_2 mutableRttState = new androidx.lifecycle.g0_2();
    public final androidx.lifecycle.g0_2 rttState = mutableRttState;

    public final void updateWifiInfo(WifiInfo info) {
        if (info == null || !info.equals(mutableWifiInfo.d())) {
            mutableWifiInfo.i(info);
        }
    }
}
