/*
 * A bottom sheet for one satellite. It binds the chosen SatelliteInfo into a row, adds a signal
 * trend chart, and observes the activity-scoped satellite list. Each new reading of the same
 * satellite rebinds the row and appends its snr to the chart. satellite must be set before the
 * view is created; while it is null the row stays empty and updates are ignored.
 */
package app.satellite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.ui.ClickDispatcher
import com.garlelor.signal.R
import com.garlelor.signal.databinding.SatelliteGpsIngoBinding
import com.garlelor.signal.ui.satellite.SateInfoAdapter
import com.garlelor.signal.ui.satellite.SatelliteSignalTrendView
import com.garlelor.signal.ui.satellite.SatelliteViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The satellite detail sheet: one satellite's row and its signal over the last readings, followed
 * in the screen's live list by constellation and id.
 */
class SignalObserver : BottomSheetDialogFragment() {
    @JvmField
    var satellite: SatelliteInfo? = null
    /**
     * Scoped to the activity, so the sheet reads the same list instance as the screen that opened
     * it.
     */
    private val viewModel by activityViewModels<SatelliteViewModel>()

    fun showDialog(manager: FragmentManager, tag: String) = show(manager, tag)

    fun onTap() = dismiss()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_satellite_signal, container, false)
        val row = SatelliteGpsIngoBinding.bind(view.findViewById(R.id.satellite_signal_row))
        val trend = SatelliteSignalTrendView(inflater.context)
        view.findViewById<ViewGroup>(R.id.satellite_signal_chart).addView(trend)
        view.findViewById<View>(R.id.satellite_signal_close).setOnClickListener(ClickDispatcher(22, this))
        satellite?.let { SateInfoAdapter.bind(row, it) }
        // Tied to viewLifecycleOwner, so updates stop when the sheet's view is destroyed.
        viewModel.satellites.observe(viewLifecycleOwner) { list ->
            val shown = satellite ?: return@observe
            // prn can repeat across constellations, so both must match. A list without this
            // satellite leaves the row and the chart unchanged.
            val current = list.filterIsInstance<SatelliteInfo>()
                .firstOrNull { it.prn == shown.prn && it.constellation == shown.constellation } ?: return@observe
            satellite = current
            SateInfoAdapter.bind(row, current)
            trend.addSignal(current.snr)
        }
        return view
    }
}
