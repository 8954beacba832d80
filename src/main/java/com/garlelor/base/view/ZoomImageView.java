package com.garlelor.base.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.zoom.ZoomGestureListener;

/**
 * An image shown at the width of the view that a double tap zooms to twice that and back
 * (ZoomGestureListener, ZoomAnimator); a single tap goes to clickListener. The PDF reader shows its
 * pages in it.
 */
public class ZoomImageView extends AppCompatImageView {
    public final Matrix scaleMatrix = new Matrix();
    public boolean isAutoScaling;
    public float initScale = 1f;
    public float midScale = 2f;
    public float maxScale = 4f;
    public View.OnClickListener clickListener;
    private final GestureDetector gestures;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestures = new GestureDetector(context, new ZoomGestureListener(this));
    }

    /** The horizontal scale of the view's matrix, which zooms both ways alike. */
    public static float getScale(ZoomImageView view) {
        float[] values = new float[9];
        view.scaleMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        fit();
    }

    /** Scales the image to the view's width; double and four times that are the zoom steps. */
    private void fit() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        initScale = (float) getWidth() / drawable.getIntrinsicWidth();
        midScale = initScale * 2;
        maxScale = initScale * 4;
        scaleMatrix.setScale(initScale, initScale);
        setImageMatrix(scaleMatrix);
    }

    /** Keeps the image over the view: no gap at an edge while it is larger, centred while smaller. */
    public void checkBorderAndCenter() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        scaleMatrix.mapRect(rect);
        scaleMatrix.postTranslate(shift(rect.left, rect.right, getWidth()), shift(rect.top, rect.bottom, getHeight()));
    }

    private static float shift(float start, float end, int size) {
        if (end - start < size) {
            return size / 2f - (start + end) / 2f;
        }
        return start > 0 ? -start : end < size ? size - end : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
