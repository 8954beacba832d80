/*
 * Copies text to the system clipboard and reports the outcome with a toast.
 */
package com.garlelor.base.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.garlelor.base.R

object CopyUtil {
    /**
     * 复制文字
     * context 当前上下文
     * text 要复制的文字
     */
    @JvmStatic
    fun copyText(context: Context?, text: String?) {
        if (null == context)
            return
        // A null or empty text copies nothing and shows no toast.
        if (text?.isNotEmpty() == true) {
            // Any exception from fetching the clipboard service or setting the clip is caught and
            // turned into the error toast instead of crashing; the clip label is copy.
            kotlin.runCatching {
                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("copy",text))
            }.onFailure {
                ToastUtil.showToast(context,context.getString(R.string.copy_error_toast))
            }.onSuccess {
                ToastUtil.showToast(context, context.resources.getString(R.string.copy_success_toast))
            }
        }
    }
}
