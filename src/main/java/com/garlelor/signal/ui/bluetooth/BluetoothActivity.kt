/*
 * The activity creates a BluetoothController in onCreate, starts it in onResume once the scan
 * permission and, from API 31, BLUETOOTH_CONNECT are granted, and stops it in onPause. Missing
 * permissions are requested at most once per activity instance, and a full grant starts the
 * controller from the result callback. The view model's pairResultLive hands back an address,
 * which starts bonding with that device. PairAdapter binds BluetoothBean rows for the device
 * lists.
 */
package com.garlelor.signal.ui.bluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.bluetooth.ActivityViewModelSource
import app.bluetooth.BluetoothBean
import app.bluetooth.BluetoothController
import app.bluetooth.BluetoothInfoDialogFragment
import app.ui.ClickDispatcher
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garlelor.base.utils.StringUtil
import com.garlelor.signal.R
import com.garlelor.signal.databinding.ItemBluetoothPairBinding

/**
 * Nearby Bluetooth devices, strongest first, each with the companies named in its advertisement,
 * and the paired devices. The scan runs while the screen is shown; the button stops and restarts
 * it, and the adapter's capabilities open in a sheet.
 */
class BluetoothActivity : AppCompatActivity() {
    /** What the scan needs: BLUETOOTH_SCAN from Android 12, fine location before. */
    @JvmField
    val permission = if (Build.VERSION.SDK_INT >= 31) Manifest.permission.BLUETOOTH_SCAN else Manifest.permission.ACCESS_FINE_LOCATION
    /**
     * The store, factory and extras each come from ActivityViewModelSource with a different
     * selector, and the model is created on first use.
     */
    private val viewModel = ViewModelLazy(
        BluetoothViewModel::class,
        { ActivityViewModelSource(this, 1).invoke() as ViewModelStore },
        { ActivityViewModelSource(this, 0).invoke() as ViewModelProvider.Factory },
        { ActivityViewModelSource(this, 2).invoke() as CreationExtras },
    )
    /**
     * Created in onCreate, before onResume and the permission callback use it.
     */
    lateinit var controller: BluetoothController
    /**
     * When the permission dialog closes, onResume runs again; without this flag a denial would
     * launch the request again and again.
     */
    private var permissionAsked = false
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // Only a grant of every requested permission starts the scan; after a denial, a later
        // onResume starts it if the permissions have been granted since.
        if (it.values.all { granted -> granted }) controller.start()
    }

    fun getViewModel(): BluetoothViewModel = viewModel.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bluetooth)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { finish() }
        controller = BluetoothController(this)
        findViewById<View>(R.id.bluetooth_scan).setOnClickListener(ClickDispatcher(9, controller))
        findViewById<View>(R.id.bluetooth_adapter_info).setOnClickListener {
            // The sheet gets the controller's adapter as it is at the moment of the tap.
            BluetoothInfoDialogFragment().apply { bluetoothAdapter = controller.adapter }.show(supportFragmentManager, "bluetooth_info")
        }
        // A null address is ignored, so only a real hand-back starts pairing.
        getViewModel().pairResultLive.observe(this) { address -> if (address != null) pair(address) }
    }

    override fun onResume() {
        super.onResume()
        // From API 31 two permissions are checked; before that only fine location.
        val needed = listOfNotNull(permission, if (Build.VERSION.SDK_INT >= 31) Manifest.permission.BLUETOOTH_CONNECT else null)
        val missing = needed.filter { ContextCompat.checkSelfPermission(this, it) != android.content.pm.PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) controller.start() else if (!permissionAsked) {
            permissionAsked = true
            permissionLauncher.launch(missing.toTypedArray())
        }
    }

    override fun onPause() {
        super.onPause()
        controller.stop()
    }

    /** The address that the "pair more" sheet handed back starts pairing with that device. */
    @SuppressLint("MissingPermission")
    private fun pair(address: String) {
        // Without an adapter there is nothing to pair with, so the call returns quietly.
        val device = controller.adapter?.getRemoteDevice(address) ?: return
        // The toast shows only when createBond reports that bonding started.
        if (device.createBond()) Toast.makeText(this, getString(R.string.bonding), Toast.LENGTH_SHORT).show()
    }

    /** Device rows: name, address, the companies from its advertisement and its signal. */
    class PairAdapter : BaseQuickAdapter<BluetoothBean, QuickViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(R.layout.item_bluetooth_pair, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BluetoothBean?) {
            if (item == null) return
            val binding = ItemBluetoothPairBinding.bind(holder.itemView)
            // The row shows the name, then the alias, then the unknown-device text, whichever
            // comes first that is not null.
            binding.bluetoothPairName.text = item.name ?: item.alias ?: holder.itemView.context.getString(R.string.device_unknown)
            binding.bluetoothPairAddress.text = item.address
            binding.bluetoothPairCompany.text = item.company
            // The company line is hidden when it is null or empty, so rows without one take less
            // space.
            binding.bluetoothPairCompany.visibility = if (item.company.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.bluetoothPairRssi.text = StringUtil.formatOne(item.rssi, "%d dBm")
        }
    }

    companion object {
        @JvmField
        var DEFAULT_FLAG = 0
    }
}
