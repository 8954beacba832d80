/*
 * Tries one RFCOMM connection to the dialog's Bluetooth device and reports the outcome with
 * toasts. After a connecting toast, the socket is created and connected on the IO dispatcher. If
 * the socket then reports connected, the dialog is dismissed on the main thread. Any throwable
 * from these steps leads to a failure toast, and the socket is closed at the end in every case.
 */
package app.bluetooth

import android.bluetooth.BluetoothSocket
import android.widget.Toast
import app.coroutine.SuspendBody
import com.garlelor.signal.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

suspend fun BluetoothDeviceDialogFragment.bluetoothConnectJob() {
    // Declared outside runCatching so that the final close can still reach a socket whose connect
    // threw.
    var socket: BluetoothSocket? = null

    val failure = runCatching {
        val ctx = context
        val message: String? = getString(R.string.connecting)
        if (message != null && ctx != null) {
            Toast.makeText(
                ctx,
                message,
                Toast.LENGTH_LONG,
            ).show()
        }

        // Use the first service UUID the device reports, else the A/V remote control service
        val targetUuid = device?.let { dev ->
            dev.uuids?.let { uuids ->
                uuids.firstOrNull()?.let { uuids[0].uuid }
                    ?: UUID.fromString("0000110E-0000-1000-8000-00805F9B34FB")
            } ?: UUID.fromString("0000110E-0000-1000-8000-00805F9B34FB")
        } ?: UUID.fromString("0000110E-0000-1000-8000-00805F9B34FB")

        // connect() blocks until the link is made or fails, so both calls run on the IO
        // dispatcher.
        withContext(Dispatchers.IO) {
            socket = device?.createRfcommSocketToServiceRecord(targetUuid)
            socket?.connect()
        }

        val connected = socket
        if (connected != null) {
            if (connected.isConnected) {
                withContext(Dispatchers.Main) {
                    dismiss()
                }
            }
        }
    }.exceptionOrNull()

    if (failure != null) {
        withContext(Dispatchers.Main) {
            context?.let {
                Toast.makeText(it, R.string.connect_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // The socket is null here when there is no device or when socket creation threw.
    withContext(Dispatchers.IO) {
        socket?.close()
    }
}

/** The connect attempt as a coroutine body that the sheet's connect button launches. */
class BluetoothConnectJob(private val fragment: BluetoothDeviceDialogFragment, continuation: Any?) : SuspendBody() {
    override suspend fun run() = fragment.bluetoothConnectJob()
}
