/*
 * Click handler for WifiDetectionActivity, chosen by kind. Kind 0 closes the screen and any other
 * kind calls resetItems on the activity.
 */
package app.wifi;

import android.view.View;

import com.garlelor.signal.ui.wifi.WifiDetectionActivity;

public final class WifiDetectionClickListener implements View.OnClickListener {
    public final int kind;
    public final WifiDetectionActivity activity;

    public WifiDetectionClickListener(WifiDetectionActivity wifiDetectionActivity, int kind) {
        this.kind = kind;
        this.activity = wifiDetectionActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        WifiDetectionActivity activity = this.activity;
        switch (kind) {
            case 0:
                int i = WifiDetectionActivity.MIN_SCORE;
                activity.finish();
                return;
            default:
                int i2 = WifiDetectionActivity.MIN_SCORE;
                WifiDetectionActivity wifiDetectionActivity = activity;
                wifiDetectionActivity.resetItems();
                return;
        }
    }
}
