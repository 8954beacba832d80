package x6;

import android.app.Activity;

/** Kept by BatteryActivity for its activity; nothing is called on it. */
public final class ActivityHelper {
    public final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
