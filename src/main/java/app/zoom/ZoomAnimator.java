/*
 * Animates a ZoomImageView toward a target scale one step per frame. Each run multiplies the
 * view's shared scaleMatrix by a fixed factor about the pivot, keeps the image bounded and reposts
 * itself every 16 ms. Once the target is reached or passed, it applies the exact remaining ratio
 * and clears isAutoScaling.
 */
package app.zoom;

import android.graphics.Matrix;

import com.garlelor.base.view.ZoomImageView;

public final class ZoomAnimator implements Runnable {

    static final int DEFAULT_TIME = 16;

    public final ZoomImageView view;
    public final float targetScale;
    public final float pivotX;
    public final float pivotY;
    public final float scaleFactor;

    public ZoomAnimator(ZoomImageView view, float targetScale, float pivotX, float pivotY) {
        this.view = view;
        this.targetScale = targetScale;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        // The step is 7% up when the current scale is below the target, otherwise 7% down.
        if (ZoomImageView.getScale(view) < targetScale) {
            scaleFactor = 1.07f;
        } else {
            scaleFactor = 0.93f;
        }
    }

    @Override
    public final void run() {
        Matrix matrix = view.scaleMatrix;
        matrix.postScale(scaleFactor, scaleFactor, pivotX, pivotY);
        view.checkBorderAndCenter();
        view.setImageMatrix(matrix);
        float afterScale = ZoomImageView.getScale(view);
        // The loop continues only while the scale is still short of the target in the direction of
        // travel.
        if ((scaleFactor > 1f && afterScale < targetScale) || (scaleFactor < 1f && afterScale > targetScale)) {
            view.postDelayed(this, DEFAULT_TIME);
        } else {
            // snap exactly onto the target scale
            float factor = targetScale / afterScale;
            matrix.postScale(factor, factor, pivotX, pivotY);
            view.checkBorderAndCenter();
            view.setImageMatrix(matrix);
            view.isAutoScaling = false;
        }

    }
}
