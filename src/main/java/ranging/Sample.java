/*
 * Immutable reading that pairs an RSSI value with an azimuth and a timestamp, with value-based
 * equality.
 */
package ranging;

public final class Sample {
    public final int rssi;
    public final float azimuth;
    public final long timestamp;

    public Sample(int rssi, float azimuth, long timestamp) {
        this.rssi = rssi;
        this.azimuth = azimuth;
        this.timestamp = timestamp;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Sample)) {
            return false;
        }
        Sample sample = (Sample) obj;
        // Float.compare makes NaN equal NaN and makes 0.0 differ from -0.0, which matches
        // floatToIntBits in hashCode.
        return this.rssi != sample.rssi ? false : Float.compare(this.azimuth, sample.azimuth) != 0 ? false : this.timestamp == sample.timestamp;
    }

    public final int hashCode() {
        // Computes (bits(azimuth) + rssi·31)·31 + hash(timestamp).
        int hash = (Float.floatToIntBits(this.azimuth) + (this.rssi * 31)) * 31;
        long j = this.timestamp;
        return hash + ((int) (j ^ (j >>> 32)));
    }

    public final String toString() {
        return "Sample(rssi=" + this.rssi + ", azimuth=" + this.azimuth + ", timestamp=" + this.timestamp + ')';
    }
}
