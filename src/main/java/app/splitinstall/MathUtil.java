package app.splitinstall;

import kotlin.ranges.RangesKt;

/** The minifier's name for kotlin.ranges.RangesKt.coerceIn, under two names. */
public final class MathUtil {
    private MathUtil() {}

    public static double clamp(double value, double min, double max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static double coerceIn(double value, double min, double max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
