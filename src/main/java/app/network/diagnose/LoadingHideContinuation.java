/*
 * Suspension frame for hideLoading. Resuming records the result, sets the label's sign bit and
 * calls hideLoading on the activity with null and this frame, returning that call's result.
 */
package app.network.diagnose;

import com.garlelor.signal.network.NetworkDetectionActivity;

import coroutinebase.ContinuationFrame;

public final class LoadingHideContinuation extends ContinuationFrame {
    public final NetworkDetectionActivity activity;
    public Object result;
    public int label;

    public LoadingHideContinuation(NetworkDetectionActivity activity, ContinuationFrame completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        int initMarker = NetworkDetectionActivity.classInitMarker;
        return activity.hideLoading(null, this);
    }
}
