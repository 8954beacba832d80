/*
 * Draws a horizontal battery icon: a rounded outline with a cap on the right, a tinted inner
 * track, and a fill whose width follows a 0 to 100 level. The fill colour is chosen from the
 * level, or is fixed while charging, and the track colour is derived from it. Both are cached
 * until the level or the charging state changes. onSizeChanged computes every dimension and the
 * bubble lanes that onDraw reads, so drawing depends on a prior size pass. While charging, a
 * repeating animator runs, a translucent glow is drawn when glowFraction is above zero, and
 * bubbles cross the fill; leaving the charging state or detaching from the window cancels the
 * animator.
 */
package com.garlelor.signal.ui.other.battery;

import a5.AnimationUpdateListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;


import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

public final class BatteryView extends View {
    public ValueAnimator animator;
    /**
     * Range 0 to 1; it scales the glow alpha in onDraw and is reset to 0 whenever the charging
     * animation stops.
     */
    public float glowFraction;
    public float bodyWidth;
    public float capTop;
    public float capHeight;
    public float innerBottom;
    public float innerWidth;
    public float bubbleRadius;
    public boolean cachedCharging;
    public int cachedFillColor;
    public int cachedBackColor;
    public boolean charging;
    public final Paint outlinePaint;
    public final Paint backgroundPaint;
    public final Paint fillPaint;
    public final Paint glowPaint;
    public final Paint bubblePaint;
    public final RectF rect;
    public float innerTop;
    public float[] bubbleY;
    /**
     * Starts at -1, a value setLevel can never store, so the first onDraw always computes the
     * colours.
     */
    public int cachedLevel;
    public int level;
    public int bubbleCount;
    /**
     * Per-lane times at which each bubble's pass begins; a time in the future means that bubble is
     * hidden until then.
     */
    public long[] bubbleStartTimes;

    public BatteryView(Context context) {
        this(context, null, 2, null);
    }

    public BatteryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0f);
        this.outlinePaint = paint;
        Paint paint2 = new Paint(1);
        Paint.Style style = Paint.Style.FILL;
        paint2.setStyle(style);
        this.backgroundPaint = paint2;
        Paint paint3 = new Paint(1);
        paint3.setStyle(style);
        this.fillPaint = paint3;
        Paint paint4 = new Paint(1);
        paint4.setStyle(style);
        this.glowPaint = paint4;
        Paint paint5 = new Paint(1);
        paint5.setStyle(style);
        paint5.setColor(-1);
        this.bubblePaint = paint5;
        this.rect = new RectF();
        // Until onSizeChanged runs, the bubble arrays are empty while bubbleCount is already 5.
        this.innerTop = 4.0f;
        this.bubbleY = new float[0];
        this.cachedLevel = -1;
        this.level = 50;
        this.bubbleCount = 5;
        this.bubbleStartTimes = new long[0];
    }

    public final void stopChargingAnimation() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.animator = null;
        long lCurrentTimeMillis = System.currentTimeMillis();
        int length = this.bubbleStartTimes.length;
        for (int i2 = 0; i2 < length; i2++) {
            // Each bubble waits a random 0 to 6 s before its next pass, so the lanes do not
            // restart in step.
            this.bubbleStartTimes[i2] = ((long) (Math.random() * 6000L)) + lCurrentTimeMillis;
        }
        this.glowFraction = 0.0f;
        invalidate();
    }

    public final boolean getCharging() {
        return this.charging;
    }

    public final int getLevel() {
        return this.level;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopChargingAnimation();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // Skips drawing until the view has a positive size.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        Pair colors;
        // Colours are only recomputed when the level or the charging state changed.
        if (this.cachedLevel == this.level && this.cachedCharging == this.charging) {
            colors = new Pair(Integer.valueOf(this.cachedFillColor), Integer.valueOf(this.cachedBackColor));
        } else {
            int colorE;
            if (this.charging) {
                colorE = Color.parseColor("#4CAF50");
            } else {
                // The level fraction splits into two halves: level 30 gives 0.3, which is below
                // 0.5, so 0.6 is passed with the first two colours; level 75 gives 0.5 passed with
                // the last two.
                float f = RangesKt.coerceIn(this.level, 0, 100) / 100.0f;
                int iParseColor = Color.parseColor("#F44336");
                int iParseColor2 = Color.parseColor("#FFC107");
                int iParseColor3 = Color.parseColor("#4CAF50");
                if (f < 0.5f) {
                    colorE = f0.a_2.b(iParseColor, f / 0.5f, iParseColor2);
                } else {
                    colorE = f0.a_2.b(iParseColor2, (f - 0.5f) / 0.5f, iParseColor3);
                }
                if (this.charging) {
                    float[] fArr = new float[3];
                    Color.colorToHSV(colorE, fArr);
                    float brightened = fArr[2] + 0.25f;
                    fArr[2] = brightened > 1.0f ? 1.0f : brightened;
                    colorE = Color.HSVToColor(fArr);
                }
            }
            this.cachedFillColor = colorE;
            // Background is a desaturated, lighter variant of the fill colour.
            float[] fArr2 = new float[3];
            Color.colorToHSV(colorE, fArr2);
            fArr2[1] *= 0.25f;
            // Saturation drops to a quarter and brightness moves halfway to full, so a brightness
            // of 0.6 becomes 0.8.
            fArr2[2] = (fArr2[2] + 1.0f) / 2.0f;
            this.cachedBackColor = Color.HSVToColor(fArr2);
            this.cachedLevel = this.level;
            this.cachedCharging = this.charging;
            colors = new Pair(Integer.valueOf(this.cachedFillColor), Integer.valueOf(this.cachedBackColor));
        }
        int colorC = ((Number) colors.getFirst()).intValue();
        int colorB = ((Number) colors.getSecond()).intValue();
        // The fill width is proportional to the inner width, so an inner width of 176 at level 50
        // gives 88.
        float fF = this.innerWidth * this.level / 100.0f;
        Paint paint = this.outlinePaint;
        paint.setColor(-3355444);
        RectF rectF = this.rect;
        rectF.set(0.0f, 0.0f, this.bodyWidth, height);
        canvas.drawRoundRect(rectF, 8.0f, 8.0f, paint);
        float f6 = this.bodyWidth;
        float f7 = this.capTop;
        rectF.set(f6, f7, width, this.capHeight + f7);
        canvas.drawRoundRect(rectF, 2.0f, 2.0f, paint);
        Paint paint2 = this.backgroundPaint;
        paint2.setColor(colorB);
        rectF.set(4.0f, this.innerTop, this.innerWidth + 4.0f, this.innerBottom);
        canvas.drawRoundRect(rectF, 8.0f, 8.0f, paint2);
        if (this.level > 0) {
            // Glow alpha is glowFraction times 80; a glowFraction of 0.5 gives 40. The glow
            // rectangle extends 3 px beyond the fill on every side.
            if (this.charging && this.glowFraction > 0.0f) {
                Paint paint3 = this.glowPaint;
                paint3.setColor(colorC);
                paint3.setAlpha((int) (this.glowFraction * 80));
                rectF.set(1.0f, this.innerTop - 3.0f, fF + 4.0f + 3.0f, this.innerBottom + 3.0f);
                canvas.drawRoundRect(rectF, 8.0f, 8.0f, paint3);
            }
            Paint paint4 = this.fillPaint;
            paint4.setColor(colorC);
            rectF.set(4.0f, this.innerTop, 4.0f + fF, this.innerBottom);
            canvas.drawRoundRect(rectF, 8.0f, 8.0f, paint4);
            // Bubbles are drawn only when the fill is wider than 20 px.
            if (this.charging && fF > 20.0f) {
                long jCurrentTimeMillis = System.currentTimeMillis();
                int count = this.bubbleCount;
                for (int i2 = 0; i2 < count; i2++) {
                    // Each bubble travels across the fill within 5 seconds.
                    float f15 = (float) (jCurrentTimeMillis - this.bubbleStartTimes[i2]) / 5000L;
                    // A negative progress means the pass has not started, so nothing is drawn;
                    // progress 0.5 on a fill of 88 draws the bubble at x = 48.
                    if (0.0f <= f15 && f15 <= 1.0f) {
                        Paint paint5 = this.bubblePaint;
                        paint5.setAlpha(200);
                        canvas.drawCircle(f15 * fF + 4.0f, this.bubbleY[i2], this.bubbleRadius, paint5);
                    } else if (f15 > 1.0f) {
                        // A finished bubble is rescheduled to start 2 to 6 s from now.
                        long jI = (long) (Math.random() * 4000L) + 2000L;
                        this.bubbleStartTimes[i2] = jI + jCurrentTimeMillis;
                    }
                }
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        // For a 200 x 100 view: capHeight is 40, capTop is 30, bodyWidth is 192, innerBottom is 96
        // and innerWidth is 176.
        float f = h;
        this.capHeight = 0.4f * f;
        this.capTop = (f - this.capHeight) / 2.0f;
        float f1 = this.bodyWidth = w - 8.0f;
        this.innerTop = 4.0f;
        float f2 = this.innerBottom = f - 4.0f;
        this.innerWidth = f1 - 2 * 4.0f - 8.0f;
        float f3 = f2 - 4.0f;
        float f4 = 0.02f * f3;
        // The radius is 2% of the inner height but never below 2; with an inner height of 92, 1.84
        // is raised to 2.
        this.bubbleRadius = !(f4 < 2.0f) ? f4 : 2.0f;
        // One bubble lane per 12dp of inner height, at least five.
        int count = (int) (f3 / (getResources().getDisplayMetrics().density * 12.0f));
        // With an inner height of 92 and a density of 2, the count is 92 / 24 = 3, which the
        // minimum raises to 5.
        if (count < 5) {
            count = 5;
        }
        this.bubbleCount = count;
        this.bubbleY = new float[count];
        // Every resize rebuilds the lanes and gives each bubble a random start 0 to 6 s ahead.
        long[] jArr = new long[count];
        for (int i2 = 0; i2 < count; i2++) {
            jArr[i2] = System.currentTimeMillis() + (long) (Math.random() * 6000L);
        }
        this.bubbleStartTimes = jArr;
        int lanes = this.bubbleCount;
        for (int i4 = 0; i4 < lanes; i4++) {
            // Lanes are spaced evenly inside the inner height; with a height of 92 and 5 lanes,
            // the first lane is at 92 / 6 + 4, about 19.3.
            this.bubbleY[i4] = (i4 + 1) * f3 / (this.bubbleCount + 1) + this.innerTop;
        }
    }

    public final void setCharging(boolean charging) {
        // Setting the state it already has returns early, so no animator is restarted and no
        // redraw is requested.
        if (this.charging == charging) {
            return;
        }
        this.charging = charging;
        if (charging) {
            ValueAnimator valueAnimator = this.animator;
            // A new animator is built only if none exists or the existing one is not running, so
            // repeated calls never stack animators.
            if (valueAnimator == null || !valueAnimator.isRunning()) {
                ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                valueAnimatorOfFloat.setDuration(5000L);
                valueAnimatorOfFloat.setRepeatCount(-1);
                valueAnimatorOfFloat.setInterpolator(new LinearInterpolator());
                valueAnimatorOfFloat.addUpdateListener(new AnimationUpdateListener(10, this));
                valueAnimatorOfFloat.start();
                this.animator = valueAnimatorOfFloat;
            }
        } else {
            stopChargingAnimation();
        }
        invalidate();
    }

    public final void setLevel(int value) {
        // Values outside 0 to 100 are clamped, so 150 stores 100 and -5 stores 0; an unchanged
        // value returns without a redraw.
        int clamped = RangesKt.coerceIn(value, 0, 100);
        if (this.level == clamped) {
            return;
        }
        this.level = clamped;
        invalidate();
    }

    public BatteryView(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // When the mask has the bit with value 2 set, the attribute set is replaced by null; the
        // single-argument constructor passes 2 and null.
        this(context, (i & 2) != 0 ? null : attributeSet);
    }
}
