package app.satellite;

/**
 * One constellation's row on the satellite screen: its GnssStatus code (0 for any other) and how
 * many of its satellites are in view.
 */
public final class ConstellationCount {
    public final int constellation;
    public int count;

    public ConstellationCount(int constellation) {
        this.constellation = constellation;
    }
}
