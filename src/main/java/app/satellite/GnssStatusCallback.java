/*
 * Builds a new SatelliteInfo list for each GnssStatus report, copying each satellite's fields by
 * index. It then sorts the list and passes it to the provider's postToMain inside a
 * SatellitesNotifier, together with the provider.
 */
package app.satellite;

import android.location.GnssStatus;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Status callback used from API 24: turns each GnssStatus into a SatelliteInfo list and posts it
 * to the main thread, as GpsStatusListener does below API 24.
 */
public final class GnssStatusCallback extends GnssStatus.Callback {
    public final GpsLocationSource provider;

    public GnssStatusCallback(GpsLocationSource provider) {
        this.provider = provider;
    }

    @Override
    public final void onSatelliteStatusChanged(GnssStatus status) {
        ArrayList<SatelliteInfo> satellites = new ArrayList<>();
        // Indices run from 0 to getSatelliteCount() minus one, so a report with no satellites
        // still posts an empty list.
        for (int i = 0; i < status.getSatelliteCount(); i++) {
            SatelliteInfo info = new SatelliteInfo();
            info.usedInFix = status.usedInFix(i);
            info.elevation = status.getElevationDegrees(i);
            info.azimuth = status.getAzimuthDegrees(i);
            info.snr = status.getCn0DbHz(i);
            info.prn = status.getSvid(i);
            info.constellation = status.getConstellationType(i);
            info.hasEphemeris = status.hasEphemerisData(i);
            info.hasAlmanac = status.hasAlmanacData(i);
            satellites.add(info);
        }
        // The list is sorted here, so only the ordered list is handed on.
        Collections.sort(satellites, new a0.ModeComparator(4));
        provider.postToMain(new SatellitesNotifier(provider, satellites, 1));
    }
}
