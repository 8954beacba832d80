/*
 * Resume frame for the suspending WifiDetectionActivity.checkEncryption call. invokeSuspend stores
 * the value it was resumed with, sets the top bit of label, and calls checkEncryption again with
 * this frame.
 */
package app.wifi;

import com.garlelor.signal.ui.wifi.WifiDetectionActivity;

public final class DetectionStepThreeContinuation extends coroutine.ContinuationBase {
    public final WifiDetectionActivity activity;
    public int label;
    public Object result;

    public DetectionStepThreeContinuation(WifiDetectionActivity wifiDetectionActivity, coroutine.ContinuationBase completion) {
        super(completion);
        this.activity = wifiDetectionActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WifiDetectionActivity.checkEncryption(this.activity, this);
    }
}
