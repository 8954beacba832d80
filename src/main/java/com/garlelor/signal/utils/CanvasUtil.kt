package com.garlelor.signal.utils

import android.graphics.Paint
import android.graphics.Rect

object CanvasUtil {
    /** The height of the text's bounds when drawn with the paint. */
    fun getTextHeight(paint: Paint, text: String): Float {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.height().toFloat()
    }
}
