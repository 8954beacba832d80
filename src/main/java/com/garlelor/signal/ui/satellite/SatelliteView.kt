package com.garlelor.signal.ui.satellite

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.garlelor.signal.R

/** The satellites used in the fix as a row of bars: one filled bar each, out of twelve. */
class SatelliteView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var used = 0
    private val onPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.teal_700) }
    private val offPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.color_divider) }

    fun setSatellites(usedCount: Int) {
        used = usedCount
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val slot = width / BARS.toFloat()
        for (i in 0 until BARS) {
            val top = height * (1 - (i + 1f) / BARS)
            canvas.drawRect(i * slot + slot * 0.15f, top, (i + 1) * slot - slot * 0.15f, height.toFloat(), if (i < used) onPaint else offPaint)
        }
    }

    private companion object {
        const val BARS = 12
    }
}
