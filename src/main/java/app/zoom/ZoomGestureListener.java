/*
 * Turns a double tap on a ZoomImageView into an animated zoom and a confirmed single tap into a
 * call to the view's click listener. A double tap does nothing while isAutoScaling is set or the
 * scale is at or above maxScale. Otherwise it sets that flag, which ZoomAnimator clears on
 * finishing, so at most one zoom animation runs at a time.
 */
package app.zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.garlelor.base.view.ZoomImageView;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final ZoomImageView view;

    public ZoomGestureListener(ZoomImageView view) {
        this.view = view;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        if (!view.isAutoScaling && !(ZoomImageView.getScale(view) >= view.maxScale)) {
            view.isAutoScaling = true;
            float x = e.getX();
            float y = e.getY();
            // below the middle scale zoom in to it, otherwise zoom back out to the initial scale
            if (ZoomImageView.getScale(view) < view.midScale) {
                view.postDelayed(new ZoomAnimator(view, view.midScale, x, y), ZoomAnimator.DEFAULT_TIME);
            } else {
                view.postDelayed(new ZoomAnimator(view, view.initScale, x, y), ZoomAnimator.DEFAULT_TIME);
            }
        }

        // Returns true even when the tap is ignored, so the double tap is always consumed.
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        View.OnClickListener clickListener = view.clickListener;
        if (clickListener != null) {
            clickListener.onClick(view);
            return true;
        }

        // Returning false leaves the tap unhandled when no listener is set.
        return false;
    }
}
