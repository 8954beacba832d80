package com.garlelor.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/** A NestedScrollView that ignores the touch events a detached or mid-layout child makes it throw on. */
class SafeNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        runCatching { super.onInterceptTouchEvent(ev) }.getOrDefault(false)
}
