/*
 * Suspension frame for runChecks. It keeps the resume result, the label and a completed flag
 * between suspensions. On resume it calls runChecks again with null and false for the other
 * parameters and itself as the continuation.
 */
package app.network.diagnose;

import com.garlelor.signal.network.NetworkDetectionActivity;

import coroutinebase.ContinuationFrame;

public final class ChecksContinuation extends ContinuationFrame {
    public final NetworkDetectionActivity activity;
    public Object result;
    public int label;
    public boolean completed;

    public ChecksContinuation(NetworkDetectionActivity activity, ContinuationFrame completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        int initMarker = NetworkDetectionActivity.classInitMarker;
        return activity.runChecks(null, null, false, null, this);
    }
}
