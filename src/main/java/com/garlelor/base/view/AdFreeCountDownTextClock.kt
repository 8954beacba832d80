/*
 * setEndTime stores an end moment in epoch milliseconds and runs tick at once. tick shows the
 * remaining whole seconds as minutes and seconds and reposts itself a second later until none are
 * left.
 */
package com.garlelor.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/** Counts down, once a second, to the end of the ad-free time; shows 00:00 when there is none. */
class AdFreeCountDownTextClock(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var endTime = 0L
    private val tick = object : Runnable {
        override fun run() {
            val left = ((endTime - System.currentTimeMillis()) / 1000).coerceAtLeast(0)
            // Minutes are not capped: 3725 seconds shows as "62:05".
            text = String.format(Locale.ENGLISH, "%02d:%02d", left / 60, left % 60)
            if (left > 0) postDelayed(this, 1000)
        }
    }

    fun setEndTime(millis: Long) {
        endTime = millis
        removeCallbacks(tick)
        tick.run()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
