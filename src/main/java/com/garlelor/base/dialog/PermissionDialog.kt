/*
 * A framework AlertDialog with a custom layout, whose texts come from titleText and messageText
 * and whose button actions come from lambda properties. onCreate binds the views, applies any
 * non-null texts and sets click listeners that pass the dialog to the callbacks. The buttons do
 * not dismiss the dialog on their own; a callback must do that. show() reapplies the texts so that
 * values changed between shows appear.
 */
package com.garlelor.base.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.garlelor.base.R

class PermissionDialog(context: Context) : AlertDialog(context, R.style.Theme_App_SplashDialog) {
    var positiveButton: Button? = null
    var negativeButton: Button? = null
    var titleView: TextView? = null
    var messageView: TextView? = null

    var titleText: String? = null
    var messageText: String? = null
    /**
     * Callbacks are read when a click happens, so they can be assigned or replaced at any time
     * before the user taps.
     */
    var onPositiveClick: ((PermissionDialog) -> Unit)? = null
    var onNegativeClick: ((PermissionDialog) -> Unit)? = null
    private var cancelable: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_permission)
        positiveButton = findViewById(R.id.dialogPositiveButton)
        negativeButton = findViewById(R.id.dialogNegativeButton)
        titleView = findViewById(R.id.dialogTitle)
        messageView = findViewById(R.id.dialogMessage)

        // A null text leaves the layout's own text in place.
        titleText?.let {
            titleView?.text = it
        }

        messageText?.let {
            messageView?.text = it
        }

        setCancelable(cancelable)
        positiveButton?.setOnClickListener {
            onPositiveClick?.invoke(this)
        }

        negativeButton?.setOnClickListener {
            onNegativeClick?.invoke(this)
        }
    }

    override fun show() {
        super.show()
        // Views are null before the first onCreate, so on the first show the ?. calls skip them.
        // Values set after the dialog was created are applied here.
        titleText?.let {
            titleView?.text = it
        }
        messageText?.let {
            messageView?.text = it
        }
        setCancelable(cancelable)
    }
}
