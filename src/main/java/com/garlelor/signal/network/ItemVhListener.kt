/*
 * Creates and binds the detection result rows of NetworkDetectionAdapter: onCreate inflates
 * item_network_detection and wraps its binding in an ItemVh, and onBind copies a bean's title,
 * value, colour and loading flag into that binding, using the adapter's context for the default
 * colour.
 */
package com.garlelor.signal.network

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.garlelor.signal.R
import com.garlelor.signal.databinding.ItemNetworkDetectionBinding

class ItemVhListener(
    private val adapter: NetworkDetectionAdapter
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<
        NetworkDetectionBean,
        NetworkDetectionAdapter.ItemVh
> {
    override fun isFullSpanItem(
        itemType: Int
    ): Boolean {
        // Type 10 is NetworkDetectionAdapter.ITEM, so these rows span the full width.
        return itemType == 10
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): NetworkDetectionAdapter.ItemVh {
        return NetworkDetectionAdapter.ItemVh(
            ItemNetworkDetectionBinding.bind(
                LayoutInflater.from(context)
                    .inflate(
                        R.layout.item_network_detection,
                        parent,
                        false
                    )
            )
        )
    }

    override fun onBind(
        holder: NetworkDetectionAdapter.ItemVh,
        position: Int,
        item: NetworkDetectionBean?
    ) {
        val itemVh = holder
        val v = itemVh.v
        // A null bean leaves the recycled row showing whatever it held before.
        item ?: return
        with(v) {
            valueText.text = item.title
            titleText.text = item.value
            // A bean without a colour gets black, so a recycled row never keeps a colour from an
            // earlier bean.
            itemVh.getView<TextView>(R.id.speedTextView).setTextColor(
                item.color ?: ContextCompat.getColor(
                    adapter.context,
                    R.color.black,
                )
            )
            // While loading, the spinner takes the place of the value text; otherwise the value is
            // shown again.
            if (item.loading) {
                progressBar.visibility = View.VISIBLE
                titleText.visibility = View.GONE
            } else {
                progressBar.visibility = View.GONE
                titleText.visibility = View.VISIBLE
            }
        }
    }
}
