/*
 * Handles the two buttons of the router-page prompt: the negative button only closes the prompt,
 * and the positive button closes it and opens the gateway address over http in a browser activity,
 * using RouterBottomDialog as the Fragment that starts it.
 */
package com.garlelor.signal.dialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.garlelor.base.dialog.CustomDialog
import com.garlelor.base.utils.ToastUtil
import com.garlelor.signal.R

class WifiInfoClickListener(
    private val url: String,
    private val owner: RouterBottomDialog
) : CustomDialog.OnClickBottomListener {
    override fun onNegativeClick(dialog: Dialog?) {
        dialog?.dismiss()
    }

    override fun onPositiveClick(dialog: Dialog?) {
        dialog?.dismiss()
        try {
            // The gateway is a bare host, so the http scheme is added to form an openable URI.
            val uri = Uri.parse("http://$url")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            owner.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.showToast(
                owner.context,
                owner.getString(R.string.cannot_open_browser)
            )
        }
    }

}
