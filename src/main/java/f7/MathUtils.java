package f7;

/** The minifier's name for androidx.core.math.MathUtils. */
public final class MathUtils {
    private MathUtils() {}

    public static int clamp(int value, int min, int max) {
        return androidx.core.math.MathUtils.clamp(value, min, max);
    }
}
