package p6;

import java.lang.ref.Reference;

/** The app's last started activity, as ForeGroundUtil sees it; weak, so it may be cleared. */
public final class ActivityTracker {
    public static Reference topActivityRef;

    private ActivityTracker() {}
}
