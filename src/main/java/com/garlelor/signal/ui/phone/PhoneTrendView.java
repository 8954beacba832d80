/*
 * Plots a rolling history of signal readings in dBm as a line with a gradient fill, drawn over
 * colored horizontal bands. Callers pass readings to addDbm, which only stores the latest value.
 * The view's own run loop starts once the view is attached to a window and repeats every second:
 * it appends that value to history, trims history to 81 entries and requests a redraw. onDraw maps
 * each value onto a 320 px vertical span using minValue and valueRange, which setSignalType
 * recomputes from the level array it loads. setStart pauses sampling without stopping the loop.
 */
package com.garlelor.signal.ui.phone;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.locale.AppLocales;

import collections.LazyValue;
import collections.ListUtils;

import com.bumptech.glide.f;
import com.garlelor.signal.R;

import compat.ColorCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.NoSuchElementException;

import com.garlelor.base.utils.StringUtil;

import android.util.TypedValue;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneTrendView extends View implements Runnable {
    public final Paint axisPaint;
    public final Paint barPaint;
    /**
     * Y of the horizontal axis; the plot's zero line sits 40 px above it and the seconds labels
     * sit below it.
     */
    public final float bottomY;
    /**
     * Latest reading from addDbm; run copies it into history once per second, so readings between
     * ticks are overwritten, and -120 is recorded until the first call.
     */
    public int currentSignal;
    public final Paint fillPaint;
    public final Path fillPath;
    public final Paint gridPaint;
    /**
     * Vertical scale: value offsets are multiplied by four times this, giving a 320 px span from
     * minValue to maxValue.
     */
    public final float graphHeight;
    /**
     * Sampled readings, oldest first, appended by run and read by onDraw.
     */
    public final LazyValue history;
    public final Paint labelPaint;
    public final String lastLabel;
    public final float leftMargin;
    public final Paint linePaint;
    public final Path linePath;
    public float maxValue;
    public float minValue;
    public final float padding;
    public boolean running;
    /**
     * Level thresholds for the band lines and labels; it starts from the gsm array while minValue
     * and maxValue start at fixed -113 and -51, and setSignalType("gsm") leaves them as they are
     * because the type already matches.
     */
    public float[] signalLevels;
    public String signalType;
    public final int sampleCount = 80;
    public final String unit = "dBm";
    /**
     * maxValue minus minValue; the divisor when mapping a value to a height.
     */
    public float valueRange = 62.0f;

    public PhoneTrendView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.graphHeight = 80.0f;
        this.padding = 20.0f;
        this.axisPaint = new Paint();
        this.gridPaint = new Paint();
        this.labelPaint = new Paint();
        this.linePaint = new Paint();
        this.fillPaint = new Paint();
        this.history = new LazyValue();
        this.minValue = -113.0f;
        this.maxValue = -51.0f;
        this.signalLevels = f.w("gsm");
        this.barPaint = new Paint();
        axisPaint.setStrokeWidth(3.0f);
        axisPaint.setAntiAlias(true);
        axisPaint.setColor(Color.LTGRAY);
        gridPaint.setColor(-7829368);
        gridPaint.setStrokeWidth(2.0f);
        gridPaint.setPathEffect(new DashPathEffect(new float[]{8.0f, 10.0f}, 0.0f));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        labelPaint.setFakeBoldText(true);
        labelPaint.setColor(ColorCompat.getColor(getContext(), R.color.text_color));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setPathEffect(new CornerPathEffect(20.0f));
        linePaint.setColor(Color.parseColor("#FF018786"));
        linePaint.setStrokeWidth(5.0f);
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(2.0f);
        float gradientHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, getResources().getDisplayMetrics());
        // The fill fades from 20% to 5% opacity of the line color
        int topLineColor = linePaint.getColor();
        int topAlpha = (int) 51.0f;
        if (topAlpha <= 0) {
            topAlpha = 0;
        } else if (255 <= topAlpha) {
            topAlpha = 255;
        }
        // Clears the line color's alpha byte and puts the computed alpha in its place; 51 is 20%
        // of 255, and 12.75 truncates to 12.
        int topColor = (topAlpha << 24) + (topLineColor & 16777215);
        int bottomLineColor = linePaint.getColor();
        int bottomAlpha = (int) 12.75f;
        if (bottomAlpha <= 0) {
            bottomAlpha = 0;
        } else if (255 <= bottomAlpha) {
            bottomAlpha = 255;
        }
        int bottomColor = (bottomAlpha << 24) + (bottomLineColor & 16777215);
        // The gradient runs from the canvas top down 160 dp, and CLAMP holds the faint bottom
        // color for anything lower.
        fillPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, gradientHeight, topColor, bottomColor, Shader.TileMode.CLAMP));
        // Leaves room left of the y axis for level labels as wide as four zeros, plus 20 px.
        this.leftMargin = labelPaint.measureText("0000") + 20.0f;
        // bottomY = 2 * padding + 360 plus labelPaint.measureText("0"). The 320 px plot span fits
        // above baseline, which is bottomY - 40.
        this.bottomY = 20.0f * 2 + (360.0f + labelPaint.measureText("0"));
        this.linePath = new Path();
        this.fillPath = new Path();
        Long zero = 0L;
        String label;
        // Formats with the app locale when locale formatting is enabled, otherwise in English,
        // matching how the other labels are formatted.
        if (StringUtil.INSTANCE.getLocaleEnabled()) {
            label = String.format(AppLocales.getAppLocale(), "%d", Arrays.copyOf(new Object[]{zero}, 1));
        } else {
            label = String.format(Locale.ENGLISH, "%d", Arrays.copyOf(new Object[]{zero}, 1));
        }
        this.lastLabel = label;
        this.currentSignal = -120;
        this.running = true;
        this.signalType = "gsm";
    }

    /**
     * Stores a reading for the next run tick without adding it to history. Values outside
     * minValue..maxValue become minValue rather than the nearer end: with the default -113..-51,
     * both -40 and -130 become -113.
     */
    public final void addDbm(int signal) {
        this.currentSignal = signal;
        if (((float) signal) > this.maxValue || ((float) signal) < this.minValue) {
            this.currentSignal = (int) this.minValue;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the sampling loop one second after attachment; run reschedules itself each time.
        postDelayed(this, 1000);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending run so the loop stops while detached; attaching again starts it anew.
        removeCallbacks(this);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float right = ((float) getWidth()) - this.padding;
        float left = this.leftMargin;
        float labelX = left / 2;
        String unitText = this.unit;
        Paint paint = this.labelPaint;
        float top = this.padding;
        canvas.drawText(unitText, labelX, top, paint);
        // Draws the y axis from bottomY up to padding, since left equals leftMargin.
        canvas.drawLine(this.leftMargin, this.bottomY, left, top, this.axisPaint);
        canvas.drawLine(this.leftMargin, this.bottomY, right, this.bottomY, this.axisPaint);
        float axisY = this.bottomY;
        float timeLabelY = axisY + this.padding;
        canvas.drawText("s", left, timeLabelY + 5.0f, this.labelPaint);
        // Plot zero line, 40 px above the axis; values at minValue land here.
        float baseline = axisY - (this.graphHeight * 0.5f);
        float[] levels = this.signalLevels;
        int length = levels.length;
        int levelIndex = 0;
        int band = 0;
        // The first band's lower edge is the baseline; each pass moves bandBottom up to the line
        // just drawn, so band n spans levels n-1 to n.
        float bandBottom = baseline;
        while (levelIndex < length) {
            float level = levels[levelIndex];
            int nextBand = band + 1;
            // Maps the level to a height above the baseline: with the defaults, -82 gives (31 /
            // 62) * 320 = 160 px.
            float bandTop = baseline - (level - this.minValue) / this.valueRange * this.graphHeight * 4;
            RectF bandRect = new RectF(this.leftMargin, bandTop, right, bandBottom);
            canvas.drawLine(this.leftMargin, bandTop, right, bandTop, this.gridPaint);
            String levelText;
            if (StringUtil.INSTANCE.getLocaleEnabled()) {
                levelText = String.format(AppLocales.getAppLocale(), "%.0f", Arrays.copyOf(new Object[]{Float.valueOf(level)}, 1));
            } else {
                levelText = String.format(Locale.ENGLISH, "%.0f", Arrays.copyOf(new Object[]{Float.valueOf(level)}, 1));
            }
            Paint textPaint = this.labelPaint;
            Rect rect = new Rect();
            textPaint.getTextBounds(levelText, 0, levelText.length(), rect);
            // Centers the label on the grid line by offsetting half the text height, in the middle
            // of the left margin.
            canvas.drawText(levelText, labelX, (float) (rect.height() / 2) + bandTop, this.labelPaint);
            // The band below the first level stays uncolored
            if (band != 0) {
                // Bands past 5 get no new color here, so they reuse the color set in the previous
                // pass.
                switch (band) {
                    case 1:
                        this.barPaint.setColor(ColorCompat.getColor(getContext(), R.color.color_trend_1));
                        break;
                    case 2:
                        this.barPaint.setColor(ColorCompat.getColor(getContext(), R.color.color_trend_2));
                        break;
                    case 3:
                        this.barPaint.setColor(ColorCompat.getColor(getContext(), R.color.color_trend_3));
                        break;
                    case 4:
                        this.barPaint.setColor(ColorCompat.getColor(getContext(), R.color.color_trend_4));
                        break;
                    case 5:
                        this.barPaint.setColor(ColorCompat.getColor(getContext(), R.color.color_trend_5));
                        break;
                }
                canvas.drawRect(bandRect, this.barPaint);
            }
            levelIndex++;
            band = nextBand;
            bandBottom = bandTop;
        }
        float tickWidth = (((float) getWidth()) - this.leftMargin) - this.padding;
        int count = this.sampleCount;
        // The width is split into sampleCount steps so tick positions line up with sample
        // positions in the plot.
        float tickStep = tickWidth / ((float) count);
        if (count > 0) {
            // Walks tick from 80 down to 1, and seconds = 80 - tick counts back from the right
            // edge, so tick 65 at leftMargin + 65 * step is labeled 15. Every 15th position gets a
            // 10 px tick, the others 5 px, and position 0 at leftMargin is never reached.
            int tick = count;
            while (true) {
                float tickX = this.leftMargin + (((float) tick) * tickStep);
                int seconds = this.sampleCount - tick;
                if (seconds % 15 == 0) {
                    canvas.drawLine(tickX, this.bottomY, tickX, this.bottomY - 10.0f, this.labelPaint);
                    // Skips the label for 0 at the right edge.
                    if (this.sampleCount != tick) {
                        if (StringUtil.INSTANCE.getLocaleEnabled()) {
                            Object[] args = {Integer.valueOf(seconds)};
                            String pattern = "%d";
                            String secondsText = String.format(AppLocales.getAppLocale(), pattern, Arrays.copyOf(args, args.length));
                            canvas.drawText(secondsText, tickX, this.bottomY + this.padding + 8.0f, this.labelPaint);
                        } else {
                            Locale english = Locale.ENGLISH;
                            Object[] args = {Integer.valueOf(seconds)};
                            String pattern = "%d";
                            String secondsText = String.format(english, pattern, Arrays.copyOf(args, args.length));
                            canvas.drawText(secondsText, tickX, this.bottomY + this.padding + 8.0f, this.labelPaint);
                        }
                    }
                } else {
                    canvas.drawLine(tickX, this.bottomY, tickX, this.bottomY - 5.0f, this.labelPaint);
                }
                if (tick == 1) {
                    break;
                }
                tick--;
            }
        }
        float plotWidth = (((float) getWidth()) - this.leftMargin) - this.padding;
        int samplesShown = this.sampleCount;
        float step = plotWidth / ((float) samplesShown);
        this.linePath.reset();
        this.fillPath.reset();
        // Iterates a list built from history; its size decides which index is the newest point.
        ArrayList<Object> samples = new ArrayList<Object>(this.history);
        int sampleIndex = 0;
        for (Object sample : samples) {
            int nextIndex = sampleIndex + 1;
            // A negative index can only come from int overflow of the counter.
            if (sampleIndex >= 0) {
                int value = (Integer) sample;
                // Sample i sits at leftMargin + i * step; with the 81 entries run keeps, the
                // newest lands on the right edge at i = 80, and fewer samples end short of it.
                float x = this.leftMargin + (((float) sampleIndex) * step);
                float y = baseline - (((float) value) - this.minValue) / this.valueRange * this.graphHeight * 4;
                // The fill starts on the axis at leftMargin, below the baseline, so the shading
                // reaches down to the axis. With one sample only this branch runs, leaving the
                // line path a single point and the fill path one segment with no area.
                if (sampleIndex == 0) {
                    this.linePath.moveTo(x, y);
                    this.fillPath.moveTo(this.leftMargin, axisY);
                    this.fillPath.lineTo(x, y);
                } else if (sampleIndex == samples.size() - 1) {
                    this.linePath.lineTo(x, y);
                    this.fillPath.lineTo(x, y);
                    this.fillPath.lineTo(x, axisY);
                    this.fillPath.close();
                    canvas.drawText(this.lastLabel, x, this.bottomY + this.padding + 8.0f, this.labelPaint);
                } else {
                    this.linePath.lineTo(x, y);
                    this.fillPath.lineTo(x, y);
                }
                sampleIndex = nextIndex;
            } else {
                ListUtils.throwIndexOverflow();
                throw null;
            }
        }
        // The fill is painted after the line, so its translucent color lies over the stroke.
        canvas.drawPath(this.linePath, this.linePaint);
        canvas.drawPath(this.fillPath, this.fillPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is bottomY plus two paddings so the seconds labels at bottomY + padding + 8 stay
        // inside the view; the width from the measure spec is kept.
        setMeasuredDimension(getMeasuredWidth(), (int) (this.padding * 2 + this.bottomY));
    }

    @Override
    public final void run() {
        // While paused it only reschedules, so history and the drawing freeze but the loop stays
        // alive for setStart(true).
        if (!this.running) {
            postDelayed(this, 1000);
            return;
        }
        Integer valueOf = Integer.valueOf(this.currentSignal);
        LazyValue lazyValue = this.history;
        lazyValue.addLast(valueOf);
        // Keeps at most sampleCount + 1 = 81 values, one per tick position from 0 to 80.
        if (lazyValue.size > this.sampleCount + 1) {
            lazyValue.removeFirst();
        }
        postInvalidate();
        postDelayed(this, 1000);
    }

    /**
     * Does nothing when the type is unchanged. Otherwise it loads the level array for the type and
     * sets minValue and maxValue to its smallest and largest entries; levels {-120, -100, -80}
     * give -120, -80 and a range of 40.
     */
    public final void setSignalType(String type) {
        if (!Intrinsics.areEqual(this.signalType, type)) {
            this.signalType = type;
            float[] levels = f.w(type);
            this.signalLevels = levels;
            // An empty array throws here after signalType and signalLevels have already been
            // replaced.
            if (levels.length == 0) {
                throw new NoSuchElementException();
            }
            float min = levels[0];
            for (int index = 1; index < levels.length; index++) {
                min = Math.min(min, levels[index]);
            }
            this.minValue = min;
            float[] current = this.signalLevels;
            if (current.length == 0) {
                throw new NoSuchElementException();
            }
            float max = current[0];
            for (int index = 1; index < current.length; index++) {
                max = Math.max(max, current[index]);
            }
            this.maxValue = max;
            this.valueRange = max - this.minValue;
        }
    }

    /**
     * Pauses or resumes sampling in run; the posted callback keeps running either way.
     */
    public final void setStart(boolean start) {
        this.running = start;
    }
}
