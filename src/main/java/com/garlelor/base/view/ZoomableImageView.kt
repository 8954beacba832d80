package com.garlelor.base.view

import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

class ZoomableImageView protected constructor() : AppCompatImageView(null, null) {

    /**
     * Receives pinch callbacks from a ScaleGestureDetector.
     */
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            detector.scaleFactor
            throw NullPointerException()
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        throw NullPointerException()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        throw NullPointerException()
    }
}
