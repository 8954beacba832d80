/*
 * Wraps a zero-length byte array in a DatagramPacket, sends nothing, and always returns a
 * successful Result.
 */
package com.garlelor.signal.ui.wifi

import java.net.DatagramPacket
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.startScanCoroutineInner(): Result<Unit> {
    val arpRequest = ByteArray(0)
    val arpPacket = DatagramPacket(arpRequest, 0, arpRequest.size)
    return Result.success(Unit)
}
