/*
 * Draws a line chart of one satellite's recent signal readings, with a dB-Hz scale on the left and
 * the newest reading at the right edge. addSignal appends readings to a bounded history.
 * Separately, once the view is attached, it re-posts itself on the main handler every second and
 * invalidates, so a new reading appears at most about a second late. Detaching removes the pending
 * callback, which ends the loop.
 */
package com.garlelor.signal.ui.satellite

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.View

import com.garlelor.base.utils.StringUtil
import com.garlelor.signal.utils.CanvasUtil

class SatelliteSignalTrendView(context: Context) : View(context), Runnable {


    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Also sets the horizontal step: the plot width is split into this many slots, so with 20 the
     * chart shows at most 20 points.
     */
    private var mHistoryMaxSize = 20
    private val horiSpaceText = 15f * resources.displayMetrics.density // 信号强度竖直方向居左间距
    private val chartHeight = 150f * resources.displayMetrics.density // 表格高度
    /**
     * Five equal rows, and each row stands for 20 dB-Hz in onDraw.
     */
    private val gridSpace = chartHeight / 5 // 表格横线间距
    private val levelUnitText = "dB-Hz"

    /**
     * 历史信号强度
     */
    private val signalHistory = ArrayList<Float>()


    /**
     * 左侧信号强度文字画笔
     */
    private val levelTextPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        flags = Paint.ANTI_ALIAS_FLAG
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
    }


    /** Adds the newest reading in dB-Hz; the oldest falls off once the chart is full. */
    fun addSignal(snr: Float) {
        signalHistory.add(snr)
        // Removes one reading at a time, so the list stays at mHistoryMaxSize as long as every
        // reading comes through here.
        if (signalHistory.size > mHistoryMaxSize) signalHistory.removeAt(0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mHandler.post(this)
    }


    override fun run() {
        // Re-posting before invalidating keeps the one-second cycle going until
        // onDetachedFromWindow removes the callback.
        mHandler.postDelayed(this, 1000L)
        invalidate()
    }


    /**
     * 高度为表格高度加上下间距，宽度使用父布局给出的宽度
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height ignores heightMeasureSpec: it is the chart height plus one text margin above
        // and one below.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            (2 * horiSpaceText + chartHeight).toInt()
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mHandler.removeCallbacks(this)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width - horiSpaceText
        val rightHoriSpace = horiSpaceText / 2 // 绘制表格文字 的方格中宽度的一半
        val bottomY = horiSpaceText + chartHeight

        canvas.drawText(levelUnitText, rightHoriSpace, horiSpaceText, levelTextPaint)

        // 画竖直方向的线
        canvas.drawLine(horiSpaceText, horiSpaceText, horiSpaceText, bottomY, levelTextPaint)
        canvas.drawLine(horiSpaceText, bottomY, w, bottomY, levelTextPaint)
        canvas.drawText("s", horiSpaceText, bottomY + 5f, levelTextPaint)

        // 画表格内部横线
        for (i in 0 until 5) {
            // Row i sits i*gridSpace above the bottom axis, raised a further half margin. Its
            // label is i*20, giving 0, 20, 40, 60 and 80.
            val gridHeight = bottomY - i * gridSpace - rightHoriSpace
            canvas.drawLine(horiSpaceText, gridHeight, w, gridHeight, levelTextPaint)
            val rightText = StringUtil.formatOne(i * 20, "%d")
            canvas.drawText(rightText, rightHoriSpace, gridHeight + CanvasUtil.getTextHeight(levelTextPaint, rightText) / 2, levelTextPaint)
        }

        // 从最新的信号开始向左绘制折线
        val timeSpace = (width - horiSpaceText) / mHistoryMaxSize
        // The newest reading is plotted at the right edge, and each older one sits timeSpace
        // further left.
        var x = width - horiSpaceText
        var lastY = 0f
        for (index in signalHistory.indices.reversed()) {
            // Uses the same scale as the grid labels. For example, a reading of 40 lands at
            // bottomY - 2*gridSpace - rightHoriSpace, exactly on the 40 line. Readings above 80
            // are drawn above the top grid line.
            val y = bottomY - signalHistory[index] / 20 * gridSpace - rightHoriSpace
            // The newest point has no neighbour to its right, so no segment is drawn for it. Every
            // other point is joined to the point plotted just to its right.
            if (index < signalHistory.size - 1) {
                canvas.drawLine(x + timeSpace, lastY, x, y, levelTextPaint)
            }
            lastY = y
            x -= timeSpace
        }
    }
}
