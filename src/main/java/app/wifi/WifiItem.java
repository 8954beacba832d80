/*
 * Mutable record of one scanned network's display data: its names, frequency and channel, signal
 * level, security flag and drawing colors. Callers set the public fields directly.
 */
package app.wifi;

import android.graphics.LinearGradient;
import android.net.wifi.ScanResult;

public final class WifiItem
{
    public int channel;
    public ScanResult scanResult;
    public int color;
    public boolean secured;
    public LinearGradient gradient;
    public String bssid;
    public String ssid;
    public int frequency;
    public int level;
    
}
