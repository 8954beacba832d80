/*
 * Suspension frame for NetworkDetectionActivity.initialize. Resuming it stores the incoming
 * result, sets the label's sign bit and passes this frame back into initialize as its
 * continuation.
 */
package app.network.diagnose;

import com.garlelor.signal.network.NetworkDetectionActivity;

import coroutinebase.ContinuationFrame;

public final class ActivityInitContinuation extends ContinuationFrame {
    public final NetworkDetectionActivity activity;
    public Object result;
    public int label;

    public ActivityInitContinuation(NetworkDetectionActivity activity, ContinuationFrame completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return NetworkDetectionActivity.initialize(activity, null, this);
    }
}
