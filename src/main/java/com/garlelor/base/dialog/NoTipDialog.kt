/*
 * An AlertDialog with a custom layout holding a title, a message, confirm and cancel buttons, and
 * a checkbox. onCreate loads the layout, stores the views in public nullable fields, fills them
 * through updateViews, and gives the two buttons and the checkbox separate NoTipClickListener
 * instances. show() runs updateViews again after the base show. Every branch in updateViews tests
 * TextUtils.isEmpty(null), which returns true. As a result, the title is hidden, the message is
 * left as the layout has it, and the buttons show the confirm and cancel string resources.
 */
package com.garlelor.base.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton

/**
 * Theme id 0 makes AlertDialog resolve its theme from the context's alert dialog theme attribute.
 */
class NoTipDialog(context: Context) :
    AlertDialog(context, 0) {
    var confirmButton: AppCompatButton? = null

    var cancelButton: AppCompatButton? = null

    var checkBox: CheckBox? = null

    /**
     * Each view is reached through ?.apply, so nothing happens for a view that is still null
     * before onCreate or that is missing from the layout.
     */
    private fun updateViews() {
        titleView?.apply {
            if (!TextUtils.isEmpty(null)) {
                this.text = null
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }

        messageView?.apply {
            if (!TextUtils.isEmpty(null)) {
                this.text = null
            }
        }

        confirmButton?.apply {
            if (!TextUtils.isEmpty(null)) {
                this.text = null
            } else {
                this.text = context.resources.getString(com.garlelor.base.R.string.confirm)
            }
        }

        cancelButton?.apply {
            if (!TextUtils.isEmpty(null)) {
                this.text = null
            } else {
                this.text = context.resources.getString(com.garlelor.base.R.string.cancel)
            }
            // The cancel button is forced visible on every update, whatever the layout declares.
            this.visibility = View.VISIBLE
        }
    }

    /**
     * findViewById returns null for ids the layout lacks, and the fields are nullable so that
     * later ?. calls skip them.
     */
    @SuppressLint("MissingInflatedId")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.garlelor.base.R.layout.common_dialog_no_tip)
        titleView = findViewById(com.garlelor.base.R.id.dialog_title)
        messageView = findViewById(com.garlelor.base.R.id.dialog_message)
        cancelButton = findViewById(com.garlelor.base.R.id.btn_cancel)
        confirmButton = findViewById(com.garlelor.base.R.id.btn_positive)
        checkBox = findViewById(com.garlelor.base.R.id.cb_no_tip)

        // Must run after the lookups above, because it works only through the fields they assign.
        updateViews()
        confirmButton?.setOnClickListener(NoTipClickListener(this))
        cancelButton?.setOnClickListener(NoTipClickListener(this))
        checkBox?.setOnClickListener(NoTipClickListener(this))
    }

    /**
     * The view fields are declared here but assigned only in onCreate, so they stay null until the
     * dialog is first created.
     */
    var titleView: TextView? = null

    var messageView: TextView? = null


    override fun show() {
        super.show()
        // The base show creates the dialog on first use, so the view fields are set by this point.
        // On the first show, updateViews runs twice.
        updateViews()
    }

    companion object {

        const val MODE_NONE: Int = 0
    }

    interface OnClickTipBottomListener {
    }
}
