package com.garlelor.base.dialog

import android.view.View

/**
 * Marks the tapped choice of the mode sheet (`mode`: 0 dark, 1 light, 2 follow the system) and
 * unmarks the other two; the confirm button applies the marked one.
 */
class ModeSelectClickListener(
    private val clicked: View,
    private val other1: View,
    private val other2: View,
    fragment: ModeSelectFragment,
    mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        clicked.isSelected = true
        other1.isSelected = false
        other2.isSelected = false
    }
}
