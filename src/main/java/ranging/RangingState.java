package ranging;

import java.util.ArrayList;

/**
 * Per-target ranging state; sampleLimit, maxDistance, intervalMillis and minResponders are fixed
 * for every instance.
 */
public final class RangingState {
    public long lastTimestamp;
    public float rssiOffset;
    public double distance;
    public double elevation = 0.0d;
    public final ArrayList rssiSamples = new ArrayList();
    public final ArrayList distanceSamples = new ArrayList();
    public final int sampleLimit = 5;
    public int minRssi = -100;
    public final float maxDistance = 15.0f;
    public final long intervalMillis = 300;
    public final int minResponders = 2;
}
