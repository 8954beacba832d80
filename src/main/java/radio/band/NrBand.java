/*
 * Describes one row of the NR table: a band name such as "n41", an inclusive number range, a label
 * ("FR1" or "FR2" in the table rows), and downlink and uplink low values. findNrBand matches a
 * number against the range and copies only the band name into its result. Equality and hashing
 * cover all five fields.
 */
package radio.band;

import kotlin.ranges.IntRange;

public final class NrBand {
    public final String band;
    public final IntRange nrarfcnRange;
    public final String frequencyRange;
    public final double fdlLow;
    public final double fulLow;

    public NrBand(String band, IntRange nrarfcnRange, String frequencyRange, double fdlLow, double fulLow) {
        this.band = band;
        this.nrarfcnRange = nrarfcnRange;
        this.frequencyRange = frequencyRange;
        this.fdlLow = fdlLow;
        this.fulLow = fulLow;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NrBand)) {
            return false;
        } else {
            NrBand that = (NrBand)other;
            // band and frequencyRange must be non-null here, since equals and hashCode call
            // methods on them; every table row passes literals.
            if (!this.band.equals(that.band)) {
                return false;
            } else if (!this.nrarfcnRange.equals(that.nrarfcnRange)) {
                return false;
            } else if (!this.frequencyRange.equals(that.frequencyRange)) {
                return false;
            } else if (Double.compare(this.fdlLow, that.fdlLow) != 0) {
                return false;
            } else {
                return Double.compare(this.fulLow, that.fulLow) == 0;
            }
        }
    }
    
    @Override
    public final int hashCode() {
        int result = this.band.hashCode();
        result = result * 31 + this.nrarfcnRange.hashCode();
        result = result * 31 + this.frequencyRange.hashCode();
        // Doubles are hashed from their bit patterns, consistent with Double.compare in equals, so
        // -0.0 and 0.0 hash apart just as they compare unequal.
        long bits = Double.doubleToLongBits(this.fdlLow);
        result = result * 31 + (int)(bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.fulLow);
        result = result * 31 + (int)(bits ^ bits >>> 32);
        return result;
    }
    
    @Override
    public final String toString() {
        return "NrBand(band=" + this.band + ", nrarfcnRange=" + this.nrarfcnRange + ", frequencyRange=" + this.frequencyRange + ", fdlLow=" + this.fdlLow + ", fulLow=" + this.fulLow + ")";
    }
}
