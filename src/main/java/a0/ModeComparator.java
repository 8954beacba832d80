package a0;

import java.util.Comparator;

import app.satellite.SatelliteInfo;

/** The app's comparators, one kind each. Kind 4 puts satellites used in the fix first, then the strongest. */
public final class ModeComparator implements Comparator<Object> {
    public final int kind;

    public ModeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        SatelliteInfo a = (SatelliteInfo) first;
        SatelliteInfo b = (SatelliteInfo) second;
        if (a.usedInFix != b.usedInFix) {
            return a.usedInFix ? -1 : 1;
        }
        return Float.compare(b.snr, a.snr);
    }
}
