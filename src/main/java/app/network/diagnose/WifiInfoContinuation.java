/*
 * Suspension frame for loadWifiInfo that carries a WifiManager, a WifiInfo, a ConnectivityManager,
 * the current Network and its NetworkCapabilities, plus two counters and a flag, between
 * suspensions. Resuming stores the result, sets the label's sign bit and calls loadWifiInfo with
 * nulls for its four leading parameters and this frame as the continuation, returning that call's
 * result.
 */
package app.network.diagnose;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.garlelor.signal.network.NetworkDetectionActivity;

import coroutinebase.ContinuationFrame;

public final class WifiInfoContinuation extends ContinuationFrame {
    public final NetworkDetectionActivity activity;
    public Object result;
    public int label;
    public WifiManager wifiManager;
    public WifiInfo wifiInfo;
    public ConnectivityManager connectivityManager;
    public Network network;
    public NetworkCapabilities capabilities;
    public int savedIndex;
    public int savedCount;
    public boolean flag;

    public WifiInfoContinuation(NetworkDetectionActivity activity, ContinuationFrame completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        int initMarker = NetworkDetectionActivity.classInitMarker;
        return activity.loadWifiInfo(null, null, null, null, this);
    }
}
