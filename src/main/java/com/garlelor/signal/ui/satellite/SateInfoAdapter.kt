package com.garlelor.signal.ui.satellite

import android.content.Context
import android.view.ViewGroup
import app.adapter.AdapterUtils
import app.satellite.SatelliteInfo
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garlelor.base.utils.StringUtil
import com.garlelor.signal.R
import com.garlelor.signal.databinding.SatelliteGpsIngoBinding

/**
 * Satellite rows: constellation, id, azimuth, elevation, what the receiver has of it (in the fix,
 * ephemeris, almanac) and the signal in dB-Hz.
 */
class SateInfoAdapter : AdapterUtils<Any>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.satellite_gps_ingo, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Any?) {
        val info = item as? SatelliteInfo ?: return
        bind(SatelliteGpsIngoBinding.bind(holder.itemView), info)
    }

    companion object {
        /** Fills a satellite row; the detail sheet shows its satellite the same way. */
        fun bind(binding: SatelliteGpsIngoBinding, info: SatelliteInfo) {
            val names = binding.root.resources.getStringArray(R.array.constellation_names)
            binding.sateConstellation.text = names.getOrElse(info.constellation) { names[0] }
            binding.sateId.text = info.prn.toString()
            binding.sateAzimuth.text = StringUtil.formatOne(info.azimuth, "%.0f°")
            binding.sateElevation.text = StringUtil.formatOne(info.elevation, "%.0f°")
            binding.sateAvailable.text = when {
                info.usedInFix -> "Fix"
                info.hasEphemeris -> "Eph"
                info.hasAlmanac -> "Alm"
                else -> "-"
            }
            binding.sateSignal.text = StringUtil.formatOne(info.snr, "%.1f")
        }
    }
}
