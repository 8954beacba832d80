/*
 * A dialog fragment that lists the entries of copyItems as radio buttons in rgSelect, one per
 * item. Their ids run from 0 up, and the first one is checked. The copy and return buttons get
 * SelectCopyClickListener with the radio group and codes 0 and 1. copyItems must be filled before
 * the view is created. If it is empty when the activity is created, the dialog dismisses itself.
 */
package com.garlelor.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import com.garlelor.base.databinding.DialogSelectCopyBinding

class SelectCopyDialog : DialogFragment() {

    private var _binding: DialogSelectCopyBinding? = null

    private val binding
        get() = _binding!!

    override fun getTheme(): Int {
        return com.garlelor.base.R.style.Theme_App_SplashDialog
    }

    /**
     * A public list that is not saved with the fragment, so it is empty after the system recreates
     * the fragment, which triggers the dismiss below.
     */
    val copyItems = ArrayList<SelectCopyBean>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (copyItems.isEmpty()) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogSelectCopyBinding.inflate(inflater, container, false)
        binding.apply {
            val btnReturn = btnReturn
            val btnCopy = btnCopy
            val vSelect = rgSelect

            btnCopy.setOnClickListener(DialogClickListener(2, this@SelectCopyDialog))
            btnCopy.setOnClickListener(SelectCopyClickListener(this@SelectCopyDialog, vSelect, 0))
            btnReturn.setOnClickListener(SelectCopyClickListener(this@SelectCopyDialog, vSelect, 1))
            // Clears any children the layout declares, so the group holds only the generated
            // buttons.
            vSelect.removeAllViews()
            var radioButtonId = 0
            for (item in copyItems) {
                val radioButton = RadioButton(requireContext())
                // Ids match list positions, so the checked id is the item's index. For example,
                // three items give ids 0, 1 and 2, with 0 checked.
                radioButton.id = radioButtonId
                radioButton.text = null
                // RadioGroup.addView records a child that is already checked as the group's
                // checked id, so the first item starts selected.
                radioButton.isChecked = radioButtonId == 0
                radioButton.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Padding values are raw pixels, not density-scaled units.
                radioButton.setPadding(10, 50, 10, 50)
                vSelect.addView(radioButton)
                radioButtonId++
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    class SelectCopyBean {
    }
}
