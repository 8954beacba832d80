/*
 * Pads a content view by the system bar insets that its root view receives, for edge-to-edge
 * layouts.
 */
package com.garlelor.base.utils

import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

object EdgeUtils {
    /**
     * params@contentView - 根据目标布局是否有isClipToPadding的控件来确定是否设置
     * usage:EdgeUtils.applyInsetsPadding(findViewById(R.id.main), findViewById(R.id.contentViewId))
     */
    @JvmStatic
    fun applyInsetsPadding(rootView: View, contentView: View) {
        // With clipToPadding off, scrolling content draws under the bars, while the padding still
        // lets the first and last items scroll clear of them.
        if (contentView is RecyclerView) {
            contentView.clipToPadding = false
        }
        if (contentView is NestedScrollView) {
            contentView.clipToPadding = false
        }
        // Each inset dispatch sets the padding to the current bar sizes, replacing any padding
        // contentView had. The insets are returned unconsumed so children of rootView still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            contentView.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom,
            )
            insets
        }
    }
}
