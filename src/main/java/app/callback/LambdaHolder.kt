/*
 * Answers a dialog's two buttons. The positive one dismisses the dialog and sends the EditText's
 * text, under the feedback subject, to a mail app. The negative one only dismisses the dialog.
 */
package app.callback

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.Toast
import com.garlelor.base.dialog.CustomDialog
import com.garlelor.signal.R

/**
 * Dialog actions, one kind each. Kind 23 is the feedback's "send e-mail": it opens the mail app
 * with the feedback text.
 */
class LambdaHolder(
    private val activity: Activity,
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val content: EditText,
) : CustomDialog.OnClickBottomListener {
    override fun onPositiveClick(dialog: Dialog?) {
        dialog?.dismiss()
        // ACTION_SENDTO with a bare mailto: URI is taken only by apps that handle mail, and it
        // leaves the recipient for the user to fill in.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback))
            .putExtra(Intent.EXTRA_TEXT, content.text?.toString())
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Without any app for mailto:, startActivity throws, so a long toast takes the place
            // of a crash.
            Toast.makeText(activity, R.string.no_mail_app, Toast.LENGTH_LONG).show()
        }
    }

    override fun onNegativeClick(dialog: Dialog?) {
        dialog?.dismiss()
    }
}
