/*
 * Wraps LocationManager to feed GPS fixes, satellite status and provider on/off events to one
 * GpsCallback. start registers this object for "gps" updates on a dedicated HandlerThread, plus a
 * satellite-status listener, which uses the same thread on API 24 and later. Each event is then
 * wrapped in a notifier Callback and posted to the main looper through postToMain. The listening
 * flag makes repeated start or stop calls no-ops and also turns posted tasks into no-ops once
 * stopped. stop unregisters everything, clears pending main-thread work and quits the worker
 * thread, so the next start builds a fresh thread.
 */
package app.satellite;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import kotlin.ranges.IntRange;
import u8.Callback;

public final class GpsLocationSource implements LocationListener {

    /**
     * Every callback delivery ends on this main-looper handler, whichever thread produced the
     * event.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean listening;
    public LocationManager locationManager;
    public HandlerThread thread;
    public Handler threadHandler;
    /**
     * stop unregisters the status listener only while this is true. start sets it back to true
     * each time.
     */
    public boolean statusCallbackRegistered = true;
    /**
     * Chosen once by API level: GnssStatus.Callback on 24 and later, the legacy GpsStatus.Listener
     * below that. start and stop cast it with the same version test, so those tests must stay in
     * step with this one.
     */
    public final Object statusListener = Build.VERSION.SDK_INT >= 24 ? (Object)(new GnssStatusCallback(this)) : (Object)(new GpsStatusListener(this));

    /**
     * Held as Object and cast to GpsCallback at each use. When it is null, events are silently
     * dropped.
     */
    public Object callback;

    /**
     * The listening check runs when the task executes on the main thread, not when it is posted.
     */
    public final void postToMain(Callback callback) {
        Runnable runnable = () -> {
            // Events posted from the worker after stop cleared the queue are dropped here.
            if(this.listening) {
                callback.invoke();
            }
        };
        this.mainHandler.post(runnable);
    }

    public void start(Context context, long intervalMillis) {
        // A second start while listening does nothing, so a new interval takes effect only after
        // stop.
        if(this.listening) {
            return;
        }

        this.statusCallbackRegistered = true;
        // The manager is fetched once and cached. If the context returns no LocationManager it
        // stays null, and start treats that the same as having no GPS provider.
        if(this.locationManager == null) {
            Object systemService = context.getSystemService(Context.LOCATION_SERVICE);
            LocationManager manager = systemService instanceof LocationManager? (LocationManager)systemService : null;
            this.locationManager = manager;
        }

        LocationManager gpsManager = this.locationManager;
        boolean gpsEnabled = false;
        if(gpsManager != null) {
           // This only checks that a "gps" provider exists, not that it is switched on. A disabled
           // provider is still registered, and on/off changes arrive later through
           // onProviderEnabled and onProviderDisabled.
           if(gpsManager.getAllProviders().contains("gps")) {
               gpsEnabled = true;
           }
           else {
               gpsEnabled = false;
           }
        }

        // onLocationUnavailable is called directly on the caller's thread. listening stays false,
        // so a later start tries again.
        if(!gpsEnabled) {
            if(this.callback != null) {
                ((GpsCallback) this.callback).onLocationUnavailable();
            }
        }
        else {
            Handler looperHandler;
            // The lock guards lazy creation of the worker thread and its handler. An existing
            // handler is reused until stop clears it.
            synchronized(this) {
                if(this.threadHandler == null) {
                    HandlerThread thread = new HandlerThread("LocationHandlerThread");
                    thread.start();
                    this.thread = thread;
                    HandlerThread threadNonNull = this.thread;

                    // HandlerThread.getLooper blocks until the new thread has prepared its looper,
                    // so the handler is usable right away.
                    Looper looper = threadNonNull.getLooper();
                    this.threadHandler = new Handler(looper);
                }

                Handler handler = this.threadHandler;

                looperHandler = handler;
            }

            LocationManager locationMgr = this.locationManager;
            if(locationMgr != null) {
               // A minimum distance of 0 leaves intervalMillis as the only limit on update
               // frequency. Fixes are delivered on the worker looper. The app must hold location
               // permission, or LocationManager throws SecurityException.
               locationMgr.requestLocationUpdates("gps", intervalMillis, 0.0F, this, looperHandler.getLooper());
            }

            if(locationMgr != null) {
                // The passive last-known fix is posted so a location can appear before the first
                // GPS fix. It is posted before listening is set at the end of start. Because the
                // task checks listening when it runs, it is delivered only if start has finished
                // by then.
                Location passiveLocation = locationMgr.getLastKnownLocation("passive");
                if(passiveLocation != null) {
                   Callback locNotif = new LocationNotifier( this,passiveLocation, 1);
                   this.postToMain(locNotif);
                }
            }

            if(Build.VERSION.SDK_INT >= 24) {
                if(locationMgr != null) {
                    Object statusCallback = this.statusListener;

                    locationMgr.registerGnssStatusCallback((GnssStatus.Callback)statusCallback, looperHandler);
                }
            } else if(locationMgr != null) {
                 Object statusCallback = this.statusListener;

                 locationMgr.addGpsStatusListener((GpsStatus.Listener)statusCallback);
            }

            // This is set only after every registration, so the early exit for a missing provider
            // leaves the source stopped.
            this.listening = true;
        }

    }

    /**
     * Undoes start in reverse order. It does nothing when not listening.
     */
    public void stop() {
        if(!this.listening) {
            return;
        }


        LocationManager locationManager = this.locationManager;
        if(locationManager != null) {
            locationManager.removeUpdates(this);
        }

        LocationManager locationMgr = null;
        if(this.statusCallbackRegistered) {
            if(Build.VERSION.SDK_INT >= 24) {
                locationMgr = this.locationManager;
                if(locationMgr != null) {
                   Object statusCallback = this.statusListener;

                   locationMgr.unregisterGnssStatusCallback((GnssStatus.Callback)statusCallback);
                }
            } else {
                locationMgr = this.locationManager;
                if(locationMgr != null) {
                    Object statusCallback = this.statusListener;

                    locationMgr.removeGpsStatusListener((GpsStatus.Listener)statusCallback);
                }
            }
        }

        // Clearing the flag first means tasks the worker posts from now on are discarded when they
        // run. removeCallbacksAndMessages(null) then removes every task already queued.
        this.listening = false;
        Handler handler = this.mainHandler;
        handler.removeCallbacksAndMessages((Object)null);
        if(this.thread != null) {
            // quitSafely lets messages already queued on the worker finish. Anything they post to
            // the main thread is discarded by the listening check.
            this.thread.quitSafely();
        }

        // Nulling both fields makes the next start create a new thread, because start only builds
        // one while threadHandler is null.
        this.thread = null;
        this.threadHandler = null;
    }

    @Override
    public void onLocationChanged(Location loc) {
        // Runs on the worker looper. The fix is wrapped in a mode-0 notifier and handed to the
        // main thread.
        loc.getClass();
        Callback locNotif = new LocationNotifier( this,loc, 0);
        this.postToMain(locNotif);
    }


    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {
        // Mode 0 reports enabled; mode 1 on the next handler reports disabled.
        Callback locNotif = new GpsEnabledNotifier( this,0);
        this.postToMain(locNotif);
    }

    @Override
    public void onProviderDisabled(String provider) {
        Callback locNotif = new GpsEnabledNotifier( this,1);
        this.postToMain(locNotif);
    }

    // Maps a satellite PRN number to a constellation type.
    public static int constellationOf(Integer prn) {
        // Checked in order, with bounds inclusive. For example, PRN 70 falls in 65–96 and gives 3,
        // PRN 200 gives 4, and PRN 100 matches no range and gives 0.
        if(new IntRange(1, 64).contains(prn))  {
            return 1;
        }
        if(new IntRange(65, 96).contains(prn))  {
            return 3;
        }
        if(new IntRange(193, 200).contains(prn))  {
            return 4;
        }
        if(new IntRange(201, 261).contains(prn))  {
            return 5;
        }
        if(new IntRange(301, 336).contains(prn))  {
            return 6;
        }
        return new IntRange(901, 924).contains(prn) ? 7 : 0;
    }




}
