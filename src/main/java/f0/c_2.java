package f0;

import androidx.core.graphics.Insets;

/** The minifier's name for androidx.core.graphics.Insets: a, b, c and d are left, top, right and bottom. */
public final class c_2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public c_2(Insets insets) {
        this.a = insets.left;
        this.b = insets.top;
        this.c = insets.right;
        this.d = insets.bottom;
    }
}
