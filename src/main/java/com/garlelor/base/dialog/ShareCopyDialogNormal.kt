/*
 * This dialog and ShareCopyDialogFragment both fill dialog_share_copy through the one bind
 * function, so the two stay alike; each passes its own dismiss as the close action.
 */
package com.garlelor.base.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.garlelor.base.R
import com.garlelor.base.utils.CopyUtil
import com.garlelor.base.utils.ShareUtil

/** The share-or-copy dialog for a context that has no fragment manager. */
class ShareCopyDialogNormal(context: Context, themeResId: Int) : AppCompatDialog(context, themeResId) {
    /**
     * Read once in onCreate, which runs on the first show, so set both before then.
     */
    var title: String? = null
    var content: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share_copy)
        // After setContentView the window holds the layout, so its decor view contains the ids
        // that bind looks up.
        bind(window!!.decorView, title, content) { dismiss() }
    }

    companion object {
        /** Fills the shared layout; each button acts on the text and then closes the dialog. */
        fun bind(view: View, title: String?, content: String?, close: () -> Unit) {
            view.findViewById<TextView>(R.id.tv_title).text = title
            view.findViewById<TextView>(R.id.tv_content).text = content
            view.findViewById<View>(R.id.btn_copy).setOnClickListener {
                CopyUtil.copyText(view.context, content)
                close()
            }
            view.findViewById<View>(R.id.btn_share).setOnClickListener {
                ShareUtil.shareText(view.context, content, title)
                close()
            }
        }
    }
}
