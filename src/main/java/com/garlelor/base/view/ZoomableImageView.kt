/*
 * An image view with an inner ScaleGestureDetector listener that reads the detector's scale factor
 * on each scale step. It also overrides setImageDrawable and touch handling.
 */
package com.garlelor.base.view

import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import android.content.Context
import android.util.AttributeSet

class ZoomableImageView constructor(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /**
     * Declared inner so the listener can reach the enclosing view's members.
     */
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            detector.scaleFactor
            throw NullPointerException()
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // The superclass stores the drawable before this class's own handling runs.
        super.setImageDrawable(drawable)
        throw NullPointerException()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        throw NullPointerException()
    }
}
