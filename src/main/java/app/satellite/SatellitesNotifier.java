/*
 * Main-thread task that hands a satellite list to GpsLocationSource's current callback. Both modes
 * behave the same. The callback is read when the task runs, and a null callback drops the list.
 * The list object is passed on as it is, with no copy made here.
 */
package app.satellite;

import java.util.ArrayList;

import runtime.Unit;
import u8.Callback;

public final class SatellitesNotifier implements Callback {
    public final GpsLocationSource provider;
    public final ArrayList satellites;
    public final int mode;

    public SatellitesNotifier(GpsLocationSource provider, ArrayList satellites, int mode) {
        this.mode = mode;
        this.provider = provider;
        this.satellites = satellites;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                Object callback = this.provider.callback;
                if (callback != null) {
                    ((GpsCallback) callback).onSatellites(this.satellites);
                }
                return Unit.INSTANCE;
            }
            default: {
                Object callback = this.provider.callback;
                if (callback != null) {
                    ((GpsCallback) callback).onSatellites(this.satellites);
                }
                return Unit.INSTANCE;
            }
        }
    }

}
