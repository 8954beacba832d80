/*
 * Suspension frame for fetchAddress, holding the result, the label and a saved index and count
 * between suspensions. On resume it marks the label and hands itself back to fetchAddress,
 * returning that call's result.
 */
package app.network.diagnose;

import com.garlelor.signal.network.NetworkDetectionActivity;

import coroutinebase.ContinuationFrame;

public final class FetchAddressContinuation extends ContinuationFrame {
    public final NetworkDetectionActivity activity;
    public Object result;
    public int label;
    public int savedIndex;
    public int savedCount;

    public FetchAddressContinuation(NetworkDetectionActivity activity, ContinuationFrame completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return NetworkDetectionActivity.fetchAddress(activity, this);
    }
}
