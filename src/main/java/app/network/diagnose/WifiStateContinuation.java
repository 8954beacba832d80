/*
 * Suspension frame for loadWifiState, keeping a WifiManager, a WifiInfo, a NetworkInfo and three
 * saved ints between suspensions. On resume it stores the result, marks the label and re-enters
 * loadWifiState with two nulls and itself, returning what that call returns.
 */
package app.network.diagnose;

import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.garlelor.signal.network.NetworkDetectionActivity;

import coroutinebase.ContinuationFrame;

public final class WifiStateContinuation extends ContinuationFrame {
    public final NetworkDetectionActivity activity;
    public Object result;
    public int label;
    public WifiManager wifiManager;
    public WifiInfo wifiInfo;
    public NetworkInfo networkInfo;
    public int savedIndex;
    public int savedCount;
    public int savedValue;

    public WifiStateContinuation(NetworkDetectionActivity activity, ContinuationFrame completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        int initMarker = NetworkDetectionActivity.classInitMarker;
        return activity.loadWifiState(null, null, this);
    }
}
