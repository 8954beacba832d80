/*
 * An EditText that stores a single EditBack callback given through setCallback; EditBack declares
 * no methods.
 */
package com.garlelor.base.view

import androidx.appcompat.widget.AppCompatEditText
import android.content.Context
import android.util.AttributeSet

class MaxMinNumberEdit constructor(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    private var callback: EditBack? = null

    interface EditBack {

    }

    fun setCallback(callback: EditBack) {
        this.callback = callback
    }
}
