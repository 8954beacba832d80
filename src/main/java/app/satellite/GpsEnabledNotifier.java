/*
 * Main-thread task that tells GpsLocationSource's current callback whether the GPS provider was
 * enabled (mode 0) or disabled (any other mode). The callback is read when the task runs, not when
 * it is built. If no callback is set at that point, the event is dropped. Unit is returned to
 * satisfy the Callback contract.
 */
package app.satellite;

import runtime.Unit;
import u8.Callback;

public final class GpsEnabledNotifier implements Callback {
    public final GpsLocationSource provider;
    public final int mode;

    public GpsEnabledNotifier(GpsLocationSource provider, int mode) {
        this.mode = mode;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                Object callback = this.provider.callback;
                if (callback != null) {
                    ((GpsCallback) callback).onEnabledChanged(true);
                }
                return Unit.INSTANCE;
            }
            default: {
                Object callback = this.provider.callback;
                if (callback != null) {
                    ((GpsCallback) callback).onEnabledChanged(false);
                }
                return Unit.INSTANCE;
            }
        }
    }



}
