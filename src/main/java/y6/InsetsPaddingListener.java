package y6;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import androidx.core.graphics.Insets;

/**
 * Pads the content view by the system bars, as EdgeUtils.applyInsetsPadding does, whichever view
 * the listener is set on. With clip false the content keeps drawing into that padding.
 */
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final View contentView;
    public final boolean clip;

    public InsetsPaddingListener(View contentView, boolean clip) {
        this.contentView = contentView;
        this.clip = clip;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        contentView.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        if (contentView instanceof ViewGroup) {
            ((ViewGroup) contentView).setClipToPadding(clip);
        }
        return insets;
    }
}
