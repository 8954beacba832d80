/*
 * Inflates the shared Bluetooth list layout for nearby devices and shows the hosting activity's
 * sorted scan results. The list LiveData is observed for the view's lifetime and each value goes
 * to an ActionHandler. A tap opens a device sheet with both the device and its scan record. The
 * active flag tracks whether the fragment is resumed.
 */
package app.bluetooth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.ActionHandler
import com.garlelor.signal.R
import com.garlelor.signal.ui.bluetooth.BluetoothActivity

/** The nearby devices as the view model sorts them, with their count; a tap opens the device's sheet. */
class BluetoothScanFragment : Fragment() {
    /**
     * True only between onResume and onPause.
     */
    @JvmField var active = false
    @JvmField val deviceAdapter = BluetoothActivity.PairAdapter()
    lateinit var countText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_bluetooth_list, container, false)
        countText = view.findViewById(R.id.bluetooth_list_count)
        // The count reads (0) until the first list arrives.
        countText.text = "(0)"
        view.findViewById<TextView>(R.id.bluetooth_list_title).setText(R.string.bluetooth_nearby)
        view.findViewById<RecyclerView>(R.id.bluetooth_list).adapter = deviceAdapter
        // A position with no item is ignored rather than opening an empty sheet.
        deviceAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) ?: return@setOnItemClickListener
            BluetoothDeviceDialogFragment().apply {
                device = bean.device
                scanResult = bean
            }.show(parentFragmentManager, "bluetooth_device")
        }
        // The shared layout's action button has no use on this list.
        view.findViewById<View>(R.id.bluetooth_list_action).visibility = View.GONE
        // Bound to viewLifecycleOwner, so the observer goes away with the view and is not stacked
        // when the view is recreated.
        val handler = ActionHandler(4, this)
        (requireActivity() as BluetoothActivity).getViewModel().sortedBeansLive.observe(viewLifecycleOwner) { handler.invoke(it) }
        return view
    }

    override fun onResume() {
        super.onResume()
        active = true
    }

    override fun onPause() {
        super.onPause()
        active = false
    }
}
