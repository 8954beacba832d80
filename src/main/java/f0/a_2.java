package f0;

import androidx.core.graphics.ColorUtils;

/** The minifier's name for ColorUtils: b(from, ratio, to) = blendARGB(from, to, ratio). */
public final class a_2 {
    private a_2() {}

    public static int b(int from, float ratio, int to) {
        return ColorUtils.blendARGB(from, to, ratio);
    }
}
