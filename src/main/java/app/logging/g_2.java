package app.logging;

import kotlin.math.MathKt;

/** The minifier's name for kotlin.math.MathKt.roundToInt. */
public final class g_2 {
    private g_2() {}

    public static int E(double value) {
        return MathKt.roundToInt(value);
    }
}
