/*
 * Receives fixes, satellite lists and provider on/off events from GpsLocationSource.
 */
package app.satellite;

import android.location.Location;

import java.util.ArrayList;

public interface GpsCallback {
    void onLocation(Location location);
    void onSatellites(ArrayList satellites);
    void onLocationUnavailable();

    void onEnabledChanged(boolean enabled);

}
