/*
 * Shows the satellite list from the activity-scoped view model in a bottom sheet and lets the user
 * freeze updates. The view observes satelliteListLive and hands each new list to the adapter. A
 * list is skipped while the user is dragging the rows, or while auto-update is off and rows are
 * already shown. The auto-update switch is read from and written back to shared preferences under
 * one key, so its state survives reopening the sheet. onStart caps the sheet height and skips the
 * collapsed state.
 */
package com.garlelor.signal.ui.satellite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.util.setOnDebouncedItemClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garlelor.base.utils.DialogUtils
import com.garlelor.base.utils.SharePreferencesUtil
import com.garlelor.signal.R
import com.garlelor.signal.databinding.SatelliteListDialogBinding
import kotlin.jvm.internal.Ref

class SatelliteListDialog : BottomSheetDialogFragment() {

    /**
     * Set only between onCreateView and onDestroyView; it is cleared there so the view hierarchy
     * is not held after the view is destroyed.
     */
    private var binding: SatelliteListDialogBinding? = null
    private val adapter = SateInfoAdapter()
    private val viewModel by activityViewModels<SatelliteViewModel>()
    private var refreshEnabled = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SatelliteListDialogBinding.inflate(inflater, container, false).also {
            this.binding = it
        }
        binding.rv.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rv.adapter = adapter
        val swAutoUpdate = binding.swAutoUpdate
        val context = context
        // Falls back to true when the fragment has no context, which matches the default passed to
        // getBoolean.
        refreshEnabled = if (context != null) {
            SharePreferencesUtil.getBoolean(context, "satellite_list_dialog_refresh", true)
        } else {
            true
        }
        swAutoUpdate.isChecked = refreshEnabled
        adapter.setEmptyViewLayout(requireContext(), R.layout.empty_satellite)
        return binding.root.also {
            // Shared by the observer and the scroll listener: the listener sets it on a drag and
            // clears it when scrolling stops.
            var isScrolling = Ref.BooleanRef()

            // Lists that arrive while dragging, or while auto-update is off, are dropped, not
            // queued. With auto-update off, a list still gets through while the adapter has no
            // items, so the sheet does not stay empty.
            viewModel.satelliteListLive.observe(this) { sateInfoData ->
                if (isScrolling.element || !refreshEnabled && adapter.items.isNotEmpty()) return@observe        // Don't submit list if scrolling or auto-update is off
                adapter.submitList(sateInfoData)
            }

            adapter.setOnDebouncedItemClick { _, view, position ->


            }
            binding.btnClose.setOnClickListener { dismiss() }
            // Reads isChecked after the click has already toggled it. The observer sees the new
            // flag at once, but the preference is saved only when a context is available.
            swAutoUpdate.setOnClickListener {
                refreshEnabled = swAutoUpdate.isChecked
                val context = context
                if (context != null) {
                    SharePreferencesUtil.putBoolean(
                        context,
                        "satellite_list_dialog_refresh",
                        refreshEnabled
                    )
                }
            }
            binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Only DRAGGING sets the flag and SETTLING leaves it unchanged, so a fling
                    // after a drag stays blocked until the list reaches IDLE.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        isScrolling.element = true
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        isScrolling.element = false
                    }
                }
            })



        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            val behavior = dialog.behavior
            if (behavior != null) {
                // Caps the height from the display metrics; skipCollapsed makes a downward drag
                // dismiss the sheet instead of leaving it half open.
                behavior.maxHeight = DialogUtils.getDialogHeight(resources.displayMetrics)
                behavior.skipCollapsed = true
            }
        }
    }

    override fun getTheme() = R.style.Widget_App_BottomSheetDialog
}
