/*
 * Reacts to the compass switch by passing the new checked state straight to the cloud chart, then
 * saving it as the boolean "sate_compass" in the activity's "sp" preferences.
 */
package app.satellite;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.garlelor.signal.ui.satellite.SatelliteActivity;
import com.garlelor.signal.ui.satellite.SatelliteCloudChart;

public final class CompassToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SatelliteCloudChart cloudChart;

    public final SatelliteActivity activity;

    public CompassToggleListener(SatelliteCloudChart cloudChart, SatelliteActivity satAct) {
        this.cloudChart = cloudChart;
        this.activity = satAct;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        int flags = SatelliteActivity.FLAGS;
        button.getClass();
        this.cloudChart.setUseCompass(checked);
        // Mode 0 is Context.MODE_PRIVATE. The chart is already updated by this point, so a failure
        // here leaves the view changed but the setting unsaved.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("sp", 0);
        if(sharedPreferences == null) {
        throw null;
      }

        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("sate_compass", checked);
        // apply() updates the in-memory preferences at once and writes to disk in the background
        // without reporting errors.
        editor.apply();
    }
}
