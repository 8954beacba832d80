/*
 * Handles the legacy satellite-status listener used below API 24. On each satellite-status event
 * it reads GpsStatus from the source's LocationManager and turns every GpsSatellite into a
 * SatelliteInfo. It sorts the result and posts it to the main thread through the source's
 * postToMain. All other event types are ignored.
 */
package app.satellite;

import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class GpsStatusListener implements GpsStatus.Listener {
    public final GpsLocationSource provider;

    public GpsStatusListener(GpsLocationSource provider) {
        this.provider = provider;
    }

    @Override
    public final void onGpsStatusChanged(int event) {

        // Any failure while reading status is swallowed, so that one update is skipped with no
        // error or callback.
        try
        {
           if(event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
               LocationManager gpsManager = this.provider.locationManager;
               GpsStatus gpsStatus = null;
               if (gpsManager != null) {
                   // Passing null makes getGpsStatus return a newly allocated GpsStatus each time.
                   gpsStatus = gpsManager.getGpsStatus(null);
               }

               int satsMax = 0;
               if(gpsStatus != null) {
                   satsMax = gpsStatus.getMaxSatellites();
               }

               Iterator satellites = null;
               if(gpsStatus != null) {
                   Iterable satelliteIterable = gpsStatus.getSatellites();
                   if(satelliteIterable != null) {
                       satellites = satelliteIterable.iterator();
                   }
               }

               ArrayList satellitesInRange = new ArrayList();
               if(satellites != null) {
                   // Counts only satellites used in the fix against the reported maximum.
                   int satCount = 0;

                   // The loop ends when the iterator runs out or the used-satellite count passes
                   // the maximum. For example, with getMaxSatellites 32 it stops after the 33rd
                   // used satellite is added. Satellites not in the fix never advance the count.
                   while(satellites.hasNext() && satCount <= satsMax) {
                       Object sat = satellites.next();
                       SatelliteInfo info = new SatelliteInfo();
                       info.usedInFix = ((GpsSatellite)sat).usedInFix();
                       info.elevation = ((GpsSatellite)sat).getElevation();
                       info.azimuth = ((GpsSatellite)sat).getAzimuth();
                       info.snr = ((GpsSatellite)sat).getSnr();
                       info.prn = ((GpsSatellite)sat).getPrn();
                       // The constellation is derived from the PRN through
                       // GpsLocationSource.constellationOf.
                       info.constellation = GpsLocationSource.constellationOf(((GpsSatellite)sat).getPrn());
                       info.hasEphemeris = ((GpsSatellite)sat).hasEphemeris();
                       info.hasAlmanac = ((GpsSatellite)sat).hasAlmanac();
                       satellitesInRange.add(info);
                       if(((GpsSatellite)sat).usedInFix()) {
                           ++satCount;
                       }
                   }
               }

               // The list is sorted only when it has at least two entries.
               if(satellitesInRange.size() > 1) {
                  java.util.Collections.sort(satellitesInRange, new a0.ModeComparator(4));
               }

               // The list is posted even when it is empty, so the callback also hears when no
               // satellites are visible.
               SatellitesNotifier satellitesNotifier = new SatellitesNotifier(provider, satellitesInRange, 0);
               provider.postToMain(satellitesNotifier);
           }
        }
        catch(Throwable ignored) {

        }
    }






}
