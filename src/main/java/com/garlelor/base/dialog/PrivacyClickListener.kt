package com.garlelor.base.dialog

import android.view.View

/** The privacy dialog's buttons: kind 0 disagrees, kind 1 agrees; the host decides what follows. */
class PrivacyClickListener(private val dialog: PrivacyDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val listener = dialog.privacyCheck ?: return
        if (kind == 1) listener.onPositiveClick(dialog.dialog) else listener.onNegativeClick(dialog.dialog)
    }
}
