/*
 * Suspension frame for checkConnectivity. Besides the result and label, it holds a
 * ConnectivityManager and two counters so they persist between suspensions. Resuming stores the
 * result, marks the label and calls checkConnectivity again with this frame.
 */
package app.network.diagnose;

import android.net.ConnectivityManager;

import com.garlelor.signal.network.NetworkDetectionActivity;

import coroutinebase.ContinuationFrame;

public final class ConnectivityContinuation extends ContinuationFrame {
    public final NetworkDetectionActivity activity;
    public Object result;
    public int label;
    public ConnectivityManager connectivityManager;
    public int savedIndex;
    public int savedCount;

    public ConnectivityContinuation(NetworkDetectionActivity activity, ContinuationFrame completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return NetworkDetectionActivity.checkConnectivity(activity, this);
    }
}
