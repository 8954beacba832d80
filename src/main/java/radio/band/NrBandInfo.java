/*
 * Holds the result of findNrBand: the matched band name or "--", the FR1/FR2 text chosen by
 * threshold, and the rounded center value. Equality and hashing compare all three fields.
 */
package radio.band;

import androidx.activity.f;

public final class NrBandInfo {
    public final String band;
    public final String frequencyRange;
    public final int centerFreq;

    /**
     * The constructor takes centerFreq first, ahead of the two strings, unlike the field order;
     * findNrBand passes the rounded value first to match.
     */
    public NrBandInfo(int centerFreq, String band, String frequencyRange) {
        this.band = band;
        this.frequencyRange = frequencyRange;
        this.centerFreq = centerFreq;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NrBandInfo)) {
            return false;
        } else {
            NrBandInfo that = (NrBandInfo)other;
            // band and frequencyRange must be non-null; findNrBand always supplies a name or "--"
            // and one of two fixed labels.
            if (!this.band.equals(that.band)) {
                return false;
            } else if (!this.frequencyRange.equals(that.frequencyRange)) {
                return false;
            } else {
                return this.centerFreq == that.centerFreq;
            }
        }
    }
    
    @Override
    public final int hashCode() {
        int result = this.band.hashCode();
        result = result * 31 + this.frequencyRange.hashCode();
        result = result * 31 + this.centerFreq;
        return result;
    }
    
    @Override
    public final String toString() {
        return f.o(new StringBuilder("NrBandInfo(band=").append(this.band).append(", frequencyRange=").append(this.frequencyRange)
                .append(", centerFreq="), this.centerFreq, ")");
    }
}
