/*
 * Serves two roles for the satellite screen. As the adapter's item click listener, it opens a
 * detail dialog for the tapped satellite. As an ActivityResultCallback, it receives the permission
 * request result and forwards it to SatelliteActivity.onPermissionResult as a Boolean.
 */
package app.satellite;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import androidx.activity.result.ActivityResultCallback;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.garlelor.signal.ui.satellite.SatelliteActivity;

import kotlin.collections.CollectionsKt;

public final class SatelliteItemListener implements BaseQuickAdapter.OnItemClickListener, ActivityResultCallback {
    public final SatelliteActivity activity;

    public SatelliteItemListener(SatelliteActivity satelliteActivity) {
        this.activity = satelliteActivity;
    }

    @Override
    public void onClick(BaseQuickAdapter adapter, View view, int i) {
        int flags = SatelliteActivity.FLAGS;
        final SatelliteActivity satelliteActivity = this.activity;
        // getOrNull returns null for a position outside the current item list, so a tap on a stale
        // or invalid position does nothing.
        SatelliteInfo satelliteInfo = (SatelliteInfo)CollectionsKt.getOrNull(satelliteActivity.satelliteAdapter.getItems(), i);
        if(satelliteInfo == null) {
            return;
        }
        SignalObserver dialog = new SignalObserver();
        SatelliteInfo satelliteInfo2 = satelliteInfo;
        FragmentManager manager = satelliteActivity.getSupportFragmentManager();
        // The satellite must be assigned before showDialog, so the dialog has its data when it is
        // shown.
        dialog.satellite = satelliteInfo2;
        dialog.showDialog(manager, "satellite_info");
    }

    @Override
    public void onActivityResult(Object value) {
      SatelliteActivity.onPermissionResult(this.activity,(Boolean)value);
    }

}
