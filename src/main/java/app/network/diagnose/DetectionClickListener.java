/*
 * Click handler for NetworkDetectionActivity whose action depends on actionId: 0 closes the
 * screen, and any other value requests the activity's pending runtime permissions.
 */
package app.network.diagnose;

import android.view.View;

import com.garlelor.signal.network.NetworkDetectionActivity;

import permission.PermissionRequester;

public final class DetectionClickListener implements View.OnClickListener {
    public final int actionId;
    public final NetworkDetectionActivity activity;

    public DetectionClickListener(NetworkDetectionActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                int initMarker = NetworkDetectionActivity.classInitMarker;
                this.activity.finish();
                break;
            default:
                PermissionRequester requester = this.activity.permissionRequester;
                // With no permissions left to request, the click does nothing. Otherwise the
                // request time is stamped before the multiple-permission launcher starts with the
                // whole list as an array.
                if (!requester.permissions.isEmpty()) {
                    requester.lastRequestTime = System.currentTimeMillis();
                    requester.multiplePermissionLauncher.launch(requester.permissions.toArray(new String[0]));
                    break;
                }
                break;
        }
    }
}
