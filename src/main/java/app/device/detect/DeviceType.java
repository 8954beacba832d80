/*
 * Enumerates device kinds, each carrying a category code for DeviceClassifier.iconResourceFor;
 * several kinds share one code.
 */
package app.device.detect;

public enum DeviceType {
    PRINTER(9),
    CAMERA(5),
    TV(6),
    SPEAKER(8),
    PHONE(1),
    TABLET(2),
    LAPTOP(4),
    DESKTOP(4),
    ROUTER(7),
    NAS(12),
    SMART_HOME(12),
    MEDIA_SERVER(12),
    GAME_CONSOLE(10),
    WEARABLE(3),
    UNKNOWN(0);

    public final int category;

    DeviceType(int category) {
        this.category = category;
    }
}
