package ranging;

import java.util.ArrayList;

/**
 * Per-target ranging state of FindDeviceView's direction finder; windowSize, minAngleChange,
 * minInterval and responders are fixed for every instance.
 */
public final class RangingState {
    public long lastTime;
    public float offset;
    public double x;
    public double y = 0.0d;
    public final ArrayList rssiWindow = new ArrayList();
    public final ArrayList history = new ArrayList();
    public final int windowSize = 5;
    public int lastRssi = -100;
    public final float minAngleChange = 15.0f;
    public final long minInterval = 300;
    public final int responders = 2;
}
