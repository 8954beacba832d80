package a0;

import java.util.Comparator;

import app.satellite.ConstellationCount;
import app.satellite.SatelliteInfo;

/**
 * The app's comparators, one kind each. Kind 4 puts satellites used in the fix first, then the
 * strongest; kind 5 puts the constellations with the most satellites first.
 */
public final class ModeComparator implements Comparator<Object> {
    public final int kind;

    public ModeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        if (kind == 5) {
            return Integer.compare(((ConstellationCount) second).count, ((ConstellationCount) first).count);
        }
        SatelliteInfo a = (SatelliteInfo) first;
        SatelliteInfo b = (SatelliteInfo) second;
        if (a.usedInFix != b.usedInFix) {
            return a.usedInFix ? -1 : 1;
        }
        return Float.compare(b.snr, a.snr);
    }
}
