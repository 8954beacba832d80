/*
 * Holds keyword lists for each kind of device and maps numeric category codes to drawable icons.
 * matchesAny tests a string against one list by substring containment. The lists overlap, so one
 * string can match several kinds: "samsung" is in both the TV and phone lists, "hp" in both the
 * printer and laptop lists, and "watch" in both the camera and wearable lists. The category codes
 * taken by iconResourceFor are the ones carried by DeviceType.
 */
package app.device.detect;

import com.garlelor.signal.R;

import collections.ListUtils;

import text.StringUtils;

import java.util.Iterator;
import java.util.List;

public abstract class DeviceClassifier {
    public static final List cameraKeywords;
    public static final List desktopKeywords;
    public static final List gameConsoleKeywords;
    public static final List laptopKeywords;
    public static final List mediaServerKeywords;
    public static final List nasKeywords;
    public static final List phoneKeywords;
    public static final List printerKeywords;
    public static final List routerKeywords;
    public static final List smartHomeKeywords;
    public static final List speakerKeywords;
    public static final List tabletKeywords;
    public static final List tvKeywords;
    public static final List wearableKeywords;

    static {
        // Matching is by substring, so short entries such as "cam", "hp", "ts-" or "tv" also hit
        // longer names that merely contain them, for example "cam" inside "webcam-kitchen"; adding
        // a short keyword widens every match on that list.
        List printer = ListUtils.listOf(new String[]{"printer", "print", "hp", "canon", "epson", "brother", "lexmark", "xerox", "ipp", "scanner", "copy", "fax", "laserjet", "deskjet", "officejet"});
        printerKeywords = printer;
        List camera = ListUtils.listOf(new String[]{"camera", "cam", "ipcam", "webcam", "axis", "foscam", "dlink", "netgear", "security", "surveillance", "monitor", "watch", "nvr", "dvr", "onvif"});
        cameraKeywords = camera;
        List tv = ListUtils.listOf(new String[]{"tv", "television", "smart-tv", "androidtv", "firetv", "apple-tv", "chromecast", "lg", "samsung", "sony", "philips", "tcl", "hisense", "xiaomi", "mi-tv"});
        tvKeywords = tv;
        List speaker = ListUtils.listOf(new String[]{"speaker", "sound", "audio", "bose", "jbl", "sonos", "harman", "beats", "airplay", "raop", "speakers", "soundbar", "subwoofer", "wireless-speaker"});
        speakerKeywords = speaker;
        List phone = ListUtils.listOf(new String[]{"iphone", "ipad", "ios", "android", "phone", "mobile", "samsung", "huawei", "xiaomi", "pixel", "oneplus", "oppo", "vivo", "realme", "motorola", "lg"});
        phoneKeywords = phone;
        List tablet = ListUtils.listOf(new String[]{"ipad", "tablet", "galaxy-tab", "surface", "lenovo-tab", "huawei-matepad", "xiaomi-pad", "kindle", "nexus", "samsung-galaxy-tab"});
        tabletKeywords = tablet;
        List laptop = ListUtils.listOf(new String[]{"macbook", "thinkpad", "lenovo", "dell", "hp", "asus", "acer", "toshiba", "surface", "laptop", "notebook", "mac", "imac", "probook", "latitude"});
        laptopKeywords = laptop;
        List desktop = ListUtils.listOf(new String[]{"desktop", "pc", "computer", "workstation", "tower", "imac", "mac-pro", "thinkcentre", "optiplex", "precision", "alienware", "gaming-pc"});
        desktopKeywords = desktop;
        List router = ListUtils.listOf(new String[]{"router", "gateway", "access-point", "netgear", "tp-link", "asuswrt", "dd-wrt", "openwrt", "linksys", "asus", "huawei", "xiaomi", "mi-router", "mesh"});
        routerKeywords = router;
        List nas = ListUtils.listOf(new String[]{"nas", "synology", "qnap", "drobo", "thecus", "buffalo", "netgear-readynas", "storage", "diskstation", "ts-", "mycloud", "storagelink", "dlink-dns"});
        nasKeywords = nas;
        List smartHome = ListUtils.listOf(new String[]{"hue", "philips-hue", "nest", "ring", "arlo", "xiaomi-home", "miio", "tuya", "homekit", "hap", "zigbee", "z-wave", "smart-home", "alexa", "echo", "google-home", "home-assistant", "mqtt"});
        smartHomeKeywords = smartHome;
        List mediaServer = ListUtils.listOf(new String[]{"plex", "emby", "kodi", "xbmc", "vlc", "media-server", "dlna", "upnp", "minidlna", "gerbera", "readymedia", "serviio", "universal-media-server"});
        mediaServerKeywords = mediaServer;
        gameConsoleKeywords = ListUtils.listOf(new String[]{"playstation", "ps4", "ps5", "xbox", "xbox-one", "switch", "nintendo", "steam", "steamdeck", "game", "console", "gaming", "remote-play"});
        wearableKeywords = ListUtils.listOf(new String[]{"watch", "apple-watch", "fitbit", "garmin", "samsung-gear", "amazfit", "huawei-watch", "xiaomi-watch", "wear-os", "tizen", "smartwatch"});
    }

    /**
     * Codes 1 to 11 each get their own icon, and any other code falls back to the unknown-device
     * icon. That includes 0 (UNKNOWN) and 12, which DeviceType gives to NAS, SMART_HOME and
     * MEDIA_SERVER. Code 11 (car) is not carried by any DeviceType constant.
     */
    public static int iconResourceFor(int category) {
        switch (category) {
            case 1:
                return R.drawable.ic_phone_device;
            case 2:
                return R.drawable.ic_tablet;
            case 3:
                return R.drawable.ic_watch;
            case 4:
                return R.drawable.ic_computer;
            case 5:
                return R.drawable.ic_camera;
            case 6:
                return R.drawable.ic_tv_device;
            case 7:
                return R.drawable.ic_router_device;
            case 8:
                return R.drawable.ic_sound_device;
            case 9:
                return R.drawable.ic_device_printer;
            case 10:
                return R.drawable.ic_device_game;
            case 11:
                return R.drawable.ic_car;
            default:
                return R.drawable.ic_unknown_device;
        }
    }

    /**
     * Returns true at the first keyword that str contains, so order within the list does not
     * change the result. An empty list returns false at once. A null list passes the guard,
     * because the guard only tests isEmpty on a non-null list, and then list.iterator() throws
     * NullPointerException.
     */
    public static boolean matchesAny(String str, List list) {
        if (list != null && list.isEmpty()) {
            return false;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (StringUtils.contains(str, (String) it.next(), true)) {
                return true;
            }
        }
        return false;
    }
}
