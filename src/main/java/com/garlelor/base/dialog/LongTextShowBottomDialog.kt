/*
 * A bottom sheet that inflates its layout through view binding, clears the text and title views,
 * and wires the copy and confirm buttons to LongTextClickListener with codes 0 and 1. The binding
 * exists only between onCreateView and onDestroyView. onStart caps the sheet's height with
 * DialogUtils and opens it fully expanded.
 */
package com.garlelor.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garlelor.base.databinding.DialogLongTextShowBinding
import com.garlelor.base.utils.DialogUtils

class LongTextShowBottomDialog : BottomSheetDialogFragment() {

    private var _binding: DialogLongTextShowBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null outside that window.
     */
    private val binding get() = _binding!!

    override fun getTheme(): Int {
        return com.garlelor.base.R.style.AppBottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = DialogLongTextShowBinding.inflate(inflater, container, false)
        binding.btnCopy.setOnClickListener(LongTextClickListener(this, 0))
        binding.cvText.text = null
        binding.tvTitle.text = null
        binding.btnConfirm.setOnClickListener(LongTextClickListener(this, 1))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not hold on to the destroyed view hierarchy.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The nullable cast lets a null dialog through, so the behavior setup below is skipped
        // rather than failing.
        val dialog = dialog as BottomSheetDialog?
        val bottomSheet = dialog?.behavior
        bottomSheet?.apply {
            // The height limit comes from the current display metrics, and the expanded state
            // opens the sheet at that full height instead of its peek height.
            maxHeight = DialogUtils.getDialogHeight(resources.displayMetrics)
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
