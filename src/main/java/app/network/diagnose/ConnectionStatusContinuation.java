/*
 * Suspension frame for checkConnectionStatus. Resuming stores the result, sets the label's sign
 * bit and re-enters checkConnectionStatus with false and this frame as its continuation, returning
 * whatever that call returns.
 */
package app.network.diagnose;

import com.garlelor.signal.network.NetworkDetectionActivity;

import coroutinebase.ContinuationFrame;

public final class ConnectionStatusContinuation extends ContinuationFrame {
    public final NetworkDetectionActivity activity;
    public Object result;
    public int label;

    public ConnectionStatusContinuation(NetworkDetectionActivity activity, ContinuationFrame completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        int initMarker = NetworkDetectionActivity.classInitMarker;
        return activity.checkConnectionStatus(false, this);
    }
}
