package app.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garlelor.signal.R
import com.garlelor.signal.ui.bluetooth.BluetoothActivity

/**
 * The Bluetooth screen's LE scan: started and stopped with the screen, toggled by its button. The
 * scan state goes to the view model, and the status line says when Bluetooth is off or the scan is
 * not permitted.
 */
class BluetoothController(private val activity: BluetoothActivity) {
    val adapter: BluetoothAdapter? = activity.getSystemService(BluetoothManager::class.java)?.adapter
    private val callback = BluetoothScanCallback(activity)
    private var scanning = false

    @SuppressLint("MissingPermission")
    fun start() {
        val scanner = adapter?.takeIf { it.isEnabled }?.bluetoothLeScanner
        val status = activity.findViewById<TextView>(R.id.bluetooth_status)
        if (scanner == null) {
            status.setText(R.string.bluetooth_off)
            return
        }
        if (ContextCompat.checkSelfPermission(activity, activity.permission) != PackageManager.PERMISSION_GRANTED) {
            status.setText(R.string.bluetooth_need_permission)
            return
        }
        if (scanning) return
        scanner.startScan(callback)
        scanning = true
        status.setText(R.string.bluetooth_status_scanning)
        activity.getViewModel().scanState.value = true
    }

    @SuppressLint("MissingPermission")
    fun stop() {
        if (!scanning) return
        adapter?.bluetoothLeScanner?.stopScan(callback)
        scanning = false
        activity.findViewById<TextView>(R.id.bluetooth_status).setText(R.string.bluetooth_status_waiting)
        activity.getViewModel().scanState.value = false
    }

    fun onTap() = if (scanning) stop() else start()
}
