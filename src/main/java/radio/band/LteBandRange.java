/*
 * Describes one row of the LTE table: a band number, an inclusive EARFCN range, and the downlink
 * and uplink values at the range's first EARFCN, from which findLteBand steps 0.1 per EARFCN. A
 * low value of 0.0 makes findLteBand report 0 for that direction. Equality, hashing and text all
 * include the fixed 0.1 step along with the four fields.
 */
package radio.band;

import kotlin.ranges.IntRange;

public final class LteBandRange {
    public final int band;
    public final IntRange earfcnRange;
    public final double fdlLow;
    public final double fulLow;

    public LteBandRange(int band, IntRange earfcnRange, double fdlLow, double fulLow) {
        this.band = band;
        this.earfcnRange = earfcnRange;
        this.fdlLow = fdlLow;
        this.fulLow = fulLow;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LteBandRange)) {
            return false;
        } else {
            LteBandRange that = (LteBandRange)other;
            if (this.band != that.band) {
                return false;
            } else if (!this.earfcnRange.equals(that.earfcnRange)) {
                return false;
            } else if (Double.compare(this.fdlLow, that.fdlLow) != 0) {
                return false;
            } else if (Double.compare(this.fulLow, that.fulLow) != 0) {
                return false;
            } else {
                // The step size is fixed at 0.1 for every band
                return Double.compare(0.1, 0.1) == 0;
            }
        }
    }
    
    @Override
    public final int hashCode() {
        int result = this.band;
        result = result * 31 + this.earfcnRange.hashCode();
        // Each double is folded to an int by xoring the high and low halves of its bit pattern,
        // the same mix Double.hashCode uses; the constant step is hashed last, in line with
        // equals.
        long bits = Double.doubleToLongBits(this.fdlLow);
        result = result * 31 + (int)(bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.fulLow);
        result = result * 31 + (int)(bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(0.1);
        result = result * 31 + (int)(bits ^ bits >>> 32);
        return result;
    }

    @Override
    public final String toString() {
        return "LteBandRange(band=" + this.band + ", earfcnRange=" + this.earfcnRange + ", fdlLow=" + this.fdlLow + ", fulLow=" + this.fulLow + ", stepSize=0.1)";
    }
}
