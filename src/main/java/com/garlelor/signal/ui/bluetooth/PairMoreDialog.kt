/*
 * Shows a bottom sheet with at most one device, the bean in the shared sorted list whose address
 * equals deviceAddress. A tap on that row writes its address to the view model's pairResult and
 * closes the sheet. The button only closes it.
 */
package com.garlelor.signal.ui.bluetooth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.chad.library.adapter4.util.setOnDebouncedItemClick
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garlelor.base.utils.DialogUtils
import com.garlelor.signal.R
import com.garlelor.signal.databinding.DialogMorePairBinding

class PairMoreDialog : BottomSheetDialogFragment() {

    private var binding: DialogMorePairBinding? = null
    /**
     * The instance is scoped to the hosting activity, so pairResult is written to the same view
     * model the activity holds.
     */
    private val viewModel: BluetoothViewModel by activityViewModels()

    private val pairAdapter = BluetoothActivity.PairAdapter()
    /**
     * Inflated with the list as its parent for layout params but not attached, then added to the
     * root.
     */
    private val footerView by lazy { layoutInflater.inflate(R.layout.layout_recycler_view_footer, binding?.rv, false) }
    /**
     * Set by the caller before the sheet shows; each sorted-list update is filtered by this
     * address.
     */
    var deviceAddress: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogMorePairBinding.inflate(inflater, container, false)
        binding!!.rv.adapter = pairAdapter
        binding!!.rv.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        binding!!.root.addView(footerView)

        // addNearBean publishes at most every 500 ms; if no bean matches, the adapter keeps its
        // previous list.
        viewModel.sortedBeansLive.observe(this) {
            val addBean = it.firstOrNull { item -> item.address == deviceAddress }
            addBean?.let { bean ->
                pairAdapter.submitList(listOf(bean))
            }
        }

        pairAdapter.setOnDebouncedItemClick { _, _, position ->
            val item = pairAdapter.getItem(position)
            // getItem can return null, so a null address may be written.
            viewModel.pairResult.value = item?.address
            dismiss()
        }

        binding!!.button.setOnClickListener {
            dismiss()
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view isn't held; the binding!! calls above are valid only
        // between onCreateView and here.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.let { bottomSheetDialog ->
            bottomSheetDialog.behavior?.apply {
                val dm = resources.displayMetrics
                val height = DialogUtils.getDialogHeight(dm)
                maxHeight = height
                // Dragging is off while the state is set to expanded and back on afterwards, so
                // the sheet opens fully expanded, capped at maxHeight.
                isDraggable = false
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = true
            }
        }
    }

    override fun getTheme() = R.style.CustomBottomSheetDialogTheme
}
