/*
 * Builds a StaticLayout from settings held in fields. On API 23+ build passes them to
 * StaticLayout.Builder. Below that, it looks up StaticLayout's 13-argument constructor by
 * reflection once, caches it with a text direction in static fields shared by all instances, and
 * calls it. Any reflection failure is wrapped in LayoutBuildException. build also writes end and,
 * for single-line RTL text, alignment back to the fields, so a second build starts from those
 * values.
 */
package textlayout;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Constructor;

import textinput.InputLayoutDelegate;

/**
 * Util class wrapping API incompatibilities for constructing StaticLayout objects.
 */
public final class TextLayoutBuilder {

    /**
     * 1 is the normal hyphenation frequency, used on API 23+; 0 turns hyphenation off.
     */
    public static final int defaultHyphenationFrequency = Build.VERSION.SDK_INT >= 23 ? 1 : 0;

    /**
     * Process-wide cache for the pre-23 path; it stays false after a failed lookup, so the next
     * build tries again.
     */
    public static boolean constructorLookedUp = false;
    public static Constructor staticLayoutConstructor = null;
    /**
     * Chosen once together with the constructor and reused by every later pre-23 build.
     */
    public static TextDirectionHeuristic sTextDirection = null;
    public final int width;
    public final TextPaint paint;
    public int end;
    public boolean isRtl;
    public Layout.Alignment alignment;
    public int maxLines;
    public LayoutDelegate layoutDelegate;
    public CharSequence text;
    public float spacingAdd;
    public float spacingMult;
    public TextUtils.TruncateAt ellipsize;
    public int hyphenationFrequency;
    public boolean includePad;

    /**
     * text must be non-null here, since its length sets end.
     */
    public TextLayoutBuilder(CharSequence text, TextPaint paint, int width) {
        this.text = text;
        this.paint = paint;
        this.width = width;
        this.end = text.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.spacingAdd = 0.0f;
        this.spacingMult = 1.0f;
        this.hyphenationFrequency = defaultHyphenationFrequency;
        this.includePad = true;
        this.ellipsize = null;
    }

    public final StaticLayout build() throws LayoutBuildException {
        if (this.text == null) {
            this.text = "";
        }
        int width = Math.max(0, this.width);
        CharSequence text = this.text;
        // Single-line text is shortened to the width first, so end is measured against the
        // shortened text.
        if (this.maxLines == 1) {
            text = TextUtils.ellipsize(this.text, this.paint, width, this.ellipsize);
        }

        // e.g. "Hello world" ellipsized to "Hello…" has 6 chars, so an end of 11 becomes 6, and
        // the smaller value stays in the field.
        end = Math.min(text.length(), this.end);
        if (Build.VERSION.SDK_INT >= 23) {
            // Single-line RTL text is aligned to the opposite side; this overwrites the alignment
            // field.
            if (isRtl && maxLines == 1) {
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
            }
            StaticLayout.Builder builder =
                    StaticLayout.Builder.obtain(text, 0, end, paint, width);
            builder.setAlignment(alignment);
            builder.setIncludePad(includePad);
            builder.setTextDirection(
                    isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
            if (this.ellipsize != null) {
                builder.setEllipsize(this.ellipsize);
            }
            builder.setMaxLines(maxLines);
            // The defaults of 0 extra spacing and a 1x multiplier leave the builder's own spacing
            // untouched.
            if (spacingAdd != 0.0f || spacingMult != 1.0f) {
                builder.setLineSpacing(spacingAdd, spacingMult);
            }
            // Hyphenation is applied only when more than one line is allowed.
            if (maxLines > 1) {
                builder.setHyphenationFrequency(hyphenationFrequency);
            }

            // A delegate must be an InputLayoutDelegate whose target is a TextInputLayout, or the
            // casts throw ClassCastException; the break strategy is then taken from that target.
            if (layoutDelegate != null) {
                TextInputLayout tv = (TextInputLayout) ((InputLayoutDelegate) layoutDelegate).target;

                if (Build.VERSION.SDK_INT >= 23) {
                    builder.setBreakStrategy(tv.z.getBreakStrategy());
                } else {
                    int[][] iArr = TextInputLayout.I0;
                }
            }
            return builder.build();
        }
        if (!constructorLookedUp) {
            try {
                boolean isRtl =
                        this.isRtl && Build.VERSION.SDK_INT >= 23;
                sTextDirection =
                        isRtl
                                ? TextDirectionHeuristics.RTL
                                : TextDirectionHeuristics.LTR;
                // The parameter types must match StaticLayout's hidden constructor exactly, or the
                // resulting NoSuchMethodException surfaces as LayoutBuildException.
                staticLayoutConstructor = StaticLayout.class
                        .getDeclaredConstructor(
                                CharSequence.class,
                                Integer.TYPE,
                                Integer.TYPE,
                                TextPaint.class,
                                Integer.TYPE,
                                Layout.Alignment.class,
                                TextDirectionHeuristic.class,
                                Float.TYPE,
                                Float.TYPE,
                                Boolean.TYPE,
                                TextUtils.TruncateAt.class,
                                Integer.TYPE,
                                Integer.TYPE
                        );
                // Lets newInstance call the constructor even though it is not public.
                staticLayoutConstructor.setAccessible(true);
                constructorLookedUp = true;
            } catch (Exception cause) {
                throw new LayoutBuildException(cause);
            }
        }
        try {
            // width is passed both as the layout width and as the ellipsis width, and maxLines is
            // the last argument. Construction failures, including exceptions thrown inside the
            // constructor, are wrapped in LayoutBuildException.
            return (StaticLayout) staticLayoutConstructor.newInstance(
                    text,
                    0,
                    end,
                    paint,
                    width,
                    alignment,
                    sTextDirection,
                    1.0f,
                    0.0f,
                    includePad,
                    null,
                    width,
                    maxLines
            );
        } catch (Exception cause) {
            throw new LayoutBuildException(cause);
        }
    }
}
