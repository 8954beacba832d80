/*
 * Binds each WifiListBean into a card: it tints the background with the bean's colour, shows the
 * connected marker, and writes the name, security, frequency, RSSI and level as text.
 */
package com.garlelor.signal.ui.wifi

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import android.widget.RelativeLayout

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garlelor.base.adapterUtils.MyBaseQuickAdapter
import com.garlelor.signal.R

class WifiListAdapter(layoutId: Int) : MyBaseQuickAdapter<WifiListBean>(layoutId) {

    override fun bindData(holder: QuickViewHolder, item: WifiListBean) {
        val bean = item
        val cardLayout = holder.getView<RelativeLayout>(R.id.card_layout)
        val connectedLayout = holder.getView<View>(R.id.connected_layout)
        // INVISIBLE rather than GONE keeps the marker's space, so cards line up whether or not
        // they are connected.
        connectedLayout.visibility = if (bean.connected) View.VISIBLE else View.INVISIBLE
        // BlendModeColorFilter needs API 29, so older devices use the PorterDuff overload with the
        // same overlay mode. Setting the filter on every bind replaces any tint left on a recycled
        // card.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cardLayout.background.colorFilter = BlendModeColorFilter(bean.color, BlendMode.OVERLAY)
        } else {
            cardLayout.background.setColorFilter(bean.color, PorterDuff.Mode.OVERLAY)
        }
        holder.setText(R.id.ssid, bean.ssid)
        holder.setText(R.id.security, bean.security)
        holder.setText(R.id.status, bean.frequency.toString())
        holder.setText(R.id.event, bean.rssi.toString())
        holder.setText(R.id.level, bean.level.toString())
    }
}
