package com.garlelor.base.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ActivityUtil {
    /** The activity a context belongs to, unwrapping ContextWrappers; null for other contexts. */
    fun getActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
