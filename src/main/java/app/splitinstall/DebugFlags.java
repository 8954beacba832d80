package app.splitinstall;

import com.garlelor.base.utils.StringUtil;
import com.garlelor.signal.utils.ConvertUtil;

/**
 * The app's number formatting from Java: with useAppLocale, numbers are written in the app's
 * language (its digits and separators), otherwise in English. StringUtil reads the same switch.
 */
public final class DebugFlags {
    public static boolean useAppLocale = true;

    private DebugFlags() {}

    public static String format(Object value, String format) {
        return StringUtil.INSTANCE.formatOne(value, format);
    }

    public static String formatValue(Object value, String format) {
        return StringUtil.INSTANCE.formatOne(value, format);
    }

    public static String formatValues(String format, Comparable<?> first, Comparable<?> second) {
        return StringUtil.INSTANCE.formatTwo(format, first, second);
    }

    public static String formatPixels(String format, int width, int height) {
        return StringUtil.INSTANCE.formatTwo(format, width, height);
    }

    /** Decimal degrees as degrees, minutes and seconds. */
    public static String formatDouble(double degrees) {
        return ConvertUtil.INSTANCE.formatDegreesMinutesSeconds(degrees);
    }

    /** Decimal degrees as degrees, minutes and seconds. */
    public static String formatDegrees(double degrees) {
        return ConvertUtil.INSTANCE.formatDegreesMinutesSeconds(degrees);
    }
}
