/*
 * Draws a square gauge: a full grey ring as the track, a green arc that starts at twelve o'clock
 * and sweeps clockwise by progress percent of 360 degrees, and a bold value text with a smaller
 * unit text below it in the middle. onMeasure makes the view square. onSizeChanged then works out
 * the centre, radius and stroke width from the new size and the screen density. onDraw reads those
 * fields, so until the first size change they are zero and the ring has no radius. setProgress
 * animates the progress field and redraws on each frame.
 */
package com.garlelor.signal.network.webSpeed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import kotlin.ranges.RangesKt;


public final class CircularProgressView extends View {
    public static final int ZERO_VALUE = 0;

    /**
     * Both ring paints are stroke-only with round caps, so the arc ends are rounded; their stroke
     * width is set in onSizeChanged, not here.
     */
    public final Paint trackPaint;
    public final Paint progressPaint;
    public final Paint valuePaint;
    public final Paint unitPaint;
    /**
     * Reused on every draw so onDraw allocates no rectangle.
     */
    public final RectF arcBounds = new RectF();

    /**
     * Percentage from 0 to 100 that drives the arc sweep; setProgress clamps new targets to that
     * range.
     */
    public float progress = 10f;
    public String centerText = "361";
    public final String unitText = "ms";

    public float centerX;
    public float centerY;
    public float radius;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(
            Context context,
            AttributeSet attrs
    ) {
        super(context, attrs);

        int trackColor = Color.parseColor("#E0E0E0");
        int progressColor = Color.parseColor("#2E7D32");
        int valueColor = Color.parseColor("#2E7D32");
        int unitColor = Color.parseColor("#666666");

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(trackColor);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(progressColor);

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        valuePaint.setColor(valueColor);

        unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unitPaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setColor(unitColor);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The measure modes are ignored and only the spec sizes are used, so the view is always a
        // square on the smaller side: specs of 1080 by 600 give 600 by 600.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        float density = getResources().getDisplayMetrics().density;
        float strokeWidth = 10f * density;
        // Half the stroke keeps the thick stroke inside the view, plus 10 raw pixels of margin; at
        // density 3 the stroke is 30 px and padding is 25 px, so a 600 px view gets radius 300
        // minus 25, which is 275.
        float padding = strokeWidth / 2 + 10f;

        centerX = w / 2f;
        centerY = h / 2f;
        radius = Math.min(centerX, centerY) - padding;

        trackPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Draw track
        canvas.drawCircle(centerX, centerY, radius, trackPaint);

        // Draw progress
        if (progress > 0) {
            // The bounds are the circle's own square, so the arc lies exactly on top of the track
            // circle.
            arcBounds.set(
                    centerX - radius,
                    centerY - radius,
                    centerX + radius,
                    centerY + radius
            );
            // A progress of 25 sweeps 90 degrees; with start angle -90 the arc runs clockwise from
            // the top.
            float sweepAngle = (progress / 100f) * 360f;
            canvas.drawArc(arcBounds, -90f, sweepAngle, false, progressPaint);
        }

        if (centerText.length() > 0) {
            // Text sizes scale with the radius: with radius 275 the value is 137.5 px and the unit
            // is 68.75 px.
            valuePaint.setTextSize(radius * 0.5f);
        }

        if (unitText.length() > 0) {
            unitPaint.setTextSize(radius * 0.25f);
        }

        // Line height and descent come from the value paint only, so the unit's position depends
        // on the value text size, not its own.
        float textHeight = valuePaint.descent() - valuePaint.ascent();
        float spacing = textHeight * 0.1f;
        float descent = valuePaint.descent();

        // Value text sits around the center, the unit text one half line below it
        if (centerText.length() > 0) {
            canvas.drawText(centerText, centerX, centerY + descent, valuePaint);
        }

        if (unitText.length() > 0) {
            // The unit baseline sits half a value-line plus 10 percent of a line below the value
            // baseline.
            canvas.drawText(unitText, centerX, (textHeight / 2) + centerY + spacing + descent, unitPaint);
        }
    }

    public final void setProgress(float value) {
        // Clamping keeps the sweep within one full turn; for example 150 becomes 100 and -5
        // becomes 0.
        float target = RangesKt.coerceIn(value, 0f, 100f);
        // Each call starts a new 600 ms animation from the current progress, so a call during an
        // animation starts from the value reached so far.
        ValueAnimator animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(600);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }
}
