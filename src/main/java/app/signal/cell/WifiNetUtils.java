package app.signal.cell;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.core.content.ContextCompat;

/** Network and permission helpers of the Wi-Fi and location screens. */
public final class WifiNetUtils {
    private WifiNetUtils() {}

    /**
     * An IPv4 address as the platform's Wi-Fi APIs hand it over, lowest byte first: 0x0101A8C0 is
     * 192.168.1.1. Null for null or 0.
     */
    public static String intToIp(Integer address) {
        if (address == null || address == 0) {
            return null;
        }
        int ip = address;
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
    }

    /** This phone's own address on the Wi-Fi network, or null without one. */
    public static String getSubnet(Context context, WifiInfo info) {
        return info == null ? null : intToIp(info.getIpAddress());
    }

    /** The gateway of the Wi-Fi connection, from its DHCP lease, or null when not connected. */
    @SuppressWarnings("deprecation")
    public static String getGateway(Context context, WifiManager wifiManager) {
        return wifiManager == null || wifiManager.getDhcpInfo() == null ? null : intToIp(wifiManager.getDhcpInfo().gateway);
    }

    /**
     * The signal's level out of four and its text for the security check, for example 3 and
     * "-60 dBm"; level 0 and "-" without a reading.
     */
    @SuppressWarnings("deprecation")
    public static kotlin.Pair<Integer, String> signalScore(Context context, Integer rssi, WifiManager wifiManager) {
        if (rssi == null) {
            return new kotlin.Pair<>(0, "-");
        }
        return new kotlin.Pair<>(WifiManager.calculateSignalLevel(rssi, 5), rssi + " dBm");
    }

    /** False without a context. */
    public static boolean hasPermission(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == 0;
    }
}
