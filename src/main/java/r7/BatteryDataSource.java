package r7;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * The battery readings the battery screen and the monitor service share. Each start is matched by
 * a stop; the source keeps the application context while any user holds it.
 */
public final class BatteryDataSource {
    public static final BatteryDataSource INSTANCE = new BatteryDataSource();

    private Context context;
    private int users;

    private BatteryDataSource() {}

    public synchronized void start(Context context) {
        users++;
        this.context = context.getApplicationContext();
    }

    public synchronized void stop() {
        if (users > 0 && --users == 0) {
            context = null;
        }
    }

    /** The latest ACTION_BATTERY_CHANGED, a sticky broadcast, or null while stopped. */
    public synchronized Intent batteryState() {
        return context == null ? null : context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** The current in mA, positive while charging; null while stopped or where the device does not report it. */
    public synchronized Float currentMilliAmps() {
        if (context == null) {
            return null;
        }
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        int microAmps = manager == null ? Integer.MIN_VALUE : manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
        return microAmps == Integer.MIN_VALUE ? null : microAmps / 1000f;
    }
}
