package com.garlelor.base.dialog

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import com.garlelor.base.utils.CopyUtil

/** A tap on a tip popup: kind 1 copies the tip's text and closes the popup. */
class PopupClickListener(
    private val popupWindow: PopupWindow,
    private val context: Context,
    private val text: String?,
    private val modName: String?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 1) CopyUtil.copyText(context, if (modName.isNullOrEmpty()) text else "$modName:$text")
        popupWindow.dismiss()
    }
}
