package app.satellite;

/**
 * One satellite in view, as GnssStatusCallback and GpsStatusListener report it. constellation uses
 * the codes of GnssStatus (1 GPS, 2 SBAS, 3 GLONASS, 4 QZSS, 5 BeiDou, 6 Galileo, 7 IRNSS).
 */
public final class SatelliteInfo {
    public boolean usedInFix;
    public float elevation;
    public float azimuth;
    public float snr;
    public int prn;
    public int constellation;
    public boolean hasEphemeris;
    public boolean hasAlmanac;
}
