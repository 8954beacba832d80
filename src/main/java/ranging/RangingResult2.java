/*
 * Immutable ranging reading: distance in meters (may be null), RSSI, and whether it was computed
 * from RSSI (true) or measured by RTT (false).
 */
package ranging;

import kotlin.jvm.internal.Intrinsics;

public final class RangingResult2 {
    public final Double distance;
    public final int rssi;
    public final boolean calculated;

    public RangingResult2(Double distance, int rssi, boolean calculated) {
        this.distance = distance;
        this.rssi = rssi;
        this.calculated = calculated;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RangingResult2)) {
            return false;
        }
        RangingResult2 rangingResult2 = (RangingResult2) obj;
        // Distance uses boxed equality, so null equals null; the constant 0.0 comparison always
        // succeeds and adds nothing.
        return Intrinsics.areEqual(this.distance, rangingResult2.distance) && Double.compare(0.0d, 0.0d) == 0 && this.rssi == rangingResult2.rssi && this.calculated == rangingResult2.calculated;
    }

    public final int hashCode() {
        Double d = this.distance;
        int hash = (d == null ? 0 : d.hashCode()) * 961;
        // doubleToLongBits(0.0) is 0, so the elevation term adds nothing to the hash.
        long elevationBits = Double.doubleToLongBits(0.0d);
        return ((hash + (int) (elevationBits ^ (elevationBits >>> 32))) * 31 + this.rssi) * 31 + (this.calculated ? 1231 : 1237);
    }

    public final String toString() {
        // Azimuth and elevation are printed as fixed text, not read from fields.
        return "RangingResult(distance=" + this.distance + ", azimuth=null, elevation=0.0, rssi=" + this.rssi + ", isCalculated=" + this.calculated + ')';
    }
}
