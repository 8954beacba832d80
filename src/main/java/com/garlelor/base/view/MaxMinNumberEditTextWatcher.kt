/*
 * A TextWatcher that ignores the before-change and during-change callbacks and reacts only once
 * the text has changed.
 */
package com.garlelor.base.view

import android.text.Editable
import android.text.TextWatcher

class MaxMinNumberEditTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        throw NullPointerException()
    }

}
