/*
 * Shows dialog_share_copy in a fragment-managed dialog, leaving the texts and both buttons to
 * ShareCopyDialogNormal.bind with dismiss as the closing action.
 */
package com.garlelor.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.garlelor.base.R

/** A title and a text, with buttons to copy or share the text. */
class ShareCopyDialogFragment : DialogFragment() {
    /**
     * Read when the view is created, so set both before showing; a recreated fragment starts with
     * them null.
     */
    var title: String? = null
    var content: String? = null

    override fun getTheme(): Int = R.style.data_share_dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_share_copy, container, false).also {
            ShareCopyDialogNormal.bind(it, title, content) { dismiss() }
        }
}
