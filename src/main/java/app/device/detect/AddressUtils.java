package app.device.detect;

import java.util.regex.Pattern;

/** Whether a host is written as an address rather than a name. */
public final class AddressUtils {
    private static final Pattern IPV4 = Pattern.compile("^((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)$");
    private static final Pattern IPV6 = Pattern.compile("^[0-9a-fA-F:]*:[0-9a-fA-F:.]*(%.+)?$");

    private AddressUtils() {}

    /** An IPv4 literal such as 192.168.1.1, or an IPv6 literal such as fe80::1%wlan0. */
    public static boolean isIpAddress(String host) {
        if (host == null) {
            return false;
        }
        String text = host.trim();
        return IPV4.matcher(text).matches() || IPV6.matcher(text).matches();
    }
}
