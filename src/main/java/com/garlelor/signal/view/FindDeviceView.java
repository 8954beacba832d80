/*
 * Draws a compass dial that turns with the device heading and overlays a translucent wedge and an
 * icon pointing toward a ranging target. Accelerometer and magnetometer events are low-pass
 * filtered into the shared gravity and geomagnetic arrays. A self-posting Runnable, started on
 * attach and removed on detach, turns those arrays into azimuth every 50 ms and redraws on large
 * heading changes. setRangResult combines each RSSI reading with the current azimuth in a
 * RangingState accumulator, derives targetAngle from it, and reports a status string id through
 * the callback. onMeasure computes every size that onDraw uses, so drawing relies on measurement
 * having run first.
 */
package com.garlelor.signal.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;

import compat.ColorCompat;

import com.garlelor.signal.R;

import app.locale.AppLocales;
import app.splitinstall.DebugFlags;
import app.splitinstall.MathUtil;

import ranging.RangingResult2;
import ranging.RangingState;
import ranging.Sample;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import callback.ResultCallback;

public final class FindDeviceView extends View implements SensorEventListener, Runnable {
    /**
     * Heading in degrees within [0, 360), written only by getMyDirection; onDraw uses it to rotate
     * the dial and setRangResult uses it to tag RSSI samples.
     */
    public float azimuth;
    public Bitmap bitmap;
    /**
     * Half the square side, used as both the x and the y of the dial centre because onMeasure
     * forces a square view.
     */
    public float center;
    public float innerRadius;
    public float radius;
    public float ringRadius;
    public float tickLength;
    /**
     * Direction to the target in dial degrees within [0, 360), or null while the accumulated
     * vector is still shorter than 5 and no wedge is drawn.
     */
    public Float targetAngle;
    public ResultCallback onResultCallback;
    /**
     * Taken from the result's distance, 50 when that is absent and 0 after a null result; onDraw
     * divides it by 100 and clamps it to [0.2, 1] to place the icon.
     */
    public double signalLevel;
    public final RangingState filter;
    /**
     * Heading that last triggered a redraw; new headings are compared against it for the 2-degree
     * threshold.
     */
    public float lastAzimuth;
    /**
     * Screen rotation in degrees, set only in onAttachedToWindow, so a rotation while attached is
     * not picked up until the view is reattached.
     */
    public float displayRotation;
    /**
     * Filtered sensor vectors; both start at zero and move toward real readings only gradually,
     * through onSensorChanged.
     */
    public final float[] gravity;
    public final float[] geomagnetic;
    public final Sensor accelerometer;
    public final Sensor magnetometer;
    public final SensorManager sensorManager;
    public final Paint strokePaint;
    public final Paint labelPaint;
    public final Paint needlePaint;
    public final Paint markerPaint;
    public final Paint tickPaint;
    public final Paint textPaint;
    public final Paint fillPaint;
    public final Paint arcPaint;
    public float markerBaseY;
    public float markerWidth;
    public float labelY;
    public float cardinalLabelY;
    public final Path path;
    public final RectF bitmapRect;
    /**
     * Weight kept by the old filtered value, so each new reading contributes 3 percent.
     */
    public final float smoothing;
    public final float[] rotationMatrix;
    public final float[] inclinationMatrix;

    /**
     * Builds the paints once and looks up the sensor service and default sensors; type 1 is the
     * accelerometer and type 2 the magnetic field sensor, and either stays null when missing.
     */
    public FindDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint = textPaint;
        this.filter = new RangingState();
        this.signalLevel = 50.0;
        Paint fillPaint = new Paint();
        fillPaint.setColor(ColorCompat.getColor(getContext(), R.color.view_bg2));
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setShadowLayer(20.0f, 0.0f, 0.0f, ColorCompat.getColor(getContext(), R.color.text_color));
        fillPaint.setAntiAlias(true);
        this.fillPaint = fillPaint;
        Paint labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(ColorCompat.getColor(getContext(), R.color.text_color));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        this.labelPaint = labelPaint;
        Paint tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(ColorCompat.getColor(getContext(), R.color.view_sub_color));
        this.tickPaint = tickPaint;
        Paint needlePaint = new Paint();
        needlePaint.setAntiAlias(true);
        needlePaint.setColor(ColorCompat.getColor(getContext(), R.color.text_color));
        this.needlePaint = needlePaint;
        this.markerPaint = new Paint();
        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(ColorCompat.getColor(getContext(), R.color.view_sub_color));
        strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint = strokePaint;
        Object systemService = getContext().getSystemService("sensor");
        this.sensorManager = (SensorManager) systemService;
        Sensor sensor = null;
        this.accelerometer = systemService != null ? ((SensorManager) systemService).getDefaultSensor(1) : null;
        this.magnetometer = systemService != null ? ((SensorManager) systemService).getDefaultSensor(2) : sensor;
        Paint arcPaint = new Paint(1);
        arcPaint.setColor(-16711936);
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setStrokeWidth(2.0f);
        arcPaint.setAlpha(70);
        this.arcPaint = arcPaint;
        this.path = new Path();
        this.bitmapRect = new RectF();
        this.smoothing = 0.97f;
        this.rotationMatrix = new float[9];
        this.inclinationMatrix = new float[9];
        this.gravity = new float[3];
        this.geomagnetic = new float[3];
    }

    // Updates the compass heading from the smoothed sensor readings; redraws only on changes above 2 degrees.
    private final void getMyDirection() {
        float[] gravity = this.gravity;
        float[] geomagnetic = this.geomagnetic;
        float[] rotationMatrix = this.rotationMatrix;
        // getRotationMatrix returns false when the two vectors cannot give an orientation, for
        // example while both are still near zero, and the heading then stays unchanged.
        if (SensorManager.getRotationMatrix(rotationMatrix, this.inclinationMatrix, gravity, geomagnetic)) {
            float[] orientation = new float[3];
            SensorManager.getOrientation(rotationMatrix, orientation);
            float degrees = (float) (Math.toDegrees(orientation[0]));
            // orientation[0] is in radians in [-pi, pi], so the degrees fall in [-180, 180];
            // adding 720 keeps the value positive before the modulo, so -90 becomes 630 % 360 =
            // 270.
            float heading = (720 + degrees) % 360;
            // The threshold is applied to the raw difference, so a move from 359 to 1 counts as
            // 358 and still redraws.
            boolean changed = ((double) Math.abs(heading - this.lastAzimuth)) > 2.0d;
            if (changed) {
                this.lastAzimuth = heading;
                this.azimuth = heading;
                invalidate();
            }
        }
    }

    public final ResultCallback getOnResultCallback() {
        return this.onResultCallback;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onAttachedToWindow() {
        float degrees;
        super.onAttachedToWindow();
        Display display = getDisplay();
        Integer rotation = display != null ? Integer.valueOf(display.getRotation()) : null;
        if (rotation == null || rotation.intValue() != 0) {
            if (rotation == null || rotation.intValue() != 1) {
                if (rotation == null || rotation.intValue() != 2) {
                    if (rotation == null || rotation.intValue() != 3) {
                        degrees = 0.0f;
                    } else {
                        degrees = 270.0f;
                    }
                } else {
                    degrees = 180.0f;
                }
            } else {
                degrees = 90.0f;
            }
        } else {
            degrees = 0.0f;
        }
        this.displayRotation = degrees;
        SensorManager sensorManager = this.sensorManager;
        Sensor accelerometer = this.accelerometer;
        // Sensors are registered at rate 3 (normal delay), and each is skipped on its own when
        // absent.
        if (!(accelerometer == null || sensorManager == null)) {
            sensorManager.registerListener(this, accelerometer, 3);
        }
        Sensor magnetometer = this.magnetometer;
        if (!(magnetometer == null || sensorManager == null)) {
            sensorManager.registerListener(this, magnetometer, 3);
        }
        // Starts the heading loop; run reschedules itself, so this single post keeps it going
        // until onDetachedFromWindow removes it.
        postDelayed(this, 100L);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Unregistering and removing the callback both matter: without removeCallbacks the run
        // loop would keep posting itself after detach.
        super.onDetachedFromWindow();
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        removeCallbacks(this);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        String label;
        int save;
        super.onDraw(canvas);
        float centerX = this.center;
        canvas.drawCircle(centerX, centerX, this.radius, this.fillPaint);
        float ringX = this.center;
        canvas.drawCircle(ringX, ringX, this.innerRadius, this.strokePaint);
        float thirdX = this.center;
        float inner = this.innerRadius;
        canvas.drawCircle(thirdX, thirdX, (inner * 1) / 3, this.strokePaint);
        float twoThirdsX = this.center;
        canvas.drawCircle(twoThirdsX, twoThirdsX, (inner * 2) / 3, this.strokePaint);
        // Turning by minus the heading keeps the dial's 0 mark on magnetic north; at azimuth 30
        // with no display rotation, N appears 30 degrees counter-clockwise of the top.
        canvas.rotate((-this.azimuth) - this.displayRotation, this.center, this.center);
        float lineX = this.center;
        float span = this.innerRadius;
        float left = lineX - span;
        float lineY = this.center;
        canvas.drawLine(left, lineY, lineY + span, lineY, this.strokePaint);
        float axisX = this.center;
        float axisTop = axisX - span;
        float axisCenter = this.center;
        canvas.drawLine(axisX, axisTop, axisX, span + axisCenter, this.strokePaint);
        // One tick per degree; every 10 degrees a long tick with a label or a cardinal marker.
        int degree = 0;
        while (true) {
            if (degree >= 360) {
                break;
            }
            // Odd degrees get a tick of tickLength; even degrees get double length, drawn with
            // needlePaint and a label or cardinal triangle on multiples of 10.
            if (degree % 2 == 0) {
                if (degree % 10 == 0) {
                    float cx = this.center;
                    float top = cx - this.ringRadius;
                    canvas.drawLine(cx, top, cx, (this.tickLength * 2) + top, this.needlePaint);
                    if (degree == 0) {
                        this.path.reset();
                        // The triangle hangs from the end of the long tick, with its base at
                        // markerBaseY and markerWidth wide.
                        float tipX = this.center;
                        this.path.moveTo(tipX, (tipX - this.ringRadius) + (this.tickLength * 2));
                        this.path.lineTo(tipX - (this.markerWidth / 2.0f), this.markerBaseY);
                        this.path.lineTo(tipX + (this.markerWidth / 2.0f), this.markerBaseY);
                        this.path.close();
                        this.markerPaint.setColor(-65536);
                        canvas.drawPath(this.path, this.markerPaint);
                        this.textPaint.setColor(-1);
                        canvas.drawText("N", this.center, this.cardinalLabelY, this.textPaint);
                    } else if (degree == 90) {
                        this.path.reset();
                        float tipX = this.center;
                        this.path.moveTo(tipX, (tipX - this.ringRadius) + (this.tickLength * 2));
                        this.path.lineTo(tipX - (this.markerWidth / 2.0f), this.markerBaseY);
                        this.path.lineTo(tipX + (this.markerWidth / 2.0f), this.markerBaseY);
                        this.path.close();
                        this.markerPaint.setColor(-7829368);
                        canvas.drawPath(this.path, this.markerPaint);
                        this.textPaint.setColor(-1);
                        canvas.drawText("E", this.center, this.cardinalLabelY, this.textPaint);
                    } else if (degree == 180) {
                        this.path.reset();
                        float tipX = this.center;
                        this.path.moveTo(tipX, (tipX - this.ringRadius) + (this.tickLength * 2));
                        this.path.lineTo(tipX - (this.markerWidth / 2.0f), this.markerBaseY);
                        this.path.lineTo(tipX + (this.markerWidth / 2.0f), this.markerBaseY);
                        this.path.close();
                        this.markerPaint.setColor(-16776961);
                        canvas.drawPath(this.path, this.markerPaint);
                        this.textPaint.setColor(-1);
                        canvas.drawText("S", this.center, this.cardinalLabelY, this.textPaint);
                    } else if (degree != 270) {
                        // The number is formatted in the app locale when the flag is set,
                        // otherwise in English digits.
                        if (DebugFlags.useAppLocale) {
                            Locale appLocale = AppLocales.appLocale;
                            label = String.format(AppLocales.getAppLocale(), "%d", Arrays.copyOf(new Object[]{Integer.valueOf(degree)}, 1));
                        } else {
                            label = String.format(Locale.ENGLISH, "%d", Arrays.copyOf(new Object[]{Integer.valueOf(degree)}, 1));
                        }
                        canvas.drawText(label, this.center, this.labelY, this.labelPaint);
                    } else {
                        this.path.reset();
                        float tipX = this.center;
                        this.path.moveTo(tipX, (tipX - this.ringRadius) + (this.tickLength * 2));
                        this.path.lineTo(tipX - (this.markerWidth / 2.0f), this.markerBaseY);
                        this.path.lineTo(tipX + (this.markerWidth / 2.0f), this.markerBaseY);
                        this.path.close();
                        this.markerPaint.setColor(-7829368);
                        canvas.drawPath(this.path, this.markerPaint);
                        this.textPaint.setColor(-1);
                        canvas.drawText("W", this.center, this.cardinalLabelY, this.textPaint);
                    }
                } else {
                    float tickX = this.center;
                    float tickTop = tickX - this.ringRadius;
                    canvas.drawLine(tickX, tickTop, tickX, (this.tickLength * 2) + tickTop, this.tickPaint);
                }
            } else {
                float tickX = this.center;
                float tickTop = tickX - this.ringRadius;
                canvas.drawLine(tickX, tickTop, tickX, tickTop + this.tickLength, this.tickPaint);
            }
            float pivotX = this.center;
            // Each step rotates the canvas one more degree, so every tick is drawn at the top;
            // after 360 steps the net rotation is back to the heading rotation used for the
            // target.
            canvas.rotate(1.0f, pivotX, pivotX);
            degree += 1;
        }
        Float target = this.targetAngle;
        if (target != null) {
            float angle = target.floatValue();
            double level = this.signalLevel;
            RectF bitmapRect = this.bitmapRect;
            float width = getWidth() * 0.4f;
            // The icon's distance from the centre is 40 percent of the view width scaled by the
            // clamped level; level 50 on a 1000 px view gives 0.5 * 400 = 200 px, and level 10
            // clamps to 0.2, giving 80 px.
            double distance = MathUtil.coerceIn(level / 100.0d, 0.2d, 1.0d) * width;
            float arcX = this.center;
            float arcRadius = this.innerRadius;
            RectF arcRect = new RectF(arcX - arcRadius, arcX - arcRadius, arcX + arcRadius, arcX + arcRadius);
            int outerSave = canvas.save();
            // drawArc angle 0 and the icon offset both point along +x, at 3 o'clock, while dial
            // angles count from the top, so 90 is subtracted to bring angle 0 to 12 o'clock.
            float rotation = angle - 90.0f;
            try {
                float pivot = this.center;
                canvas.rotate(rotation, pivot, pivot);
                float startAngle = (float) (-20.0d);
                float halfSweep = (float) 20.0d;
                // Sweeps 40 degrees from -20 with useCenter true, giving a wedge centred on the
                // target direction.
                canvas.drawArc(arcRect, startAngle, halfSweep * 2, true, this.arcPaint);
                Bitmap bitmap = this.bitmap;
                if (bitmap != null) {
                    // The icon is 5 percent of the canvas width, centred on the point at distance
                    // along the wedge axis, and turned 90 degrees about its own centre.
                    float iconSize = canvas.getWidth() * 0.05f;
                    float offsetX = (float) distance;
                    float cy = this.center;
                    float iconX = offsetX + cy;
                    float half = iconSize / 2.0f;
                    float iconLeft = iconX - half;
                    float iconTop = cy - half;
                    bitmapRect.set(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize);
                    save = canvas.save();
                    try {
                        canvas.rotate(90.0f, iconX, cy);
                        canvas.drawBitmap(bitmap, null, bitmapRect, null);
                    } finally {
                        // Restoring to the saved counts in finally keeps the canvas save stack
                        // balanced even if drawing throws.
                        canvas.restoreToCount(save);
                    }
                }
            } finally {
                canvas.restoreToCount(outerSave);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is made square; a side measured as zero falls back to the other side, otherwise
        // the smaller one is used.
        int size;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        if (measuredHeight == 0) {
            size = measuredWidth;
        } else if (measuredWidth == 0) {
            size = measuredHeight;
        } else {
            size = Math.min(measuredWidth, measuredHeight);
        }
        float half = ((float) size) / 2.0f;
        this.center = half;
        this.radius = (9.5f * half) / 10;
        this.ringRadius = (9.2f * half) / 10;
        // Every size is given for a 1000 px dial and scaled; at size 800: half 400, radius 380,
        // ringRadius 368, scale 0.8, tickLength 4, innerRadius 368 - 52 = 316, labelY 64,
        // markerBaseY 80, cardinalLabelY 76.
        float scale = ((float) size) / 1000.0f;
        float textSize = 30 * scale;
        float strokeWidth = 3 * scale;
        this.tickPaint.setStrokeWidth(strokeWidth);
        this.needlePaint.setStrokeWidth(strokeWidth);
        this.labelPaint.setTextSize(25 * scale);
        this.tickLength = 5 * scale;
        this.labelY = (half - this.ringRadius) + (40 * scale);
        this.markerBaseY = (half - this.ringRadius) + (60 * scale);
        this.markerWidth = 50 * scale;
        this.markerPaint.setTextSize(scale * 35);
        this.cardinalLabelY = (this.center - this.ringRadius) + (55 * scale);
        this.innerRadius = this.ringRadius - (scale * 65);
        this.textPaint.setTextSize(textSize);
        setMeasuredDimension(size, size);
    }

    // Low-pass filters accelerometer and magnetometer readings.
    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Each axis follows new = 0.97 * old + 0.03 * reading; with a steady reading of 9.8 the
        // value is 0.294 after one event and about 95 percent of 9.8 after 100 events. Null events
        // are ignored.
        if (event != null) {
            if (event.sensor.getType() == 1) {
                float[] gravity = this.gravity;
                float smoothing = this.smoothing;
                gravity[0] = (gravity[0] * smoothing) + ((1 - smoothing) * event.values[0]);
                gravity[1] = (gravity[1] * smoothing) + ((1 - smoothing) * event.values[1]);
                gravity[2] = (smoothing * gravity[2]) + ((1 - smoothing) * event.values[2]);
            }
            if (event.sensor.getType() == 2) {
                float[] geomagnetic = this.geomagnetic;
                float smoothing = this.smoothing;
                geomagnetic[0] = (geomagnetic[0] * smoothing) + ((1 - smoothing) * event.values[0]);
                geomagnetic[1] = (geomagnetic[1] * smoothing) + ((1 - smoothing) * event.values[1]);
                geomagnetic[2] = (smoothing * geomagnetic[2]) + ((1 - smoothing) * event.values[2]);
            }
        }
    }

    @Override
    public final void run() {
        // Polls the filtered vectors about 20 times a second, whatever rate the sensors deliver
        // at.
        this.getMyDirection();
        this.postDelayed(this, 50L);
    }

    public final void setBitmap(Bitmap value) {
        // The bitmap is drawn only while targetAngle is non-null.
        this.bitmap = value;
    }

    public final void setOnResultCallback(ResultCallback value) {
        // The callback receives string resource ids describing the ranging state.
        this.onResultCallback = value;
    }

    public final void setRangResult(RangingResult2 result) {
        double sum = 0.0;
        // A null result clears the target, zeroes the level, redraws and reports the disconnected
        // string.
        if (result == null) {
            this.targetAngle = null;
            this.signalLevel = 0.0;
            this.invalidate();
            ResultCallback callback = this.onResultCallback;
            if (callback != null) {
                callback.onResult(R.string.wifi_sate_disconnected);
                return;
            }
            return;
        }
        Double distance = result.distance;
        Float angle = null;
        int rssi = result.rssi;
        this.signalLevel = distance != null ? distance.doubleValue() : 50.0;
        float azimuth = this.azimuth;
        RangingState filter = this.filter;
        ArrayList history = filter.history;
        long now = System.currentTimeMillis();
        // Samples arriving sooner than minInterval after the last accepted one skip accumulation,
        // but the angle below is still recomputed from the existing vector.
        if (now - filter.lastTime >= filter.minInterval) {
            ArrayList recent = filter.rssiWindow;
            recent.add(Integer.valueOf(rssi));
            // The window keeps at most windowSize readings and drops the oldest; the integer mean
            // is truncated, and an empty window gives NaN, which the int cast turns into 0.
            if (recent.size() > filter.windowSize) {
                recent.remove(0);
            }
            int size = recent.size();
            int count = 0;
            int index = 0;
            while (index < size) {
                Object value = recent.get(index);
                index++;
                sum += (double) ((Number) value).intValue();
                if (++count < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
            int average = (int) (count == 0 ? Double.NaN : sum / count);
            // Heading change since the last sample, normalized to [-180, 180].
            float full = 360;
            // Java's % keeps the dividend's sign, so the raw difference lies in (-360, 360) and
            // the two checks fold it into [-180, 180]; with azimuth 10 and offset 350, -340
            // becomes 20.
            float delta = (azimuth - filter.offset) % full;
            if (delta > 180.0f) {
                delta -= full;
            }
            if (delta < -180.0f) {
                delta += full;
            }
            if (Math.abs(delta) >= filter.minAngleChange) {
                int lastRssi = filter.lastRssi;
                // The vector is updated only when the device turned at least minAngleChange, the
                // previous average is above -100 and the mean RSSI changed by at least
                // filter.responders.
                if (lastRssi > -100) {
                    int change = average - lastRssi;
                    if (Math.abs(change) >= filter.responders) {
                        // Push the direction vector toward the mid heading, weighted by the signal change.
                        double radians = Math.toRadians(((delta / 2 + filter.offset) % full + full) % full);
                        double cos = Math.cos(radians);
                        double sin = Math.sin(radians);
                        double x = filter.x;
                        // A rising signal adds a vector of length change toward the mid heading,
                        // and a falling one subtracts one of the same size, so repeated samples
                        // build toward the stronger side.
                        if (change > 0) {
                            double weight = change;
                            filter.x = cos * weight + x;
                            filter.y = sin * weight + filter.y;
                        } else {
                            filter.x = x - cos * Math.abs(change);
                            filter.y -= sin * Math.abs(change);
                        }
                    }
                }
            }
            // These are updated for every accepted sample, whether or not the vector moved, so the
            // next delta and change are measured from this sample.
            filter.lastRssi = average;
            filter.offset = azimuth;
            filter.lastTime = now;
            history.add(new Sample(average, azimuth, now));
            // History keeps at most the latest 50 samples.
            if (history.size() > 50) {
                history.remove(0);
            }
        }
        double x = filter.x;
        double y = filter.y;
        // A direction is reported only once the vector length reaches 5; atan2 gives (-180, 180],
        // so x = 0, y = -6 gives -90, wrapped to 270.
        if (!(Math.sqrt(y * y + x * x) < 5.0)) {
            float degrees = (float) Math.toDegrees(Math.atan2(filter.y, filter.x));
            float full = 360;
            angle = Float.valueOf(((degrees % full) + full) % full);
        }
        this.targetAngle = angle;
        ResultCallback callback = this.onResultCallback;
        // No direction asks the user to move the device; a direction reports that the location is
        // being calculated.
        if (angle == null) {
            if (callback != null) {
                callback.onResult(R.string.please_move_device);
            }
        } else if (callback != null) {
            callback.onResult(R.string.cal_location_device);
        }
        this.invalidate();
    }
}
