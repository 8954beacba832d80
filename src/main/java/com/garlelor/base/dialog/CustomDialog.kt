/*
 * showDialog builds the fragment, fills bean and listener, and shows it under the tag
 * "custom_dialog". onCreateView then copies bean's texts onto dialog_custom_layout and routes each
 * button to the listener. Both fields are plain properties set before show, which is why onCreate
 * checks the listener.
 */
package com.garlelor.base.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.garlelor.base.R
import com.garlelor.base.beans.CustomDialogBean

/** A message with confirm and cancel; what each does is up to the listener. */
class CustomDialog : DialogFragment() {
    /**
     * Read only in onCreateView, so it must be set before the view is created; showDialog sets it
     * before show.
     */
    var bean: CustomDialogBean? = null
    var listener: OnClickBottomListener? = null

    /**
     * Each callback receives the fragment's dialog, which may be null. Neither button dismisses by
     * itself, so the listener decides whether the dialog closes.
     */
    interface OnClickBottomListener {
        fun onPositiveClick(dialog: Dialog?)

        fun onNegativeClick(dialog: Dialog?)
    }

    override fun getTheme(): Int = R.style.AppTheme_CustomDialog

    companion object {
        /** Shows a CustomDialog with these texts in the activity; url is the address the message names. */
        fun showDialog(
            activity: FragmentActivity,
            title: String?,
            message: String?,
            url: String?,
            confirmText: String?,
            cancelText: String?,
            listener: OnClickBottomListener,
        ) {
            CustomDialog().apply {
                bean = CustomDialogBean(title, message, confirmText, cancelText)
                this.listener = listener
            }.show(activity.supportFragmentManager, "custom_dialog")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Neither field survives recreation, so a restored dialog closes.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_custom_layout, container, false)
        val title = view.findViewById<TextView>(R.id.tv_title)
        title.text = bean?.title
        // A null or empty title hides its view rather than leaving a blank line.
        title.visibility = if (bean?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.tv_message).text = bean?.message
        view.findViewById<TextView>(R.id.btn_confirm).apply {
            bean?.confirmText?.let { text = it }
            // The dialog is read at tap time, after the fragment has created it.
            setOnClickListener { listener?.onPositiveClick(dialog) }
        }
        view.findViewById<TextView>(R.id.btn_cancel).apply {
            bean?.cancelText?.let { text = it }
            setOnClickListener { listener?.onNegativeClick(dialog) }
        }
        return view
    }
}
