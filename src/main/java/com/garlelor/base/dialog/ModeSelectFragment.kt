/*
 * A bottom sheet for choosing the app's night mode from three options: dark, light and follow.
 * When the view is created, it marks the option that matches AppCompatDelegate's default night
 * mode. Each option gets a ModeSelectClickListener that receives the clicked view, the other two
 * views, the fragment and an index from 0 to 2. The confirm button gets DialogClickListener with
 * code 1. The binding exists only between onCreateView and onDestroyView. onStart opens the sheet
 * expanded and turns off its collapsed state.
 */
package com.garlelor.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garlelor.base.databinding.BottomModeDialogBinding

class ModeSelectFragment: BottomSheetDialogFragment() {

    private var _binding: BottomModeDialogBinding? = null

    private val binding
        get() = _binding!!

    override fun getTheme(): Int {
        return com.garlelor.base.R.style.AppBottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomModeDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The safe cast gives null if the dialog is not a BottomSheetDialog, and the behavior
        // setup is then skipped.
        val dialog = dialog as? BottomSheetDialog
        val bottomSheet = dialog?.behavior
        bottomSheet?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            // With collapsed skipped, dragging the sheet down hides it instead of stopping at peek
            // height.
            skipCollapsed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // Only MODE_NIGHT_NO and MODE_NIGHT_YES map to light and dark; every other value, such
            // as follow system or unspecified, selects the follow option.
            when (AppCompatDelegate.getDefaultNightMode()) {
                AppCompatDelegate.MODE_NIGHT_NO -> {
                    light.isSelected = true
                }
                AppCompatDelegate.MODE_NIGHT_YES -> {
                    dark.isSelected = true
                }
                else -> {
                    follow.isSelected = true
                }
            }
            // Argument order is the clicked view first, then the two views it competes with, so
            // each listener can tell its own option from the others.
            dark.setOnClickListener(ModeSelectClickListener(dark, follow, light, this@ModeSelectFragment, 0))
            light.setOnClickListener(ModeSelectClickListener(light, follow, dark, this@ModeSelectFragment, 1))
            follow.setOnClickListener(ModeSelectClickListener(follow, light, dark, this@ModeSelectFragment, 2))
            confirm.setOnClickListener(DialogClickListener(1, this@ModeSelectFragment))
        }
    }

}
