/*
 * Shows a message as a long-duration Toast; a null message or a null context makes the call return
 * without showing anything.
 */
package com.garlelor.base.utils

import android.content.Context
import android.widget.Toast
import com.garlelor.signal.MyApplication

object ToastUtil {

    var application: MyApplication? = null

    fun showToast(context: Context?, message: String?) {
        if (message != null) {
            val toast = Toast.makeText(context ?: return, message, Toast.LENGTH_LONG)
            toast.show()
        }
    }
}
