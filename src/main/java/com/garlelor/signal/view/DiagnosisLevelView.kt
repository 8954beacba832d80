package com.garlelor.signal.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.garlelor.signal.R

/**
 * Four rising bars for a signal level of 0 to 4: the first `level` bars are filled in the level's
 * colour, the rest stay grey. Level -1 (no reading) leaves all four grey.
 */
class DiagnosisLevelView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val levelColors = intArrayOf(R.color.color_trend_4, R.color.color_trend_3, R.color.color_trend_2, R.color.color_trend_1)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bar = RectF()

    private var level = -1

    fun setLevel(value: Int) {
        level = value.coerceIn(-1, 4)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((48 * density).toInt(), widthMeasureSpec),
            resolveSize((32 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val gap = width / 16f
        val barWidth = (width - gap * 3) / 4
        for (i in 0 until 4) {
            paint.color = ContextCompat.getColor(
                context, if (i < level) levelColors[level - 1] else R.color.color_divider
            )
            val left = i * (barWidth + gap)
            bar.set(left, height * (3 - i) / 4f, left + barWidth, height.toFloat())
            canvas.drawRoundRect(bar, gap / 2, gap / 2, paint)
        }
    }
}
