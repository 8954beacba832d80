/*
 * Converts an HTML string to a Spanned, choosing the Html.fromHtml overload by API level, with
 * FROM_HTML_MODE_LEGACY on N and above.
 */
package com.garlelor.base.utils

import android.os.Build
import android.text.Html
import android.text.Spanned

object HtmlUtils {

    /**
     * 支持 html标签的转换展示, os 版本兼容实现
     */

    fun fromHtml(source: String): Spanned? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(source)
        }
    }
}
