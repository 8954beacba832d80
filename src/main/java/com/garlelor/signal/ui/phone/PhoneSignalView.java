/*
 * Draws a signal-strength gauge: a 260-degree gradient arc, 101 ticks labelled from -120 to -20
 * dBm, a numeric readout and a needle. onMeasure derives center, unit and radius from the width,
 * and onDraw reads them, so a measure pass must come before any draw. setDbm animates the shared
 * dbm field over 500 ms, and each frame stores the value and invalidates so onDraw repaints.
 * setSignalType rebuilds the gradient stop positions from the type's thresholds.
 */
package com.garlelor.signal.ui.phone;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garlelor.signal.R;
import com.garlelor.signal.utils.SignalLevelUtil;

import java.util.Arrays;

public final class PhoneSignalView extends View {
    public static final int ZERO;
    /**
     * Stop colours shared by the arc's sweep gradient and the needle's linear gradient, in red,
     * yellow, green order to match postions.
     */
    public final int[] colors;
    /**
     * Stop fractions of the full 360-degree sweep, one per entry in colors; setPostions replaces
     * the array as given.
     */
    public float[] postions;
    /**
     * Starts at the bottom of the scale, so the first draw puts the needle at -130 degrees.
     */
    public float dbm = -120.0f;
    /**
     * One fiftieth of the width; for width 500 this gives unit 10, center 250 and radius 220.
     */
    public float unit;
    public float center;
    public float radius;
    public final Paint arcPaint = new Paint();
    public final Paint tickPaint = new Paint();
    public final Paint labelPaint = new Paint();
    public final Paint needlePaint = new Paint();
    public final Paint pivotPaint = new Paint();
    public final Paint ringPaint = new Paint();
    public final Paint unitPaint = new Paint();
    public final Paint valuePaint = new Paint();
    /**
     * Kept so a new setDbm can cancel the running animation before starting another.
     */
    private ValueAnimator animator;

    static {
        ZERO = 0;
    }

    public PhoneSignalView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.colors = new int[]{-65536, -256, -16711936};
        this.postions = new float[]{0.0f, 0.3f, 0.7f};
        this.tickPaint.setAntiAlias(true);
        this.tickPaint.setColor(-7829368);
        this.tickPaint.setStrokeWidth(3.0f);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setAntiAlias(true);
        this.arcPaint.setStrokeCap(Paint.Cap.ROUND);
        Paint line = new Paint();
        line.setColor(-7829368);
        line.setStrokeWidth(3.0f);
        this.labelPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_color));
        this.labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        this.needlePaint.setColor(-16711936);
        this.needlePaint.setAntiAlias(true);
        this.pivotPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        this.ringPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_divider));
        this.unitPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_color));
        this.unitPaint.setTextAlign(Paint.Align.CENTER);
        this.unitPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.valuePaint.setColor(ContextCompat.getColor(getContext(), R.color.text_color));
        this.valuePaint.setTextAlign(Paint.Align.CENTER);
        this.valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public final float[] getPostions() {
        return this.postions;
    }

    public final void setPostions(float[] fArr) {
        this.postions = fArr;
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int size = View.MeasureSpec.getSize(i);
        // Used as both x and y of the dial centre, so the circle sits width/2 from the top.
        this.center = size / 2.0f;
        float f = size / 50.0f;
        this.unit = f;
        this.radius = (size * 2.2f) / 5.0f;
        this.arcPaint.setStrokeWidth(f * 2);
        this.labelPaint.setTextSize(this.unit * 2);
        this.unitPaint.setTextSize(this.unit * 3);
        this.valuePaint.setTextSize(this.unit * 4.5f);
        // The width spec passes through unchanged, and the height becomes 2*radius, 0.88 of the
        // width (440 for width 500).
        setMeasuredDimension(i, (int) (this.radius * 2));
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }
        // Rebuilt on every draw so changes to colors or postions show up; the canvas rotation also
        // turns the shader, so fraction 0 lines up with the arc start.
        this.arcPaint.setShader(new SweepGradient(this.center, this.center, this.colors, this.postions));
        RectF rectF = new RectF(this.center - this.radius, this.center - this.radius, this.center + this.radius, this.center + this.radius);
        canvas.save();
        // A rotation of 140 degrees places the 260-degree arc from lower left, over the top, to
        // lower right, leaving a 100-degree gap at the bottom.
        canvas.rotate(140.0f, this.center, this.center);
        canvas.drawArc(rectF, 0.0f, 260.0f, false, this.arcPaint);
        canvas.restore();
        canvas.save();
        // -130 degrees from vertical is the arc's start angle, so the first tick lines up with it.
        canvas.rotate(-130.0f, this.center, this.center);
        // 100 steps of 2.6 degrees cover the 260-degree arc; every 10th tick is long and labelled
        // i-120 (0 gives -120, 100 gives -20), and every 5th is medium.
        for (int i = 0; i < 101; i++) {
            if (i % 5 == 0) {
                if (i % 10 == 0) {
                    // Ticks start two units inside the top of the circle, shifted 10 px outward,
                    // and grow inward by length.
                    canvas.drawLine(this.center, ((this.center - this.radius) + (this.unit * 2)) - 10.0f, this.center, ((this.center - this.radius) + (this.unit * 4)) - 10.0f, this.tickPaint);
                    String valueOf = String.valueOf(i - 120);
                    canvas.drawText(valueOf, this.center, ((this.center - this.radius) + (this.unit * 6)) - 10.0f, this.labelPaint);
                } else {
                    canvas.drawLine(this.center, ((this.center - this.radius) + (this.unit * 2)) - 10.0f, this.center, ((this.center - this.radius) + (this.unit * 3.5f)) - 10.0f, this.tickPaint);
                }
            } else {
                canvas.drawLine(this.center, ((this.center - this.radius) + (this.unit * 2)) - 10.0f, this.center, ((this.center - this.radius) + (this.unit * 3)) - 10.0f, this.tickPaint);
            }
            canvas.rotate(2.6f, this.center, this.center);
        }
        canvas.restore();
        canvas.drawCircle(this.center, this.center, this.unit * 4, this.ringPaint);
        canvas.drawText("dBm", this.center, (this.center - this.radius) + (this.unit * 12), this.unitPaint);
        // Formats with the default locale, so the decimal separator follows the device settings.
        String format = String.format("%.1f", Arrays.copyOf(new Object[]{this.dbm}, 1));
        canvas.drawText(format, this.center, (this.unit * 13) + this.center, this.valuePaint);
        // Null positions spread the colours evenly from just above the arc top down to the centre.
        this.needlePaint.setShader(new LinearGradient(this.center, (this.center - this.radius) - 20.0f, this.center, this.center, this.colors, (float[]) null, Shader.TileMode.CLAMP));
        // Needle angle: offset dBm value mapped onto the 260 degree scale starting at -130 degrees
        float offset = this.dbm + 120.0f;
        // Examples: -70 dBm gives an offset of 50 and 0 degrees, so the needle points straight up.
        // -20 dBm gives 130 degrees. Anything above -20 dBm pins the needle at 130, and anything
        // below -120 dBm pins it at -130.
        float needleAngle = offset > 100.0f ? 130.0f : offset < 0.0f ? -130.0f : ((offset / 100) * 260.0f) - 130.0f;
        canvas.save();
        canvas.rotate(needleAngle, this.center, this.center);
        Path path = new Path();
        // A four-point shape: a long tip toward the arc, one unit wide on each side at the centre,
        // and a tail two units below.
        path.moveTo(this.center, (this.center - this.radius) + this.unit);
        path.lineTo(this.center - this.unit, this.center);
        path.lineTo(this.center, (this.unit * 2) + this.center);
        path.lineTo(this.unit + this.center, this.center);
        canvas.drawPath(path, this.needlePaint);
        canvas.restore();
        // Drawn last so the pivot dot covers the needle's base.
        canvas.drawCircle(this.center, this.center, this.unit / 3, this.pivotPaint);
    }

    /**
     * The colours move to the type's level boundaries: red up to level 1, yellow at level 2 and
     * green from level 4. The scale runs from -120 to -20 dBm over 260 of the gradient's 360
     * degrees.
     */
    public final void setSignalType(String type) {
        // Indices 1, 2 and 4 are read, so the returned array needs at least five entries.
        float[] thresholds = SignalLevelUtil.INSTANCE.getThresholds(type);
        this.postions = new float[]{sweepFraction(thresholds[1]), sweepFraction(thresholds[2]), sweepFraction(thresholds[4])};
        invalidate();
    }

    /**
     * Maps dBm to a sweep fraction: -100 dBm gives 20/100 of 260/360, about 0.144, and the clamp
     * keeps stops on the arc.
     */
    private static float sweepFraction(float dbm) {
        return Math.max(0.0f, Math.min(100.0f, dbm + 120.0f)) / 100.0f * (260.0f / 360.0f);
    }

    public final void setDbm(float f) {
        if (this.animator != null) {
            this.animator.cancel();
        }
        // Checked after the cancel, so a cancelled animation leaves dbm at its midway value and
        // any new one starts from there.
        if (this.dbm == f) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(this.dbm, f);
        animator.setDuration(500L);
        animator.addUpdateListener(animation -> updateDbm(this, animation));
        this.animator = animator;
        animator.start();
    }

    private static void updateDbm(PhoneSignalView view, ValueAnimator animation) {
        Object animatedValue = animation.getAnimatedValue();
        // The cast holds because the animator came from ofFloat.
        view.dbm = ((Float) animatedValue).floatValue();
        view.invalidate();
    }
}
