package com.garlelor.ads.util

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.garlelor.ads.R
import com.garlelor.base.dialog.CustomDialog
import com.garlelor.base.utils.ToastUtil

/**
 * Sends the user to this app's store page when the rating dialog is confirmed.
 */
class RatingUsListener(private val activity: Activity) : CustomDialog.OnClickBottomListener {
    override fun onNegativeClick(dialog: Dialog?) {
        dialog?.dismiss()
    }
    override fun onPositiveClick(dialog: Dialog?) {
        // The dialog is closed before launching, so it is already gone if the store cannot be
        // opened.
        dialog?.dismiss()
        val uri = Uri.parse("market://details?id=${activity.packageName}")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            activity.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.showToast(activity, activity.getString(R.string.something_went_wrong))
        }
    }
}
