/*
 * Suspension frame for iterateHosts. Alongside the result and label, it keeps the host iterator,
 * the current host and name, and a flag, so a loop over hosts can suspend partway through.
 * Resuming re-enters iterateHosts with this frame.
 */
package app.network.diagnose;

import com.garlelor.signal.network.NetworkDetectionActivity;

import coroutinebase.ContinuationFrame;

import java.util.Iterator;

public final class HostIterationContinuation extends ContinuationFrame {
    public final NetworkDetectionActivity activity;
    public Object result;
    public int label;
    public Iterator hostIterator;
    public String host;
    public String name;
    public boolean flag;

    public HostIterationContinuation(NetworkDetectionActivity activity, ContinuationFrame completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return NetworkDetectionActivity.iterateHosts(activity, this);
    }
}
