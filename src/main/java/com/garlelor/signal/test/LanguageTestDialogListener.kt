/*
 * Handles a CustomDialog's bottom buttons: the negative button dismisses a non-null dialog, and
 * the positive button throws a NullPointerException.
 */
package com.garlelor.signal.test

import android.app.Dialog

import com.garlelor.base.dialog.CustomDialog

class LanguageTestDialogListener : CustomDialog.OnClickBottomListener {

    override fun onNegativeClick(dialog: Dialog?) {
        dialog?.dismiss()
    }

    override fun onPositiveClick(dialog: Dialog?) {
        throw NullPointerException()

    }

}
