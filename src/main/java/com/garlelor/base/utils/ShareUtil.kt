/*
 * Shares a file or plain text with other apps. Each call builds an ACTION_SEND intent, wraps it in
 * a system chooser, and starts it only if some activity can resolve it. Problems are reported
 * through ToastUtil using string resources. A null context makes either call return silently.
 */
package com.garlelor.base.utils

import android.content.Context
import android.content.Intent
import com.garlelor.base.file.BaseFileUtil
import com.garlelor.signal.R
import java.io.File

object ShareUtil {

    fun shareFile(context: Context?, file: File, title: String?, mimeType: String?, silent: String?) {
        if (context == null) return
        if (!file.exists()) {
            ToastUtil.showToast(context, context.getString(R.string.failed_share_no_file))
            return
        }
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            // An explicit mimeType wins; otherwise BaseFileUtil derives the type from the file.
            type = mimeType ?: BaseFileUtil.getMimeType(context, file)
            putExtra(Intent.EXTRA_STREAM, BaseFileUtil.getUri(context, file))
            // Lets the chosen app read the content URI placed in EXTRA_STREAM.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chooser = Intent.createChooser(intent, title ?: file.name)
        if (chooser.resolveActivity(context.packageManager) != null) {
            context.startActivity(chooser)
        } else if (silent == null) {
            ToastUtil.showToast(context, context.getString(R.string.failed_share_no_app))
        }
    }

    fun shareText(context: Context?, text: String?, title: String?) {
        // Null or empty text returns without showing a toast, unlike the missing-file case above.
        if (context == null || text.isNullOrEmpty()) return
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        val chooser = Intent.createChooser(intent, title)
        if (chooser.resolveActivity(context.packageManager) != null) {
            context.startActivity(chooser)
        } else {
            ToastUtil.showToast(context, context.getString(R.string.failed_share_no_app))
        }
    }
}
