/*
 * Draws a gauge that maps pressure / 1000 onto a 0.0 to 3.0 dial spread over 260 degrees, with a
 * gradient arc, 31 ticks, a needle, a hub and a centred reading. onMeasure derives every size from
 * the width alone and builds arcRect and both shaders, so it must run before onDraw. Setting
 * pressure only schedules a redraw.
 */
package com.garlelor.signal.ui.sensor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.Typeface
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.withRotation

import com.garlelor.base.utils.StringUtil
import com.garlelor.signal.R

@SuppressLint("CustomViewStyleable")
class PressureView(context: Context) : View(context) {

    /**
     * Equal values return early, so a repeated reading costs no invalidate or redraw.
     */
    var pressure: Float = 0f
        set(value) {
            if (value == field) return
            field = value
            invalidate()
        }

    private var centerX = 0f
    private var radius = 0f
    private lateinit var arcRect: RectF
    private var centerY = 0f
    private var scale = 0f

    private val circlePaint = Paint()
    private val arcPaint = Paint()
    private val tickPaint = Paint()
    private val needlePaint = Paint()
    private val tickTextPaint = Paint()
    private val valuePaint = Paint()
    private val unitPaint = Paint()

    private val gradientColors = intArrayOf(Color.GREEN, Color.YELLOW, Color.RED)

    private val needlePath = Path()

    init {
        circlePaint.color = ContextCompat.getColor(context, R.color.navBarColor)
        arcPaint.style = Paint.Style.STROKE
        arcPaint.isAntiAlias = true

        arcPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        arcPaint.strokeCap = Paint.Cap.ROUND

        needlePaint.color = Color.GREEN
        needlePaint.isAntiAlias = true
        tickPaint.color = Color.GRAY

        tickTextPaint.isAntiAlias = true
        tickTextPaint.typeface = Typeface.DEFAULT_BOLD
        valuePaint.typeface = Typeface.DEFAULT_BOLD

        val tempColor = ContextCompat.getColor(context, com.garlelor.base.R.color.gray333333)
        tickTextPaint.color = tempColor
        valuePaint.color = tempColor
        unitPaint.color = tempColor
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = radius

        //仪表盘
        canvas.withRotation(90f, centerX, centerY) {
            // After the 90° rotation, start 50 and sweep 260 land on screen angles 140° through
            // 40° clockwise, so the 100° gap sits at the bottom. The sweep gradient rotates with
            // the canvas, which puts its seam in that gap, and the arc runs from green on the left
            // to red on the right.
            canvas.drawArc(arcRect, 50f, 260f, false, arcPaint)
        }

        //刻度

        canvas.withRotation(-130f, centerX, centerY) {
            // There are 31 ticks from -130° to +130°, and 260 / 30 = 8.666667° per step matches
            // the arc ends. The enclosing withRotation undoes the accumulated per-step rotations.
            for (i in 0..30) {
                // Every fifth tick is long and labelled i / 10, which gives 0.0 to 3.0 in steps of
                // 0.5.
                if (i % 5 == 0) {
                    canvas.drawLine(centerX, centerY - r + 2 * scale, centerX, centerY - r + 7 * scale, tickPaint)
                    val turc = StringUtil.formatOne(i / 10f, "%.1f")
                    // Shifting x left by half the measured text width centres the label on its
                    // tick.
                    val width: Float = centerX - Rect().apply { tickTextPaint.getTextBounds(turc, 0, turc.length, this) }.width() / 2
                    val height: Float = centerY - r + 13 * scale
                    canvas.drawText(turc, width, height, tickTextPaint)
                } else {
                    canvas.drawLine(centerX, centerY - r + 2 * scale, centerX, centerY - r + 4 * scale, tickPaint)
                }
                canvas.rotate(8.666667f, centerX, centerY)
            }
        }

        //指针
        val calculatedAngle = (pressure / 1000f * 260 / 3).takeUnless { it > 260 } ?: 260f
        // The angle is pressure / 1000 × 260 / 3, capped at 260, then offset by -130 to start at
        // the first tick. For example, pressure 1500 gives 130°, so the rotation is 0 and the
        // needle points straight up.
        val rotationAngle = calculatedAngle - 130f
        canvas.withRotation(rotationAngle, centerX, centerY) {
            // The needle is a kite from a tip 10 scale units inside the arc to 4 units below the
            // centre, 4 units wide. Its linear gradient spans the same vertical range.
            needlePath.reset()
            needlePath.moveTo(centerX, centerY - r + 10 * scale)
            needlePath.lineTo(centerX - 2 * scale, centerY)
            needlePath.lineTo(centerX, centerY + 4 * scale)
            needlePath.lineTo(centerX + 2 * scale, centerY)
            canvas.drawPath(needlePath, needlePaint)
        }

        //圆形
        canvas.drawCircle(centerX, centerY, scale, circlePaint)


        // 绘制数值
        val valueText = StringUtil.formatOne(pressure / 1000f, "%.2f")
        // The reading is drawn after the needle and hub, so it stays on top, 30 scale units below
        // the centre.
        val valueWidth = Rect().apply { valuePaint.getTextBounds(valueText, 0, valueText.length, this) }.width() / 2
        canvas.drawText(valueText, centerX - valueWidth, centerY + 30f * scale, valuePaint)

        // 绘制单位
        val unit = "kPa"
        val unitWidth = Rect().apply { unitPaint.getTextBounds(unit, 0, unit.length, this) }.width() / 2
        canvas.drawText(unit, centerX - unitWidth, centerY - r + 30f * scale, unitPaint)
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        centerX = widthSize / 2
        radius = widthSize * 4 / 10f
        // centerY is 1.05 × radius, which leaves a small margin above the arc. The height of 1.8 ×
        // radius crops the lower circle where the gap is. For a width of 1200: centerX 600, radius
        // 480, centerY 504, scale 10, height 864.
        centerY = radius * 2.1f / 2
        arcPaint.strokeWidth = widthSize / 40f
        scale = widthSize / 120f
        tickPaint.strokeWidth = scale / 3
        arcRect = RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius)

        arcPaint.shader = SweepGradient(centerX, centerY, gradientColors, null)

        needlePaint.shader = LinearGradient(centerX, centerY - radius + 10 * scale, centerX, centerY + 3 * scale, gradientColors, null, Shader.TileMode.CLAMP)

        tickTextPaint.textSize = scale * 6
        valuePaint.textSize = scale * 8
        unitPaint.textSize = scale * 5
        setMeasuredDimension(widthMeasureSpec, (1.8 * radius).toInt())
    }
}
