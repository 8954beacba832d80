package com.garlelor.base.view

import androidx.appcompat.widget.AppCompatEditText

class MaxMinNumberEdit protected constructor() : AppCompatEditText(null, null) {
    /**
     * Null until setCallback is called; a later call replaces the earlier callback.
     */
    private var callback: EditBack? = null

    interface EditBack {

    }

    fun setCallback(callback: EditBack) {
        this.callback = callback
    }
}
