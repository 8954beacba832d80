/*
 * Displays a bottom sheet describing one Bluetooth device, using the device and bluetoothInfo
 * fields that the caller sets before the fragment is created. onCreateView builds InfoBean rows
 * from the device's name, RSSI, address, bond state, type, UUIDs, remark and manufacturer data. It
 * also wires buttons for a menu sheet, an RFCOMM connect attempt and a diagnosis sheet. In
 * signal-only mode the status line follows the shared BluetoothViewModel's LiveData; otherwise
 * sorted scan results feed rangingDevice to get a diagnosis level. Lifecycle callbacks toggle and
 * release rangingDevice and expand the sheet when it starts.
 */
package com.garlelor.signal.ui.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter4.util.setOnDebouncedItemClick
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garlelor.base.utils.DialogUtils
import com.garlelor.base.utils.StringUtil
import com.garlelor.base.utils.ToastUtil
import com.garlelor.signal.R
import com.garlelor.signal.adapter.InfoAdapter
import com.garlelor.signal.adapter.InfoBean
import com.garlelor.signal.databinding.DialogBluetoothDeviceBinding
import com.garlelor.signal.device.RangingDevice
import com.garlelor.signal.utils.BluetoothUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

class BluetoothDeviceDialog : BottomSheetDialogFragment() {

    private var binding: DialogBluetoothDeviceBinding? = null
    /**
     * Set by the caller before showing; a null device closes the sheet in onCreate and leaves the
     * info list empty.
     */
    var device: BluetoothDevice? = null
    /**
     * Scan data that supplies the RSSI, remark and manufacturer data rows, and is passed on to the
     * menu sheet.
     */
    var bluetoothInfo: BluetoothBean? = null
    /**
     * Selects signal-only mode, which hides the connect button, drives tvStatus from the view
     * model and adds a fixed N/A signal row; otherwise the range info layout is shown.
     */
    var isSignalOnly = false

    /**
     * Scoped to the host activity, so the scan, pairing and connection state seen here are shared
     * with the activity and its other fragments.
     */
    private val bluetoothViewModel: BluetoothViewModel by activityViewModels()
    /**
     * Created lazily because requireContext needs an attached fragment; it is activated in
     * onResume, deactivated in onPause and released in onDestroyView.
     */
    private val rangingDevice: RangingDevice by lazy {
        RangingDevice(requireContext())
    }

    private val infoAdapter = InfoAdapter()

    private var isBonded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a device there is nothing to show, so the sheet closes at once; the rest of the
        // class still treats device as nullable.
        if (device == null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_bluetooth_device, container, false)
        val bind = DialogBluetoothDeviceBinding.bind(view)
        binding = bind
        bind.run {
            rv.adapter = infoAdapter
            // Rows are told apart by their localized title: the manufacturer data row goes to
            // DialogUtils.copyText with its title, and every other row opens its subtitle in a
            // text dialog.
            infoAdapter.setOnDebouncedItemClick { adapter, _, position ->
                val infoBean = adapter.getItem(position) ?: return@setOnDebouncedItemClick
                if (infoBean.title == getString(R.string.bluetooth_manufacturer_specific_data)) {
                    DialogUtils.copyText(
                        requireContext(), infoBean.title.orEmpty(), infoBean.subtitle.orEmpty()
                    )
                } else {
                    DialogUtils.showTextDialog(
                        requireContext(), infoBean.subtitle.orEmpty()
                    )
                }
            }
            ibMenu.setOnClickListener {
                DeviceMenuSheet.newInstance(device?.address)
                    .also { dialog -> dialog.bluetoothInfo = bluetoothInfo }
                    .show(parentFragmentManager, DeviceMenuSheet.TAG)
            }
            btnConnect.setOnClickListener {
                // Runs in the fragment's lifecycleScope, so leaving the fragment cancels the
                // attempt; that CancellationException is filtered out below and shows no failure
                // toast.
                lifecycleScope.launch {
                    var bluetoothSocket: BluetoothSocket? = null
                    kotlin.runCatching {
                        ToastUtil.showToast(context, getString(R.string.connecting))
                        // Uses the first service UUID the device reports, falling back to a fixed
                        // UUID when uuids is null or empty.
                        val uuid = device?.uuids?.firstOrNull()?.uuid
                            ?: UUID.fromString("0000110E-0000-1000-8000-00805F9B34FB")
                        // Socket creation and the blocking connect run on the IO dispatcher; a
                        // failed connect throws, which lands in onFailure.
                        withContext(Dispatchers.IO) {
                            bluetoothSocket = device?.createRfcommSocketToServiceRecord(uuid)
                            bluetoothSocket?.connect()
                        }
                        if (bluetoothSocket?.isConnected == true) {
                            withContext(Dispatchers.Main) {
                                ToastUtil.showToast(context, getString(R.string.connected))
                            }
                        }
                    }.onFailure {
                        if (it !is CancellationException) withContext(Dispatchers.Main) {
                            ToastUtil.showToast(
                                context, getString(R.string.connected_failed)
                            )
                        }
                    }
                    // The socket is closed whether the attempt succeeded, failed or was cancelled;
                    // NonCancellable lets the close still run after the scope is cancelled.
                    withContext(NonCancellable + Dispatchers.IO) {
                        bluetoothSocket?.close()
                    }
                }
            }

            // Captured by the click listener and the observers below, so the diagnosis sheet gets
            // the latest level; null means no level has been computed yet.
            var diagnosisLevel: Int? = null
            ibRangeInfo.setOnClickListener {
                DiagnosisInfoSheet.newInstance(diagnosisLevel, rangingDevice.rangingInfo)
                    .show(parentFragmentManager, DiagnosisInfoSheet.TAG)
            }

            if (isSignalOnly) {
                btnConnect.visibility = View.GONE
                // Any state other than STATE_CONNECTED shows the waiting text; a later scan or
                // error update can overwrite it.
                bluetoothViewModel.connectionStateLive.observe(viewLifecycleOwner) { state ->
                    binding?.tvStatus?.text = if (state == BluetoothViewModel.STATE_CONNECTED) {
                        getString(R.string.bluetooth_status_connected)
                    } else {
                        getString(R.string.bluetooth_status_waiting)
                    }
                }
                bluetoothViewModel.scanStateLive.observe(viewLifecycleOwner) { scanning ->
                    if (scanning == true) {
                        binding?.tvStatus?.text = getString(R.string.bluetooth_status_scanning)
                    }
                }
                // Only a true result counts; it clears the old diagnosis level and enables the
                // range info button.
                bluetoothViewModel.pairResultLive.observe(viewLifecycleOwner) { success ->
                    if (success != true) {
                        return@observe
                    }
                    isBonded = true
                    diagnosisLevel = null
                    ibRangeInfo.isEnabled = true
                    ToastUtil.showToast(context, getString(R.string.bluetooth_pairing_success))
                }
                // Null or empty messages are ignored, so the current status text stays.
                bluetoothViewModel.errorMessageLive.observe(viewLifecycleOwner) { errorMessage ->
                    if (errorMessage.isNullOrEmpty()) return@observe
                    binding?.tvStatus?.text = errorMessage
                }
            } else {
                rangeInfoLayout.visibility = View.VISIBLE
                // Observes only when the device has a non-empty address; each update walks every
                // bean and turns the rssi of the one with this address into a level, e.g. a
                // matching bean with rssi -60 gives diagnoseSignal(-60).
                device?.address?.takeIf { it.isNotEmpty() }?.let {
                    bluetoothViewModel.sortedBeansLive.observe(viewLifecycleOwner) { pair ->
                        pair.forEach { bluetoothBean ->
                            if (bluetoothBean.device?.address == it) {
                                diagnosisLevel = rangingDevice.diagnoseSignal(bluetoothBean.rssi)
                                ibRangeInfo.isEnabled = true
                            }
                        }
                    }
                }
            }
        }
        // A bonded device shows the disconnect label on the connect button.
        if (device?.bondState == BluetoothDevice.BOND_BONDED) {
            bind.btnConnect.text = getString(R.string.disconnect)
        }
        device?.let { device ->
            val list = arrayListOf<InfoBean>()
            // Without the connect permission no rows are added, so an empty list is submitted.
            if (BluetoothUtil.hasBluetoothConnectPermission(context)) {
                // From Android R the alias is readable: the name falls back to the alias, and the
                // alias gets its own row only when it differs from the name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    bind.tvName.text = device.name ?: device.alias ?: getString(R.string.device_unknown)
                    list.add(
                        InfoBean(
                            getString(R.string.title_bluetooth_name), String.format(
                                "%s", device.name
                                    ?: device.alias
                            )
                        )
                    )
                    if (device.name != device.alias) {
                        list.add(
                            InfoBean(
                                getString(R.string.bluetooth_alias), device.alias
                            )
                        )
                    }
                } else {
                    bind.tvName.text = device.name ?: getString(R.string.device_unknown)
                    list.add(
                        InfoBean(
                            getString(R.string.title_bluetooth_name), device.name
                        )
                    )
                }
                bluetoothInfo?.rssi?.let {
                    list.add(
                        InfoBean(
                            getString(R.string.title_bluetooth_rssi), StringUtil.formatOne(it, "%d")
                        )
                    )
                }

                if (isSignalOnly) {
                    list.add(InfoBean(getString(R.string.signal_strength), "N/A"))
                }

                // API 35 exposes addressType: a public address is shown bare, while a random or
                // anonymous one gets its label appended, e.g. "address (random label)".
                if (Build.VERSION.SDK_INT >= 35) {
                    val addrType = when(device.addressType) {
                        BluetoothDevice.ADDRESS_TYPE_PUBLIC -> null
                        BluetoothDevice.ADDRESS_TYPE_RANDOM -> getString(R.string.bluetooth_address_type_random)
                        BluetoothDevice.ADDRESS_TYPE_ANONYMOUS -> getString(R.string.bluetooth_address_type_anonymous)
                        else -> null
                    }
                    list.add(
                        InfoBean(
                            getString(R.string.bluetooth_address), if (addrType != null) StringUtil.formatTwo("%s (%s)", device.address, addrType) else device.address
                        )
                    )
                } else {
                    list.add(
                        InfoBean(
                            getString(R.string.bluetooth_address), device.address
                        )
                    )
                }

                list.add(
                    InfoBean(
                        getString(R.string.bond_state), when (device.bondState) {
                            BluetoothDevice.BOND_BONDING -> getString(R.string.bond_state_bonding)

                            BluetoothDevice.BOND_BONDED -> {
                                isBonded = true
                                getString(R.string.bond_state_bonded)
                            }

                            BluetoothDevice.BOND_NONE -> getString(R.string.bond_state_none)

                            else -> getString(R.string.unknown)
                        }
                    )
                )
                list.add(
                    InfoBean(
                        getString(R.string.device_type), when (device.type) {
                            BluetoothDevice.DEVICE_TYPE_CLASSIC -> "BR/EDR"
                            BluetoothDevice.DEVICE_TYPE_LE -> "LE"
                            BluetoothDevice.DEVICE_TYPE_DUAL -> "BR/EDR/LE"
                            else -> getString(R.string.unknown)
                        }
                    )
                )
                // UUIDs are joined with comma separators; null uuids give a null subtitle, so the
                // row is dropped below on Android N and later.
                list.add(
                    InfoBean("uuids", device.uuids?.joinToString())
                )
                bluetoothInfo?.remark?.takeIf { it.isNotEmpty() }?.let {
                    list.add(
                        InfoBean(
                            getString(R.string.bluetooth_db_remark), it
                        )
                    )
                }
                // Each manufacturer data entry becomes one line, with the key in decimal and each
                // byte as two upper-case hex digits, e.g. key 10 with bytes 0x01 and 0xAB gives
                // "[10]: 01 AB".
                bluetoothInfo?.manufacturerData?.let {
                    val info = buildString {
                        for (i in 0 until it.size()) {
                            val key = it.keyAt(i)
                            val value = it.valueAt(i)
                            if (isNotEmpty()) append("\n")
                            append("[$key]: ${value.joinToString(" ") { "%02X".format(it) }}")
                        }
                    }
                    list.add(
                        InfoBean(
                            getString(R.string.bluetooth_manufacturer_specific_data), info
                        )
                    )
                }
                // removeIf needs API N; there, rows with a null or empty subtitle are dropped, so
                // a null device.name before R removes the name row, while older versions keep such
                // rows.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    list.removeIf { it.subtitle.isNullOrEmpty() }
                }
            }
            infoAdapter.submitList(list)
        }
        return bind.root
    }

    /**
     * Clearing binding makes the binding?-guarded observers do nothing once the view is gone;
     * rangingDevice is released with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        rangingDevice.release()
    }

    /**
     * Stops ranging work while the sheet is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        rangingDevice.isActive = false
    }

    /**
     * Resumes ranging work when the sheet is in the foreground again.
     */
    override fun onResume() {
        super.onResume()
        rangingDevice.isActive = true
    }

    /**
     * Caps the sheet at the height from DialogUtils.getDialogHeight and opens it fully expanded;
     * this is skipped when the dialog is not a BottomSheetDialog.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog as? BottomSheetDialog
        val behavior = dialog?.behavior
        if (behavior != null) {
            val mHeight = DialogUtils.getDialogHeight(resources.displayMetrics)
            behavior.maxHeight = mHeight
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = true
        }
    }

    /**
     * Applies the bottom sheet theme to this dialog.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}
