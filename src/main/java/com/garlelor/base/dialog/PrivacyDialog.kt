/*
 * A non-cancelable dialog fragment that shows a privacy tip with two in-text links and agree and
 * disagree buttons. The tip is built by formatting the privacy_tip string with the agreement and
 * privacy names. Each name is then located in the result and covered by a ClickableSpan that opens
 * PrivacyActivity with the "my_name" extra set to "agreement" or "privacy". The buttons go to
 * PrivacyClickListener with codes 0 and 1. privacyCheck must be set before the host activity is
 * created. If it is still null in onActivityCreated, the dialog dismisses itself. This happens,
 * for example, when the fragment is recreated by the system and the field is not restored.
 */
package com.garlelor.base.dialog

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.garlelor.base.R
import com.garlelor.base.activity.PrivacyActivity
import com.garlelor.base.databinding.DialogPrivacyBinding

class PrivacyDialog : DialogFragment() {
    /**
     * A plain field that is not saved in the fragment's state, so it is null on any
     * system-recreated instance.
     */
    var privacyCheck: OnClickBottomListener? = null
    private var _binding: DialogPrivacyBinding? = null

    private val binding
        get() = _binding!!

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so a dialog without a listener is built and then closed at
        // once.
        if (privacyCheck == null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogPrivacyBinding.inflate(inflater, container, false)
        // With this off, back presses and outside touches do not close the dialog, so only the two
        // buttons can end it.
        isCancelable = false
        binding.apply {
            btnDisagree.setOnClickListener(PrivacyClickListener(this@PrivacyDialog, 0))
            btnAgree.setOnClickListener(PrivacyClickListener(this@PrivacyDialog, 1))
            val privacyTipText = getString(R.string.privacy_tip)
            val agreementTextTitle = getString(R.string.agreement_name)
            val privacyTextTitle = getString(R.string.privacy_name)
            val userTips =
                String.format(privacyTipText, agreementTextTitle, privacyTextTitle)
            val tipContent = tvProtected

            // Without LinkMovementMethod, the TextView does not pass taps on to the
            // ClickableSpans.
            tipContent.movementMethod = LinkMovementMethod.getInstance();
            val ss = SpannableString(userTips)
            val agreementName = getString(R.string.agreement_name)
            val privacyName =  getString(R.string.privacy_name)
            val agreementIndex = userTips.indexOf(agreementName)
            // indexOf finds the first occurrence. If a name is missing from the formatted tip it
            // returns -1, and the setSpan calls below then throw.
            val privacyIndex = userTips.indexOf(privacyName)

            val clickableSpan1: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(requireContext(), PrivacyActivity::class.java)
                    intent.putExtra("my_name", "agreement")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // The blue SRC_ATOP filter tints the drawn glyphs, so the link shows blue over
                    // the link color that super sets along with its underline.
                    ds.setColorFilter(PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP))
                    super.updateDrawState(ds)
                }
            }

            val clickableSpan2: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(requireContext(), PrivacyActivity::class.java)
                    intent.putExtra("my_name", "privacy")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.setColorFilter(PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP))
                    super.updateDrawState(ds)
                }
            }
            // Spans cover [index, index + length). For example, the tip "Read Terms and Privacy"
            // with agreement name "Terms" is spanned over 5 to 10.
            ss.setSpan(clickableSpan1, agreementIndex, agreementIndex + agreementName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ss.setSpan(clickableSpan2, privacyIndex, privacyIndex + privacyName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            tipContent.text = ss
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getTheme(): Int {
        return com.garlelor.base.R.style.Theme_App_SplashDialog
    }

    /**
     * Callbacks receive the dialog as a nullable Dialog so that a receiver can dismiss it.
     */
    interface OnClickBottomListener {
        fun onPositiveClick(dialog: Dialog?)

        fun onNegativeClick(dialog: Dialog?)
    }

}
