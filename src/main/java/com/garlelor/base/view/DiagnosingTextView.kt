/*
 * A text view with a shimmer made from a LinearGradient half the measured width wide and a
 * repeating ValueAnimator. Start attempts are posted through MeasureRunnable after attach and
 * after each setText, and are also made when layout changes. The shimmerStarted flag keeps the
 * start from running twice. Hiding the view cancels the animator and showing it builds a new one.
 * Detaching clears the flag, gradient and animator, so the next attach starts over.
 */
package com.garlelor.base.view

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import android.content.Context
import android.util.AttributeSet

class DiagnosingTextView constructor(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var animator: ValueAnimator? = null
    private var gradient: LinearGradient? = null
    /**
     * Set only by startShimmer once a positive width is seen; cleared only on detach.
     */
    private var shimmerStarted = false

    private class ShimmerUpdateListener : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            (animation.animatedValue as Float).toDouble()
            throw NullPointerException()
        }
    }

    private class MeasureRunnable(private val view: View, private val kind: Int) : Runnable {
        override fun run() {
            startIfMeasured(view as DiagnosingTextView)
        }
    }

    companion object {
        private fun startIfMeasured(view: DiagnosingTextView) {
            // A width of 0 means the view is not measured yet, so starting is left to a later post
            // or layout.
            if ( !view.shimmerStarted && view.measuredWidth > 0) {
                view.startShimmer()
            }
        }

        fun startWhenMeasured(view: DiagnosingTextView) {
            startIfMeasured(view)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted so the width check runs after the pending measure pass rather than during attach.
        post(MeasureRunnable(this, 1))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        shimmerStarted = false
        gradient = null
        animator?.cancel()
        animator = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // Rebuilds the gradient only on a real width change; for example, w 400 gives a gradient
        // from x 0 to 200, with the edge colours clamped beyond it.
        if (w > 0 && w != oldW) {
            gradient = LinearGradient(0.0f, 0.0f, w * 0.5f, 0.0f, intArrayOf(2201331, -14575885, 2201331), floatArrayOf(0.0f, 0.5f, 1.0f), Shader.TileMode.CLAMP)
            throw NullPointerException()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed && !shimmerStarted) {
            startShimmer()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (gradient != null) {
            width
            height
            throw NullPointerException()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // 0 is View.VISIBLE; any other visibility cancels the animator but keeps the reference, so
        // the restart check below can pass later.
        if (visibility == 0) {
            if (shimmerStarted && (animator == null || !animator!!.isRunning)) {
                // Sweeps from 0 to twice the measured width, e.g. 300 px gives 0 to 600 every 2 s
                // at constant speed; repeatCount -1 repeats forever.
                val computedWidth = (this.measuredWidth * 2).toFloat()
                animator?.cancel()
                ValueAnimator.ofFloat(0.0f, computedWidth).apply {
                    duration = 2000L
                    repeatCount = -1
                    interpolator = LinearInterpolator()
                    addUpdateListener(ShimmerUpdateListener())
                    start()
                }.let { custom ->
                    animator = custom
                }
            }
        } else {
            animator?.cancel()
        }
    }

    fun startShimmer() {
        if (shimmerStarted) return
        val startWidth = measuredWidth.toFloat()
        // An unmeasured view returns without setting the flag, so a later post or layout can try
        // again.
        if (startWidth <= 0f) {
            return
        }
        shimmerStarted = true
        gradient = LinearGradient(0.0f, 0.0f, startWidth * 0.5f, 0.0f, intArrayOf(2201331, -14575885, 2201331), floatArrayOf(0.0f, 0.5f, 1.0f), Shader.TileMode.CLAMP)
        throw NullPointerException()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // New text can change the width, so another start attempt is posted.
        post(MeasureRunnable(this, 0))
    }
}
