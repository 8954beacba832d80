/*
 * Handles the switch between decimal and degree display of coordinates. It writes the new mode
 * into a shared boolean holder, saves it as "lat_lon_decimal", and, when the view model already
 * has a location, rewrites the latitude and longitude labels in the chosen format.
 */
package app.satellite;

import android.location.Location;
import android.widget.CompoundButton;

import com.garlelor.base.utils.SharePreferencesUtil;
import com.garlelor.signal.ui.satellite.SatelliteActivity;
import com.garlelor.signal.view.CopyVerLinerLayout;
import app.splitinstall.DebugFlags;
import kotlin.jvm.internal.Ref;

public final class CoordinateFormatListener implements CompoundButton.OnCheckedChangeListener {
    public final Ref.BooleanRef decimalMode;
    public final SatelliteActivity activity;
    public final CopyVerLinerLayout latView;
    public final CopyVerLinerLayout lonView;

    public CoordinateFormatListener(Ref.BooleanRef decimalMode, SatelliteActivity activity, CopyVerLinerLayout latView, CopyVerLinerLayout lonView) {
        this.decimalMode = decimalMode;
        this.activity = activity;
        this.latView = latView;
        this.lonView = lonView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
       int flags = SatelliteActivity.FLAGS;
       button.getClass();
      // The holder is a shared Ref.BooleanRef, so any other code given the same reference sees the
      // new mode without being told.
      this.decimalMode.element = checked;
      SatelliteActivity satelliteActivity = activity;
      SharePreferencesUtil.INSTANCE.putBoolean(satelliteActivity, "lat_lon_decimal", checked);
      Location loc = (Location) this.activity.getViewModel().location.getValue();
        // Without a known location only the mode and the preference change; the labels keep their
        // current text.
        if (loc == null) return;
        Ref.BooleanRef decimalModeVar = this.decimalMode;
        CopyVerLinerLayout v = this.latView;
        final CopyVerLinerLayout v1 = this.lonView;
        String text;
        // Decimal mode formats both values with the pattern "%.4f". The other mode passes the raw
        // degrees to DebugFlags.formatDegrees. Latitude always goes to latView and longitude to
        // lonView.
        if(decimalModeVar.element) {
           text = DebugFlags.format(loc.getLatitude(), "%.4f");
            v.setInfo(text);
            text = DebugFlags.format(loc.getLongitude(), "%.4f");
            v1.setInfo(text);
        } else {
            text = DebugFlags.formatDegrees(loc.getLatitude());
            v.setInfo(text);
            text = DebugFlags.formatDegrees(loc.getLongitude());
            v1.setInfo(text);
        }

    }







}
