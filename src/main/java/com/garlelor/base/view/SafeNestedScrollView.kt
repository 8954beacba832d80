package com.garlelor.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/** The scroll view of the app's screens and sheets. */
class SafeNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs)
