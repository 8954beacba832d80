package com.garlelor.signal.ui.phone

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** One fixed view above a list, joined to the list's adapter with a ConcatAdapter. */
class HeaderViewAdapter(private val header: View) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        (header.parent as? ViewGroup)?.removeView(header)
        return object : RecyclerView.ViewHolder(header) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun getItemCount() = 1
}
