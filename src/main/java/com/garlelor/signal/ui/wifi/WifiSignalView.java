/*
 * Plots a rolling line chart of integer readings against a fixed dBm scale, with an optional row
 * of time ticks beneath. pushSample appends a reading under a lock on the sample list, trims the
 * list to at most 81 entries and posts an invalidate. onDraw copies the list under the same lock,
 * then draws the axes and five dashed gridlines labeled -100 to 0. It adds the ticks when showTime
 * is set, and finally draws the line and its gradient-filled area with the oldest sample at the
 * left. onMeasure keeps the parent's width but fixes the height from the geometry computed in the
 * constructor.
 */
package com.garlelor.signal.ui.wifi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import compat.ColorCompat;

import com.bumptech.glide.f;
import com.garlelor.signal.MyApplication;
import com.garlelor.signal.R;

import collections.LazyValue;
import collections.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.splitinstall.DebugFlags;

import app.locale.AppLocales;
import android.util.TypedValue;

public final class WifiSignalView extends View {
    public final float maxValue;
    public final String zeroLabel;
    public final int maxSamples;
    public final float gridStep;
    public final float padding;
    public final Paint gridPaint;
    public final Paint dashPaint;
    public final Paint textPaint;
    public final Paint linePaint;
    public final Paint fillPaint;
    public final Path linePath;
    public final Path fillPath;
    public final LazyValue samples;
    public final float graphLeft;
    public final float graphBottom;

    public boolean showTime;

    public WifiSignalView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        this.maxValue = 100.0f;
        this.maxSamples = 80;
        this.gridStep = 80.0f;
        this.padding = 20.0f;
        this.gridPaint = new Paint();
        this.dashPaint = new Paint();
        this.textPaint = new Paint();
        this.linePaint = new Paint();
        this.fillPaint = new Paint();

        this.showTime = true;
        this.samples = new LazyValue();

        gridPaint.setStrokeWidth(3.0f);
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(-3355444);
        dashPaint.setColor(-7829368);
        dashPaint.setStrokeWidth(2.0f);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{8.0f, 10.0f}, 0.0f));

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        textPaint.setFakeBoldText(true);
        textPaint.setColor(ColorCompat.getColor(getContext(), R.color.text_color));

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setPathEffect(new CornerPathEffect(20.0f));
        linePaint.setColor(Color.parseColor("#FF018786"));
        linePaint.setStrokeWidth(5.0f);
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(2.0f);
        float gradientHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, getResources().getDisplayMetrics());
        // Keeps the line color's RGB, since the mask clears the alpha byte. It sets alpha 51 at
        // the top and 12 at the bottom, because casting 12.75 to int truncates; the gradient spans
        // 0 to 160dp and clamps beyond that.
        int startColor = (((int) 51.0f) << 24) + (linePaint.getColor() & 16777215);
        int endColor = (((int) 12.75f) << 24) + (linePaint.getColor() & 16777215);
        fillPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, gradientHeight, startColor, endColor, Shader.TileMode.CLAMP));
        // Reserves room left of the y axis for a four-character label; the dBm labels are centered
        // at half this width.
        this.graphLeft = this.textPaint.measureText("0000") + this.padding;
        // Four and a half grid steps plus a digit's width, with padding above and below
        this.graphBottom = this.padding * 2 + (4.5f * this.gridStep + this.textPaint.measureText("0"));
        int appFlag = MyApplication.appFlag;
        this.linePath = new Path();
        this.fillPath = new Path();
        // The label drawn under the newest sample is 0, formatted with the app locale when that
        // flag is on and otherwise in English, so its digits follow the same locale as the other
        // labels.
        Object[] args = new Object[]{ 0L };
        String label;
        if (DebugFlags.useAppLocale) {
            Locale appLocale = AppLocales.appLocale;
            label = String.format(AppLocales.getAppLocale(), "%d", Arrays.copyOf(args, args.length));
        } else {
            label = String.format(Locale.ENGLISH, "%d", Arrays.copyOf(args, args.length));
        }

        this.zeroLabel = label;
    }

    /**
     * The list may hold maxSamples + 1 (81) entries, one per x step from graphLeft to the right
     * edge inclusive; once an append makes it 82, one entry is removed from the front.
     * postInvalidate, unlike invalidate, lets a background thread call this.
     */
    public final void pushSample(int strength) {
        synchronized (this.samples) {
            this.samples.addLast(strength);
            if (this.samples.size > this.maxSamples + 1) {
                this.samples.removeFirst();
            }
        }
        this.postInvalidate();
    }

    /**
     * Only read in onDraw, and it does not invalidate, so the change shows on the next redraw.
     */
    public final void setShowTime(boolean value) {
        this.showTime = value;
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Right end of the plot: the view's width minus the right padding.
        float maxWidth = (float) this.getWidth() - this.padding;
        canvas.drawText("dBm", this.graphLeft / 2.0f, this.padding, this.textPaint);
        canvas.drawLine(this.graphLeft, this.graphBottom, this.graphLeft, this.padding, this.gridPaint);
        canvas.drawLine(this.graphLeft, this.graphBottom, maxWidth, this.graphBottom, this.gridPaint);

        for (int i = 0; i < 5; ++i) {
            // Gridlines sit half a step above the bottom axis and one step apart: i = 0 gives
            // graphBottom - 40, labeled -100, and i = 4 gives graphBottom - 360, labeled 0.
            float lineY = this.graphBottom - (float) i * this.gridStep - this.gridStep / 2.0f;
            canvas.drawLine(this.graphLeft, lineY, maxWidth, lineY, this.dashPaint);
            Integer level = (i - 4) * 25;
            String levelLabel;
            if (DebugFlags.useAppLocale) {
                Locale appLocale = AppLocales.appLocale;
                levelLabel = String.format(AppLocales.getAppLocale(), "%d", Arrays.copyOf(new Object[]{level}, 1));
            } else {
                levelLabel = String.format(Locale.ENGLISH, "%d", Arrays.copyOf(new Object[]{level}, 1));
            }

            Rect bounds = new Rect();
            this.textPaint.getTextBounds(levelLabel, 0, levelLabel.length(), bounds);
            // Adding half the text height roughly centers each label vertically on its gridline.
            canvas.drawText(levelLabel, this.graphLeft / 2.0f, bounds.height() / 2 + lineY, this.textPaint);
        }

        if (this.showTime) {
            float timeBaseline = this.graphBottom + this.padding;
            canvas.drawText("s", this.graphLeft, timeBaseline + 5.0f, this.textPaint);
            // The plot width is split into maxSamples slots, giving 81 tick positions counting the
            // y axis; ticks are drawn for i = 80 down to 1.
            float tickStep = ((float) this.getWidth() - this.graphLeft - this.padding) / (float) this.maxSamples;

            for (int i = this.maxSamples; i > 0; --i) {
                float tickX = (float) i * tickStep + this.graphLeft;
                int secondsAgo = this.maxSamples - i;
                // Counting from the right edge, every 15th slot gets a 10-pixel tick and a label
                // (15, 30, 45, 60, 75), and the others get a 5-pixel tick. The rightmost tick
                // (secondsAgo 0) gets no label here, because zeroLabel is drawn there with the
                // last sample.
                if (secondsAgo % 15 == 0) {
                    canvas.drawLine(tickX, this.graphBottom, tickX, this.graphBottom - 10.0f, this.textPaint);
                    if (this.maxSamples != i) {
                        Integer seconds = secondsAgo;
                        String timeLabel;
                        if (DebugFlags.useAppLocale) {
                            Locale appLocale = AppLocales.appLocale;
                            timeLabel = String.format(AppLocales.getAppLocale(), "%d", Arrays.copyOf(new Object[]{seconds}, 1));
                        } else {
                            timeLabel = String.format(Locale.ENGLISH, "%d", Arrays.copyOf(new Object[]{seconds}, 1));
                        }

                        canvas.drawText(timeLabel, tickX, timeBaseline + 8.0f, this.textPaint);
                    }
                } else {
                    canvas.drawLine(tickX, this.graphBottom, tickX, this.graphBottom - 5.0f, this.textPaint);
                }
            }
        }

        // Same spacing as the ticks, so sample index n lands on tick position n and the 81st
        // sample reaches the right edge.
        float pointStep = ((float) this.getWidth() - this.graphLeft - this.padding) / (float) this.maxSamples;
        this.linePath.reset();
        this.fillPath.reset();
        ArrayList<Object> points;
        synchronized (this.samples) {
            // Drawing iterates over a copy, so pushSample can keep appending during the draw.
            points = new ArrayList<>(this.samples);
        }
        int index = 0;

        for (Object item : points) {
            if (index < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }

            // The y formula below works out to graphBottom - 360 - 3.2 * s. A reading of -100
            // lands on the -100 gridline at graphBottom - 40, -50 on graphBottom - 200 and 0 on
            // the top gridline, matching the labeled scale for readings from -100 to 0.
            float x = (float) index * pointStep + this.graphLeft;
            // Samples are scaled by maxValue over four grid steps
            float y = this.graphBottom - 1.125f * this.gridStep * 4.0f - (float) ((Integer) item).intValue() / this.maxValue * this.gridStep * 4.0f;
            // The fill outline starts on the bottom axis at graphLeft, which is also the first
            // sample's x, so it rises straight up to the first point.
            if (index == 0) {
                this.linePath.moveTo(x, y);
                this.fillPath.moveTo(this.graphLeft, this.graphBottom);
                this.fillPath.lineTo(x, y);
            } else if (index == points.size() - 1) {
                this.linePath.lineTo(x, y);
                this.fillPath.lineTo(x, y);
                this.fillPath.lineTo(x, this.graphBottom);
                this.fillPath.close();
                if (this.showTime) {
                    canvas.drawText(this.zeroLabel, x, this.graphBottom + this.padding + 8.0f, this.textPaint);
                }
            } else {
                this.linePath.lineTo(x, y);
                this.fillPath.lineTo(x, y);
            }
            index++;
        }

        // The line is drawn before the translucent fill, so the fill's tint lies over it.
        canvas.drawPath(this.linePath, this.linePaint);
        canvas.drawPath(this.fillPath, this.fillPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is graphBottom plus two paddings, leaving space below the axis for the time
        // labels at graphBottom + padding + 8.
        this.setMeasuredDimension(this.getMeasuredWidth(), (int) (this.padding * 2 + this.graphBottom));
    }
}
