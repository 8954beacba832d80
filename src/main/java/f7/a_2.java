package f7;

import kotlin.ranges.RangesKt;

/** The minifier's name for kotlin.ranges.RangesKt.coerceIn. */
public final class a_2 {
    private a_2() {}

    public static int h(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static float g(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
