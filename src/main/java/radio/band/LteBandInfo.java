/*
 * Carries the result of findLteBand: a band number and rounded downlink and uplink values, where a
 * value is 0 when the matched row's low value for that direction is 0.0. Equality and hashing use
 * all three ints, so two results are equal exactly when every field matches.
 */
package radio.band;

import androidx.activity.f;

public final class LteBandInfo {
    public final int band;
    public final int downlinkFreq;
    public final int uplinkFreq;

    /**
     * Stores the values as given; no range or sign check is made.
     */
    public LteBandInfo(int band, int downlinkFreq, int uplinkFreq) {
        this.band = band;
        this.downlinkFreq = downlinkFreq;
        this.uplinkFreq = uplinkFreq;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LteBandInfo)) {
            return false;
        } else {
            LteBandInfo that = (LteBandInfo)other;
            if (this.band != that.band) {
                return false;
            } else if (this.downlinkFreq != that.downlinkFreq) {
                return false;
            } else {
                return this.uplinkFreq == that.uplinkFreq;
            }
        }
    }
    
    @Override
    public final int hashCode() {
        // Seeds with band and folds in each later field after multiplying by 31, so results equal
        // under equals always hash the same.
        int result = this.band;
        result = result * 31 + this.downlinkFreq;
        result = result * 31 + this.uplinkFreq;
        return result;
    }
    
    @Override
    public final String toString() {
        return f.o(new StringBuilder("LteBandInfo(band=").append(this.band).append(", downlinkFreq=").append(this.downlinkFreq)
                .append(", uplinkFreq="), this.uplinkFreq, ")");
    }
}
