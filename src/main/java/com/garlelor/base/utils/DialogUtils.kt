/*
 * Shows the share/copy and custom dialogs and sizes dialogs to the screen. showShareCopyDialog
 * walks the context's wrapper chain with getFragmentActivity. When an activity is found, its
 * fragment manager hosts a ShareCopyDialogFragment; otherwise a plain ShareCopyDialogNormal is
 * shown on the raw context. The other two show methods take a fragment manager directly and do
 * nothing when it is null, and each fragment is shown under a fixed tag.
 */
package com.garlelor.base.utils

import android.content.Context
import android.content.ContextWrapper
import android.util.DisplayMetrics

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.garlelor.base.R
import com.garlelor.base.beans.CustomDialogBean
import com.garlelor.base.dialog.CustomDialog
import com.garlelor.base.dialog.ShareCopyDialogFragment
import com.garlelor.base.dialog.ShareCopyDialogNormal

object DialogUtils {
    /**
     * Returns a height in pixels: two thirds of the screen height in portrait, and four fifths
     * when width is equal or larger. For example, 1080x2400 gives 2400*2/3 = 1600, and 2400x1080
     * gives 1080*4/5 = 864; multiplying before dividing keeps integer precision.
     */
    fun getDialogHeight(displayMetrics: DisplayMetrics): Int {
        val deviceHeight = displayMetrics.heightPixels
        val deviceWidth = displayMetrics.widthPixels
        return if (deviceHeight > deviceWidth) {
            // 竖屏：高度为屏幕的2/3
            deviceHeight * 2 / 3
        } else {
            // 横屏：高度为屏幕的4/5
            deviceHeight * 4 / 5
        }
    }

    /**
     * 显示复制分享dialog
     */

    fun showShareCopyDialog(context: Context?, title: String?, content: String?) {
        if (null == context) {
            return
        }
        val fragmentActivity = getFragmentActivity(context)
        val fragmentManager = when (fragmentActivity) {
            is AppCompatActivity -> {
                fragmentActivity.supportFragmentManager
            }
            null -> {
                null
            }
            else -> {
                fragmentActivity.supportFragmentManager
            }
        }
        // Without a fragment manager the dialog cannot be a fragment, so the style-themed
        // non-fragment dialog is used.
        if (null == fragmentManager) {
            ShareCopyDialogNormal(context, R.style.data_share_dialog).apply {
                this.title = title
                this.content = content
            }.show()
        } else {
            ShareCopyDialogFragment().apply {
                this.title = title
                this.content = content
            }.run {
                show(fragmentManager, "share_copy_dialog")
            }

        }
    }


    fun showShareCopyFragment(
        fragmentManager: FragmentManager?,
        title: String?,
        content: String?,
    ) {
        if (null == fragmentManager) {
            return
        }
        ShareCopyDialogFragment().apply {
            this.title = title
            this.content = content
        }.run {
            show(fragmentManager, "share_copy_dialog")
        }

    }

    /**
     * Passes bean and listener to a new CustomDialog as they are, including when they are null.
     */
    fun showCustomDialog(
        fragmentManager: FragmentManager?,
        bean: CustomDialogBean?,
        listener: CustomDialog.OnClickBottomListener?,
    ) {
        if (null == fragmentManager) {
            return
        }
       val ft =  CustomDialog().apply {
           this.bean = bean
           this.listener = listener
        }
        ft?.show(fragmentManager, "custom_dialog")
    }

    /**
     * Unwraps ContextWrapper layers through baseContext until it reaches a FragmentActivity. The
     * FragmentActivity test has to come before the wrapper test, because an activity is itself a
     * ContextWrapper and would otherwise be unwrapped past. A chain ending in a context that is
     * neither yields null.
     */
    fun getFragmentActivity(context: Context?): FragmentActivity? = when {
        context == null -> null
        context is FragmentActivity -> context
        context is ContextWrapper -> getFragmentActivity(context.baseContext)
        else -> null
    }
}
