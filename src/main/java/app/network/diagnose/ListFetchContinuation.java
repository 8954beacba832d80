/*
 * Suspension frame for fetchList that keeps the result, the label, a list and a saved index
 * between suspensions. Resuming marks the label and passes this frame back into fetchList, whose
 * return value is returned unchanged.
 */
package app.network.diagnose;

import com.garlelor.signal.network.NetworkDetectionActivity;

import coroutinebase.ContinuationFrame;

import java.util.List;

public final class ListFetchContinuation extends ContinuationFrame {
    public final NetworkDetectionActivity activity;
    public Object result;
    public int label;
    public List items;
    public int savedIndex;

    public ListFetchContinuation(NetworkDetectionActivity activity, ContinuationFrame completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return NetworkDetectionActivity.fetchList(activity, this);
    }
}
