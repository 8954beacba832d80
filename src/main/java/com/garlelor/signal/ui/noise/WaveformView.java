/*
 * Draws the samples as one stroked zigzag, mirrored above and below the vertical centre, over a
 * faint band and an axis line. onSizeChanged rebuilds the wave's horizontal gradient to span the
 * current width. onDraw reads the public samples and sampleCount fields, indexing samples up to
 * sampleCount - 1, so sampleCount must not exceed samples.length.
 */
package com.garlelor.signal.ui.noise;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public final class WaveformView extends View {
  public final Paint wavePaint;
  public final Paint axisPaint;
  public final Paint backgroundPaint;
  public float[] samples;
  public int sampleCount;
  public int sampleCapacity;
  public final int[] gradientColors;
  public float lastLevel;
  public final Path wavePath;
  /**
   * Sample value drawn at 75% of the half height. With height 400 and scale 1000, a sample of 500
   * reaches 75 px above and below centre.
   */
  public float amplitudeScale;

  public WaveformView(Context context) {
    super(context);
    this.wavePaint = new Paint();
    this.axisPaint = new Paint();
    this.backgroundPaint = new Paint();
    this.gradientColors = new int[] { Color.parseColor("#018786"), Color.parseColor("#BB86FC") };
    this.lastLevel = -1.0f;
    this.wavePath = new Path();
    this.amplitudeScale = 1000.0f;
    this.wavePaint.setAntiAlias(true);
    this.wavePaint.setStrokeWidth(2.0f);
    this.wavePaint.setStyle(Paint.Style.STROKE);
    this.wavePaint.setStrokeCap(Paint.Cap.ROUND);
    this.wavePaint.setStrokeJoin(Paint.Join.ROUND);
    this.axisPaint.setColor(-3355444);
    this.axisPaint.setStrokeWidth(1.0f);
    this.axisPaint.setAlpha(120);
    this.backgroundPaint.setStyle(Paint.Style.FILL);
    this.backgroundPaint.setAlpha(30);
  }

  /**
   * Repeats the one-argument constructor's setup, so changes must be made in both.
   */
  public WaveformView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.wavePaint = new Paint();
    this.axisPaint = new Paint();
    this.backgroundPaint = new Paint();
    this.gradientColors = new int[] { Color.parseColor("#018786"), Color.parseColor("#BB86FC") };
    this.lastLevel = -1.0f;
    this.wavePath = new Path();
    this.amplitudeScale = 1000.0f;
    this.wavePaint.setAntiAlias(true);
    this.wavePaint.setStrokeWidth(2.0f);
    this.wavePaint.setStyle(Paint.Style.STROKE);
    this.wavePaint.setStrokeCap(Paint.Cap.ROUND);
    this.wavePaint.setStrokeJoin(Paint.Join.ROUND);
    this.axisPaint.setColor(-3355444);
    this.axisPaint.setStrokeWidth(1.0f);
    this.axisPaint.setAlpha(120);
    this.backgroundPaint.setStyle(Paint.Style.FILL);
    this.backgroundPaint.setAlpha(30);
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The gradient runs from x 0 to the full width; a zero width keeps the previous shader.
    if (w > 0) {
      LinearGradient gradient = new LinearGradient(0.0f, 0.0f, w, 0.0f, this.gradientColors, null,
          Shader.TileMode.CLAMP);
      this.wavePaint.setShader(gradient);
    }
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float width = getWidth();
    float centerY = getHeight() / 2.0f;
    canvas.drawRect(0.0f, centerY - 2.0f, width, centerY + 2.0f, this.backgroundPaint);
    canvas.drawLine(0.0f, centerY, width, centerY, this.axisPaint);
    // With fewer than two samples, only the band and the axis are drawn.
    if (this.samples == null || this.sampleCount < 2) {
      return;
    }
    float maxHeight = centerY;
    float scale = (maxHeight * 0.75f) / this.amplitudeScale;
    this.wavePath.reset();
    // The last sample sits one step short of the right edge.
    float sampleStep = width / this.sampleCount;
    // Each sample becomes a vertical stroke mirrored around the center line.
    for (int i = 0; i < this.sampleCount; i++) {
      float sampleValue = this.samples[i];
      float x = i * sampleStep;
      float topY = centerY - (sampleValue * scale);
      float bottomY = centerY + (sampleValue * scale);
      // Each x adds a line up to topY and then down to bottomY, and the next top joins on from
      // there. A negative sample swaps the two ends.
      if (i == 0) {
        this.wavePath.moveTo(x, topY);
      } else {
        this.wavePath.lineTo(x, topY);
      }
      this.wavePath.lineTo(x, bottomY);
    }
    canvas.drawPath(this.wavePath, this.wavePaint);
  }
}
