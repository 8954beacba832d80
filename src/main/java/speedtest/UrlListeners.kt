package speedtest

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.garlelor.signal.network.webSpeed.WebsiteSpeedActivity
import com.google.android.material.textfield.TextInputLayout

/** The website test's start button. */
class StartTestClickListener(
    private val activity: WebsiteSpeedActivity,
    private val urlInput: TextInputLayout,
    private val urlEdit: AutoCompleteTextView,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        urlEdit.dismissDropDown()
        activity.startSpeedTest()
    }
}

/** The keyboard's go or done key, or enter, in the address field starts the test. */
class UrlEditorActionListener(
    private val urlInput: TextInputLayout,
    private val urlEdit: AutoCompleteTextView,
    private val activity: WebsiteSpeedActivity,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE ||
            event?.keyCode == KeyEvent.KEYCODE_ENTER
        ) {
            urlEdit.dismissDropDown()
            activity.startSpeedTest()
            return true
        }
        return false
    }
}

/** Shows the earlier addresses when the address field gains focus. */
class UrlFocusChangeListener : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) showHistory(view as AutoCompleteTextView)
    }
}

/** Shows the earlier addresses when the address field is tapped. */
class UrlClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = showHistory(view as AutoCompleteTextView)
}

/** The website test's clicks: kind 0 its back button, kind 1 the history button. */
class WebsiteSpeedClickListener(private val activity: WebsiteSpeedActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            activity.finish()
            return
        }
        val urlEdit = activity.binding.urlEdit
        urlEdit.requestFocus()
        showHistory(urlEdit)
    }
}

private fun showHistory(urlEdit: AutoCompleteTextView) {
    if ((urlEdit.adapter?.count ?: 0) > 0) urlEdit.showDropDown()
}
