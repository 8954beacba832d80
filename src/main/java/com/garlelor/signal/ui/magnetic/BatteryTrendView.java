/*
 * Draws two sample series as line graphs around a horizontal zero line, with a shaded area under
 * the first series, a value axis with five labels and a time axis with one tick per slot.
 * onSizeChanged computes the plot geometry (graphLeft, graphTop, graphWidth, graphHeight,
 * graphBottom, zeroY) and onDraw reads it. A draw before the first non-zero width therefore uses
 * all-zero coordinates. Both SampleBuffer fields are built with sampleCount and copied into lists
 * on every draw. The three Path objects are reset and refilled each frame rather than reallocated.
 */
package com.garlelor.signal.ui.magnetic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import c0.ContextColors;

import com.garlelor.signal.R;


import i8.SampleBuffer;

import java.util.ArrayList;
import java.util.Locale;

import app.splitinstall.DebugFlags;

import app.locale.AppLocales;
import androidx.core.math.MathUtils;

public final class BatteryTrendView extends View {
  /**
   * Number of horizontal slots. It sets the x spacing (graphWidth / sampleCount) and the number of
   * time-axis ticks.
   */
  public final int sampleCount;
  public final SampleBuffer currentSeries;
  public final SampleBuffer referenceSeries;
  /**
   * Pixel margin around the plot, also used as the vertical offset for the axis labels.
   */
  public final float padding;
  public float graphLeft;
  public float graphTop;
  public float graphWidth;
  public float graphHeight;
  public float graphBottom;
  public float zeroY;
  /**
   * Value drawn half the plot height away from zeroY; onDraw raises anything under 100 to 100
   * before scaling. With maxValue 1000 and graphHeight 400, a sample of 500 lands 100 px above
   * zeroY.
   */
  public float maxValue;
  /** The unit written over the value axis: mA for the battery current, µT for the magnetic field. */
  public String unit = "mA";
  public final Paint axisPaint;
  public final Paint dashedPaint;
  public final Paint textPaint;
  public final Paint primaryPaint;
  public final Paint secondaryPaint;
  public final Paint fillPaint;
  /**
   * Captured once, after textPaint's size is set. onSizeChanged reserves two of these heights
   * above and two below the plot.
   */
  public final float labelTextSize;
  public final Path primaryPath;
  public final Path secondaryPath;
  public final Path fillPath;

  public BatteryTrendView(Context context) {
    super(context);
    this.sampleCount = 60;
    this.currentSeries = new SampleBuffer(this.sampleCount);
    this.referenceSeries = new SampleBuffer(this.sampleCount);
    this.padding = 20.0f;
    this.maxValue = 1000.0f;
    this.axisPaint = new Paint();
    this.dashedPaint = new Paint();
    this.textPaint = new Paint();
    this.primaryPaint = new Paint();
    this.secondaryPaint = new Paint();
    this.fillPaint = new Paint();
    this.primaryPath = new Path();
    this.secondaryPath = new Path();
    this.fillPath = new Path();
    this.axisPaint.setColor(-3355444);
    this.axisPaint.setStrokeWidth(3.0f);
    this.axisPaint.setAntiAlias(true);
    this.dashedPaint.setColor(-7829368);
    this.dashedPaint.setStrokeWidth(2.0f);
    this.dashedPaint.setPathEffect(new DashPathEffect(new float[]{8.0f, 10.0f}, 0.0f));
    this.textPaint.setTextAlign(Paint.Align.CENTER);
    Context context2 = getContext();
    // Converts 8 dp to whole pixels by adding 0.5 and truncating; density 2.75 gives (int) 22.5 =
    // 22. A null context leaves the size at 0.
    this.textPaint.setTextSize((float) (context2 == null ? 0 : (int) ((8 * context2.getResources().getDisplayMetrics().density) + 0.5f)));
    this.textPaint.setFakeBoldText(true);
    this.textPaint.setColor(ContextColors.resolveColor(getContext(), R.color.text_color));
    this.primaryPaint.setStyle(Paint.Style.STROKE);
    this.primaryPaint.setAntiAlias(true);
    this.primaryPaint.setPathEffect(new CornerPathEffect(20.0f));
    this.primaryPaint.setColor(ContextColors.resolveColor(getContext(), R.color.teal_700));
    this.primaryPaint.setStrokeWidth(5.0f);
    this.secondaryPaint.setStyle(Paint.Style.STROKE);
    this.secondaryPaint.setAntiAlias(true);
    this.secondaryPaint.setPathEffect(new CornerPathEffect(20.0f));
    this.secondaryPaint.setColor(ContextColors.resolveColor(getContext(), R.color.teal_200));
    this.secondaryPaint.setStrokeWidth(5.0f);
    this.fillPaint.setAntiAlias(true);
    this.fillPaint.setStyle(Paint.Style.FILL);
    this.labelTextSize = this.textPaint.getTextSize();
  }

  /**
   * Repeats the one-argument constructor's setup line for line, so a change to paints or sizes
   * must be made in both.
   */
  public BatteryTrendView(Context context,AttributeSet attrs) {
    super(context, attrs);
    this.sampleCount = 60;
    this.currentSeries = new SampleBuffer(this.sampleCount);
    this.referenceSeries = new SampleBuffer(this.sampleCount);
    this.padding = 20.0f;
    this.maxValue = 1000.0f;
    this.axisPaint = new Paint();
    this.dashedPaint = new Paint();
    this.textPaint = new Paint();
    this.primaryPaint = new Paint();
    this.secondaryPaint = new Paint();
    this.fillPaint = new Paint();
    this.primaryPath = new Path();
    this.secondaryPath = new Path();
    this.fillPath = new Path();
    this.axisPaint.setColor(-3355444);
    this.axisPaint.setStrokeWidth(3.0f);
    this.axisPaint.setAntiAlias(true);
    this.dashedPaint.setColor(-7829368);
    this.dashedPaint.setStrokeWidth(2.0f);
    this.dashedPaint.setPathEffect(new DashPathEffect(new float[]{8.0f, 10.0f}, 0.0f));
    this.textPaint.setTextAlign(Paint.Align.CENTER);
    Context context2 = getContext();
    this.textPaint.setTextSize((float) (context2 == null ? 0 : (int) ((8 * context2.getResources().getDisplayMetrics().density) + 0.5f)));
    this.textPaint.setFakeBoldText(true);
    this.textPaint.setColor(ContextColors.resolveColor(getContext(), R.color.text_color));
    this.primaryPaint.setStyle(Paint.Style.STROKE);
    this.primaryPaint.setAntiAlias(true);
    this.primaryPaint.setPathEffect(new CornerPathEffect(20.0f));
    this.primaryPaint.setColor(ContextColors.resolveColor(getContext(), R.color.teal_700));
    this.primaryPaint.setStrokeWidth(5.0f);
    this.secondaryPaint.setStyle(Paint.Style.STROKE);
    this.secondaryPaint.setAntiAlias(true);
    this.secondaryPaint.setPathEffect(new CornerPathEffect(20.0f));
    this.secondaryPaint.setColor(ContextColors.resolveColor(getContext(), R.color.teal_200));
    this.secondaryPaint.setStrokeWidth(5.0f);
    this.fillPaint.setAntiAlias(true);
    this.fillPaint.setStyle(Paint.Style.FILL);
    this.labelTextSize = this.textPaint.getTextSize();
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    Context context = getContext();
    // Minimum height of 160 dp in pixels, with the width the superclass measured kept as is.
    // Density 2.0 gives (int) 320.5 = 320, so a smaller resolved height is raised to 320.
    int minHeight = context == null ? 0 : (int) ((160 * context.getResources().getDisplayMetrics().density) + 0.5f);
    int h = View.resolveSize(getMeasuredHeight(), heightMeasureSpec);
    setMeasuredDimension(getMeasuredWidth(), Math.max(h, minHeight));
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Zero width means no layout yet, so the previous geometry is kept.
    if (w == 0) {
      return;
    }
    Paint paint = this.textPaint;
    Rect bounds = new Rect();
    // Width of a five-character sample label, used as the left gutter that holds the value-axis
    // labels.
    paint.getTextBounds("-0000", 0, 5, bounds);
    this.graphLeft = this.padding + bounds.width();
    this.graphWidth = (w - this.padding) - this.graphLeft;
    // Two label heights stay free above and below the plot for the unit text and the time labels.
    this.graphTop = this.padding + (2 * this.labelTextSize);
    this.graphBottom = (h - this.padding) - (2 * this.labelTextSize);
    this.graphHeight = this.graphBottom - this.graphTop;
    // zeroY is the vertical middle, so values scaled to ±localMaxValue move up to graphHeight / 2
    // above or below it.
    this.zeroY = (this.graphHeight / 2) + this.graphTop;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float zeroY = this.zeroY;
    float rightEdge = this.graphLeft + this.graphWidth;
    canvas.drawLine(this.graphLeft, this.graphTop, this.graphLeft, this.graphBottom, this.axisPaint);
    canvas.drawLine(this.graphLeft, this.graphBottom, rightEdge, this.graphBottom, this.axisPaint);
    canvas.drawLine(this.graphLeft, zeroY, rightEdge, zeroY, this.dashedPaint);
    // Both buffers must hold samples for any series to be drawn; otherwise only axes and labels
    // appear.
    if (!this.currentSeries.isEmpty() && !this.referenceSeries.isEmpty()) {
      float localMaxValue = this.maxValue;
      if (localMaxValue < 100.0f) {
        localMaxValue = 100.0f;
      }
      // With 60 slots, the last index, 59, sits one step short of rightEdge.
      float xStep = this.graphWidth / this.sampleCount;
      float fillTop = this.graphTop;
      float fillBottom = this.graphBottom;
      // Fill under the primary series fades from 20% to 5% alpha of its color.
      Paint paint = this.primaryPaint;
      int i0 = paint.getColor();
      // Replaces the alpha byte with 51 (255 * 0.2 truncated) and keeps the RGB bits. The bottom
      // stop below uses 12 (255 * 0.05 = 12.75 truncated).
      i0 = MathUtils.clamp((int) (255 * 0.2f), 0, 255) << 24 | i0 & 0xffffff;
      Paint paint2 = this.primaryPaint;
      int i1 = paint2.getColor();
      LinearGradient gradient = new LinearGradient(0.0f, fillTop, 0.0f, fillBottom, i0, MathUtils.clamp((int)(255 * 0.05f), 0, 255) << 24 | i1 & 0xffffff, Shader.TileMode.CLAMP);
      this.fillPaint.setShader(gradient);
      this.primaryPath.reset();
      this.secondaryPath.reset();
      this.fillPath.reset();
      // Snapshots of both buffers. Only the first limit entries are used, so both paths have the
      // same number of points.
      ArrayList<Float> currentData = new ArrayList<>(this.currentSeries);
      ArrayList<Float> referenceData = new ArrayList<>(this.referenceSeries);
      int limit = Math.min(currentData.size(), referenceData.size());
      float halfHeightScale = this.graphHeight / 2.0f;
      float xPosition = 0.0f;
      for (int index = 0; index < limit; index++) {
        xPosition = this.graphLeft + (index * xStep);
        // Scales a value by localMaxValue into half the plot height. Nothing clamps it, so values
        // beyond ±localMaxValue plot outside the axes.
        float yPrimary = zeroY - ((currentData.get(index)).floatValue() / localMaxValue * halfHeightScale);
        float ySecondary = zeroY - ((referenceData.get(index)).floatValue() / localMaxValue * halfHeightScale);
        // The fill path starts on the zero line and follows the primary curve. At the last index
        // it drops back to zero and closes. With a single sample only this first branch runs, so
        // the fill path never closes.
        if (index == 0) {
          this.primaryPath.moveTo(xPosition, yPrimary);
          this.secondaryPath.moveTo(xPosition, ySecondary);
          this.fillPath.moveTo(xPosition, this.zeroY);
          this.fillPath.lineTo(xPosition, yPrimary);
        } else if (index == limit - 1) {
          this.primaryPath.lineTo(xPosition, yPrimary);
          this.secondaryPath.lineTo(xPosition, ySecondary);
          this.fillPath.lineTo(xPosition, yPrimary);
          this.fillPath.lineTo(xPosition, this.zeroY);
          this.fillPath.close();
        } else {
          this.primaryPath.lineTo(xPosition, yPrimary);
          this.secondaryPath.lineTo(xPosition, ySecondary);
          this.fillPath.lineTo(xPosition, yPrimary);
        }
      }
      canvas.drawPath(this.fillPath, this.fillPaint);
      canvas.drawPath(this.primaryPath, this.primaryPaint);
      canvas.drawPath(this.secondaryPath, this.secondaryPaint);
      // Draws "0" at the last sample's x. With 60 samples that is one step left of the 0 s tick at
      // the right edge.
      if (limit > 0) {
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        String zeroText = "0";
        canvas.drawText(zeroText, xPosition, this.graphBottom + this.padding + 8.0f, this.textPaint);
      }
    }
    // Five labels at quarter-height steps: step -2 to 2 gives -max, -max/2, 0, max/2 and max. With
    // max 1000 they read -1000, -500, 0, 500 and 1000, and step 2 lands on graphTop.
    float yInterval = this.graphHeight / 4.0f;
    float localMaxValue = this.maxValue;
    if (localMaxValue < 100.0f) {
      localMaxValue = 100.0f;
    }
    this.textPaint.setTextAlign(Paint.Align.CENTER);
    String unitLabel = this.unit;
    canvas.drawText(unitLabel, this.graphLeft / 2, this.padding, this.textPaint);
    for (int step = -2; step < 3; step++) {
      float labelY = this.zeroY - (step * yInterval);
      Float labelValue = (step * localMaxValue) / 2;
      // The app locale is used only when the debug flag is set; otherwise English formatting
      // applies.
      String formatted = DebugFlags.useAppLocale
              ? String.format(AppLocales.getAppLocale(), "%.0f", labelValue)
              : String.format(Locale.ENGLISH, "%.0f", labelValue);
      Rect labelBounds = new Rect();
      this.textPaint.getTextBounds(formatted, 0, formatted.length(), labelBounds);
      int textHeight = labelBounds.height();
      // drawText takes a baseline, so adding half the text height centres the digits on labelY.
      canvas.drawText(formatted, this.graphLeft / 2, labelY + (textHeight / 2.0f), this.textPaint);
    }
    float xInterval = this.graphWidth / this.sampleCount;
    // Axis unit placed below the left end of the time axis.
    canvas.drawText("s", this.graphLeft, this.graphBottom + this.padding, this.textPaint);
    int count = this.sampleCount; 
    // Walks ticks from the right edge (count = sampleCount, 0 s) leftward; the position at
    // graphLeft (count 0) gets no tick. Every multiple of 15 s above zero gets a taller tick and a
    // label, so 60 slots show 15, 30 and 45.
    while (count > 0) {
      float tickX = this.graphLeft + (count * xInterval);
      int timeSeconds = this.sampleCount - count;
      if (timeSeconds <= 0 || timeSeconds % 15 != 0) {
        canvas.drawLine(tickX, this.graphBottom, tickX, this.graphBottom - 5, this.textPaint);
      } else {
        canvas.drawLine(tickX, this.graphBottom, tickX, this.graphBottom - 10, this.textPaint);
        canvas.drawText(String.valueOf(timeSeconds), tickX, this.graphBottom + this.padding + this.labelTextSize, this.textPaint);
      }
      count--;
    }
  }
}
