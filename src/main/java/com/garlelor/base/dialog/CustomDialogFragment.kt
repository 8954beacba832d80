/*
 * Shows a dialog whose title, message and confirm button come from params and whose two button
 * taps go to listener, with this fragment passed along. Both fields must be set before the
 * fragment is created, since onCreate closes it at once when listener is null. onCreateView
 * inflates the binding, wires the buttons and fills the text. onDestroyView clears the binding.
 */
package com.garlelor.base.dialog

import model.DialogParams
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.garlelor.base.R
import com.garlelor.base.databinding.DialogCustomLayoutBinding
import callback.DialogListener

class CustomDialogFragment : DialogFragment() {

    var listener: DialogListener? = null
    var params: DialogParams? = null
    var binding: DialogCustomLayoutBinding? = null

    override fun getTheme(): Int = R.style.AppTheme_CustomDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a listener neither button could do anything, so the dialog closes itself.
        if (listener == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCustomLayoutBinding.inflate(inflater, container, false)

        binding?.btnConfirm?.setOnClickListener {
            // 调用确认回调
            listener?.onPositiveButtonClick(this)
        }

        binding?.btnCancel?.setOnClickListener {
            // 调用取消回调
            listener?.onNegativeButtonClick(this)
        }
        // 设置标题
        binding?.tvTitle?.text = params?.title
        // A null or empty title is hidden with GONE, so the view takes no space.
        if (params?.title.isNullOrEmpty()) {
            binding?.tvTitle?.visibility = View.GONE
        }
        // 设置消息
        binding?.tvMessage?.text = params?.message
        // 清空信息文本
        binding?.tvInfo?.text = null
        // 设置确认按钮的文字和颜色
        params?.content?.let { binding?.btnConfirm?.setText(it) }
        // A null content or color keeps the layout's own button text and color.
        params?.contentColor?.let { binding?.btnConfirm?.setTextColor(it) }
        // 设置对话框可取消
        isCancelable = true


        return binding?.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding stays null from here until onCreateView runs again.
        binding = null
    }
}
