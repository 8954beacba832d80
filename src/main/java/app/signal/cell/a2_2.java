package app.signal.cell;

import androidx.core.view.WindowInsetsCompat;

/** The minifier's name for WindowInsetsCompat; a is its implementation, whose f(typeMask) is getInsets. */
public final class a2_2 {
    public final Impl a;
    public final WindowInsetsCompat insets;

    public a2_2(WindowInsetsCompat insets) {
        this.insets = insets;
        this.a = new Impl();
    }

    public final class Impl {
        public f0.c_2 f(int typeMask) {
            return new f0.c_2(insets.getInsets(typeMask));
        }
    }
}
