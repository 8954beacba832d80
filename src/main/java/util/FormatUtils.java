package util;

import app.splitinstall.DebugFlags;

import com.garlelor.signal.utils.ConvertUtil;

/** Another name of the app's number formatting in DebugFlags: the same switch and the same forms. */
public final class FormatUtils {
    public static boolean localizedDigits = DebugFlags.useAppLocale;

    private FormatUtils() {}

    /** Decimal degrees as degrees, minutes and seconds. */
    public static String formatCoordinate(Double degrees) {
        return ConvertUtil.INSTANCE.formatDegreesMinutesSeconds(degrees);
    }

    public static String formatNumber(Object value, String format) {
        return DebugFlags.format(value, format);
    }
}
