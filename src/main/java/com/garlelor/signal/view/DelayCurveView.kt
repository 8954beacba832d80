package com.garlelor.signal.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.garlelor.signal.R

/**
 * The round-trip time of each hop of a trace as a line over the hop numbers in xAxisValues, one
 * every spacing pixels, scaled to maxDelay ms.
 */
class DelayCurveView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var maxCount = 10
    var maxDelay = 16f
    val xAxisValues = mutableListOf<Int>()
    val delayValues = mutableListOf<Float>()
    var spacing = dpToPx(30)

    private val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.view_sub_color)
        textSize = dpToPx(10).toFloat()
        textAlign = Paint.Align.CENTER
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.teal_700)
        strokeWidth = dpToPx(2).toFloat()
        style = Paint.Style.STROKE
    }
    private val path = Path()

    fun dpToPx(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = spacing * (maxOf(xAxisValues.size, maxCount) + 1)
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(dpToPx(120), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bottom = height - axisPaint.textSize * 1.5f
        canvas.drawLine(0f, bottom, width.toFloat(), bottom, axisPaint)
        xAxisValues.forEachIndexed { index, hop ->
            canvas.drawText(hop.toString(), spacing * (index + 1f), height - axisPaint.textSize / 3, axisPaint)
        }
        path.reset()
        delayValues.forEachIndexed { index, delay ->
            val x = spacing * (index + 1f)
            val y = bottom - bottom * 0.9f * (delay / maxDelay).coerceIn(0f, 1f)
            if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        canvas.drawPath(path, linePaint)
    }
}
