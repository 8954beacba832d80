/*
 * Lets a listener work on a2_2 wrappers: each platform insets object is wrapped, handed to i, and
 * the insets of the wrapper i returns go back.
 */
package app.signal.cell;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** The minifier's name for OnApplyWindowInsetsListener, whose i is onApplyWindowInsets. */
public interface v_2 extends OnApplyWindowInsetsListener {
    a2_2 i(View view, a2_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return i(view, new a2_2(insets)).insets;
    }
}
