package app.splitinstall;

import java.io.Closeable;
import java.util.List;

import kotlin.io.CloseableKt;
import kotlin.ranges.RangesKt;

/**
 * The minifier's bag of Kotlin stdlib calls: RangesKt.coerceIn under two names, a split that found
 * no separator, and CloseableKt.closeFinally.
 */
public final class MathUtil {
    private MathUtil() {}

    public static double clamp(double value, double min, double max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** What Kotlin's split gives when the separator does not occur: the whole text. */
    public static List<String> splitToList(String text) {
        return java.util.Collections.singletonList(text);
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static double coerceIn(double value, double min, double max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
