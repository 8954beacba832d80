/*
 * Fills the shared Bluetooth list layout with the bonded devices, reading them again on every
 * resume, and shows a state view when there are none. The action button opens the pair-more sheet.
 * It passes the address of the first device in the view model's sorted nearby list whose bond
 * state is not bonded, which may be none.
 */
package app.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonListBinding
import app.savedstate.LazyProvider
import app.ui.ActionHandler
import app.ui.ClickDispatcher
import com.garlelor.signal.R
import com.garlelor.signal.ui.bluetooth.BluetoothActivity
import com.garlelor.signal.ui.bluetooth.PairMoreDialog
import com.google.android.material.button.MaterialButton

/**
 * The paired devices, with the empty view when there are none; its button offers the strongest
 * nearby device that is not paired yet in the "pair more" sheet.
 */
class EmptyFragment : Fragment() {
    @JvmField val adapter = BluetoothActivity.PairAdapter()
    lateinit var binding: ButtonListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout's root must be a LinearLayout for this cast and for the binding.
        val view = inflater.inflate(R.layout.fragment_bluetooth_list, container, false) as LinearLayout
        val list = view.findViewById<RecyclerView>(R.id.bluetooth_list)
        binding = ButtonListBinding(view, view.findViewById<MaterialButton>(R.id.bluetooth_list_action), list)
        view.findViewById<TextView>(R.id.bluetooth_list_title).setText(R.string.bonded_devices)
        // Bonded devices show no count, unlike the nearby list.
        view.findViewById<View>(R.id.bluetooth_list_count).visibility = View.GONE
        list.adapter = adapter
        // The state view takes the place of the rows whenever the adapter holds no items.
        adapter.isStateViewEnable = true
        adapter.stateView = LazyProvider(13, this).invoke() as View
        binding.actionButton.setOnClickListener(ClickDispatcher(11, this))
        return view
    }

    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // From API 31, reading bonded devices needs BLUETOOTH_CONNECT. Without it the method
        // returns and the list keeps its previous contents.
        if (Build.VERSION.SDK_INT >= 31 &&
            ContextCompat.checkSelfPermission(context, android.Manifest.permission.BLUETOOTH_CONNECT) != android.content.pm.PackageManager.PERMISSION_GRANTED
        ) return
        // With no Bluetooth adapter this is an empty set, so the state view shows.
        val bonded = (requireActivity() as BluetoothActivity).controller.adapter?.bondedDevices.orEmpty()
        // Each bonded device becomes a bean holding the device, its name and its address.
        ActionHandler(5, this).invoke(bonded.map { device ->
            BluetoothBean().apply {
                this.device = device
                name = device.name
                address = device.address
            }
        })
    }

    fun onTap() {
        // Before any scan result the LiveData may be null, which is treated as an empty list.
        val nearby = (requireActivity() as BluetoothActivity).getViewModel().sortedBeansLive.value.orEmpty()
        PairMoreDialog().apply {
            // A bean with no device counts as not bonded, because its null bond state differs from
            // BOND_BONDED. If every device is bonded or the list is empty, the address is null.
            deviceAddress = nearby.firstOrNull { it.device?.bondState != BluetoothDevice.BOND_BONDED }?.address
        }.show(parentFragmentManager, "pair_more")
    }
}
