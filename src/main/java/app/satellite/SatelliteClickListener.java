/*
 * Single click listener shared by the satellite screen's buttons and tip icons, with the action
 * chosen by mode. Mode 0 closes the activity. Mode 1 drives the permission and location card. Mode
 * 2 offers the current address for sharing or copying. Modes 3 to 9 show explanatory tips anchored
 * to the clicked view. Any other mode opens the satellite list dialog.
 */
package app.satellite;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.garlelor.signal.R;
import com.garlelor.signal.ui.satellite.SatelliteActivity;

import com.garlelor.ads.AdsApplication;
import com.garlelor.base.dialog.ShareCopyDialogFragment;
import com.garlelor.signal.ui.satellite.SatelliteListDialog;
import u6.TipPopup;
import kotlin.jvm.internal.Intrinsics;

public final class SatelliteClickListener implements View.OnClickListener {
    public final SatelliteActivity activity;

    public final int mode;

    public SatelliteClickListener(SatelliteActivity satelliteActivity, int mode) {
        this.mode = mode;
        this.activity = satelliteActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                int flags = SatelliteActivity.FLAGS;
                this.activity.finish();
                return;
            }
            case 1: {
                int flags = SatelliteActivity.FLAGS;
                // This is true only when the permission value is exactly false. A null value,
                // meaning not yet known, skips this step.
                boolean locationEnabled = Intrinsics.areEqual(this.activity.getViewModel().permissionGranted.getValue(),false)  ;
                if(locationEnabled) {
                    // If launching fails, the exception is swallowed and the click ends there, so
                    // the settings step below is skipped.
                    try {
                        this.activity.permissionRequestTime = System.currentTimeMillis();
                        this.activity.permissionLauncher.launch(this.activity.permissions);
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }

                }

                 // Reached only when the permission is not known to be denied. Again, only an
                 // exact false opens Settings, and null does nothing.
                 locationEnabled = Intrinsics.areEqual(this.activity.getViewModel().locationEnabled.getValue(), false);
                if(locationEnabled) {
                    // The flag is set before startActivity, so it is already raised when the app
                    // goes to the background for the location settings screen.
                    AdsApplication.Companion.setLeftApp(true);
                    SatelliteActivity activity = this.activity;
                    Intent intent = com.bumptech.glide.e_2.p(activity,"android.settings.LOCATION_SOURCE_SETTINGS");
                    activity.startActivity(intent);
                }

                return;
            }
            case 2: {
                int flags = SatelliteActivity.FLAGS;
                // Nothing happens while no address is known. Otherwise the dialog shows the
                // address as its content under the localised address title.
                if(this.activity.getViewModel().address.getValue() != null) {
                    FragmentManager manager = this.activity.getSupportFragmentManager();
                    String address = (String)this.activity.getViewModel().address.getValue();
                    String addressStr = this.activity.getString(R.string.address_title);
                    if(manager != null) {
                        ShareCopyDialogFragment dialog = new ShareCopyDialogFragment();
                        dialog.setContent(address);
                        dialog.setTitle(addressStr);
                        dialog.show(manager, "share_copy_dialog");
                    }
                }

                return;
            }
            case 3: {
                int flags = SatelliteActivity.FLAGS;
                v.getClass();
                // Modes 3 to 8 each show one fixed tip string next to the tapped view, with no
                // title.
                TipPopup.show(this.activity, v, null, this.activity.getString(R.string.tip_satellite_country));
                return;
            }
            case 4: {
                int flags = SatelliteActivity.FLAGS;
                v.getClass();
                TipPopup.show(this.activity, v, null, this.activity.getString(R.string.tip_satellite_id));
                return;
            }
            case 5: {
                int flags = SatelliteActivity.FLAGS;
                v.getClass();
                TipPopup.show(this.activity, v, null, this.activity.getString(R.string.tip_satellite_azimuth));
                return;
            }
            case 6: {
                int flags = SatelliteActivity.FLAGS;
                v.getClass();
                TipPopup.show(this.activity, v, null, this.activity.getString(R.string.tip_satellite_elevation));
                return;
            }
            case 7: {
                int flags = SatelliteActivity.FLAGS;
                v.getClass();
                TipPopup.show(this.activity, v, null, this.activity.getString(R.string.tip_satellite_carrier_frequency_hz));
                return;
            }
            case 8: {
                int flags = SatelliteActivity.FLAGS;
                v.getClass();
                TipPopup.show(this.activity, v, null, this.activity.getString(R.string.tip_satellite_available));
                return;
            }
            case 9: {
                int flags = SatelliteActivity.FLAGS;
            v.getClass();
            String tip = null;
            // API 24 and later get a different signal tip. On those versions the status comes from
            // GnssStatus instead of the legacy listener.
            if(Build.VERSION.SDK_INT >= 24) {
                tip = this.activity.getString(R.string.tip_satellite_signal_n);
            }
            else  {
                tip = this.activity.getString(R.string.tip_satellite_signal);
            }

            TipPopup.show(this.activity, v, null, tip);
            return;
            }
            default: {
                int flags = SatelliteActivity.FLAGS;
            // This default branch covers mode 10 and any other unlisted value.
            SatelliteListDialog dialog = new SatelliteListDialog();
            FragmentManager manager = this.activity.getSupportFragmentManager();
            dialog.show(manager, "satellite_list_dialog");
            }
        }
    }


}
