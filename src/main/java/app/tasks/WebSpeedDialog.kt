/*
 * Collects a site from two text fields, hands a new bean with only name and url set to
 * onAddListener, then closes itself. The address is trimmed and required. An empty name falls back
 * to the trimmed address as typed, before any scheme is added.
 */
package app.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.garlelor.base.utils.ToastUtil
import com.garlelor.signal.R
import com.garlelor.signal.network.webSpeed.WebSpeedBean

/** Asks for a site's name and address; an address without a scheme gets http://. */
class WebSpeedDialog : DialogFragment() {
    @JvmField
    var onAddListener: ((Any?) -> Any?)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener does not survive recreation, so a restored dialog closes.
        if (onAddListener == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_web_speed, container, false).apply {
            findViewById<View>(R.id.web_speed_add).setOnClickListener {
                val url = findViewById<EditText>(R.id.web_speed_url_input).text.toString().trim()
                // An empty address keeps the dialog open with a toast, and nothing is sent to the
                // listener.
                if (url.isEmpty()) {
                    ToastUtil.showToast(context, getString(R.string.web_speed_enter_url))
                    return@setOnClickListener
                }
                val name = findViewById<EditText>(R.id.web_speed_name_input).text.toString().trim()
                onAddListener?.invoke(WebSpeedBean().apply {
                    setUrl(if (url.contains("://")) url else "http://$url")
                    setName(name.ifEmpty { url })
                })
                dismiss()
            }
        }
}
