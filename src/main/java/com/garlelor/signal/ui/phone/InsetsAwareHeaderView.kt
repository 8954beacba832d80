package com.garlelor.signal.ui.phone

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.chad.library.adapter4.BaseQuickAdapter
import com.garlelor.signal.R

/**
 * The view a sheet's list shows while it has no rows, kept clear of the navigation bar of an
 * edge-to-edge sheet. The adapter must already be attached to its RecyclerView.
 */
fun Fragment.createInsetsAwareHeaderView(adapter: BaseQuickAdapter<*, *>): View {
    val view = LayoutInflater.from(requireContext())
        .inflate(R.layout.empty_empty_min_height_no_bg, adapter.recyclerView, false)
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        insets
    }
    return view
}
