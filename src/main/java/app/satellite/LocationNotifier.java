/*
 * Main-thread task that hands a stored Location to GpsLocationSource's current callback. Both
 * modes behave the same: mode 0 carries live fixes from onLocationChanged, and mode 1 carries the
 * passive last-known fix from start. The callback is read when the task runs, and a null callback
 * drops the fix.
 */
package app.satellite;

import android.location.Location;

import runtime.Unit;
import u8.Callback;

public final class LocationNotifier implements Callback {
    public final GpsLocationSource provider;
    public final Location location;
    public final int mode;

    public LocationNotifier(GpsLocationSource provider, Location location, int mode) {
        this.mode = mode;
        this.provider = provider;
        this.location = location;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                Object callback = this.provider.callback;
                if (callback != null) {
                    ((GpsCallback) callback).onLocation(this.location);
                }
                return Unit.INSTANCE;
            }
            default: {
                Object callback = this.provider.callback;
                if (callback != null) {
                    ((GpsCallback) callback).onLocation(this.location);
                }
                return Unit.INSTANCE;
            }
        }
    }



}
