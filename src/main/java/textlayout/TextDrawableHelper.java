package textlayout;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import appearance.TextStyle;

import fonts.FontCallback;

import java.lang.ref.WeakReference;

/**
 * A helper class for managing text drawing related operations.
 *
 * @see StatefulDrawable
 * @see TextStyle
 */
public final class TextDrawableHelper {

    /** The Paint used to render text. */
    public final TextPaint paint =
            new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /** Callback for receiving text appearance updates. */
    public final FontCallback appearanceCallback =
            new FontCallback(1, this);
    /** Measured width of the text. */
    public float textWidth;
    /** Absolute ascent of the paint's font for the measured text. */
    public float textHeight;
    /** Whether the text width is dirty and needs to be recalculated. */
    public boolean textWidthDirty = true;
    /** The text appearance applied to the paint. */
    public TextStyle textAppearance;
    /**
     * A weak reference lets the drawable be collected while the helper lives. get() may return
     * null, and every use checks for it.
     */
    public WeakReference viewRef = new WeakReference<>(null);

    public TextDrawableHelper(StatefulDrawable view) {
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * Returns width of text in pixel.
     *
     * @return The advance width of the text.
     */
    public final float getTextWidth(String text) {
        // While the cached width is clean the argument is ignored, so a different string returns
        // the old width until the flag is set dirty.
        if (!textWidthDirty) {
            return textWidth;
        }
        measureText(text);
        return textWidth;
    }

    /**
     * Null text measures 0 for both values. Height is the absolute ascent because ascent is
     * negative.
     */
    public final void measureText(String text) {
        textWidth = text == null
                ? 0f : paint.measureText((CharSequence) text, 0, text.length());
        textHeight =  text == null ? 0f : Math.abs(paint.getFontMetrics().ascent);
        textWidthDirty = false;
    }

    /** Sets the text appearance used to render the text. */
    public final void setTextAppearance(
            TextStyle textAppearance, Context context) {
        // Passing the same instance does nothing. A null appearance is still stored and the view
        // invalidated, but the paint is left unchanged and the width is not marked dirty.
        if (this.textAppearance != textAppearance) {
            this.textAppearance = textAppearance;
            if (textAppearance != null) {
                textAppearance.updateMeasureState(context, paint, appearanceCallback);
                StatefulDrawable view = (StatefulDrawable) viewRef.get();
                if (view != null) {
                    // The state is copied into the paint before updateDrawState so that call sees
                    // the drawable's current state.
                    paint.drawableState = view.getState();
                }
                textAppearance.updateDrawState(context, paint, appearanceCallback);
                textWidthDirty = true;
            }
            StatefulDrawable view = (StatefulDrawable) viewRef.get();
            if (view != null) {
                view.invalidate();
                view.onStateChange(view.getState());
            }
        }
    }
}
