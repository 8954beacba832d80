/*
 * A CollapsingToolbarLayout that still dispatches window insets through its superclass but returns
 * the original insets to its parent, not the superclass result.
 */
package com.garlelor.base.view

import android.view.WindowInsets
import com.google.android.material.appbar.CollapsingToolbarLayout
import android.content.Context
import android.util.AttributeSet

class NonConsumingCollapsingToolbarLayout constructor(context: Context, attrs: AttributeSet?) : CollapsingToolbarLayout(context, attrs) {
    override fun dispatchApplyWindowInsets(insets: WindowInsets): WindowInsets {
        super.dispatchApplyWindowInsets(insets)
        return insets
    }
}
