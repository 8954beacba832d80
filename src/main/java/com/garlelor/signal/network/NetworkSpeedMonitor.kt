package com.garlelor.signal.network

import android.net.TrafficStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The device's upload and download speed in bytes per second, from the TrafficStats totals read
 * once a second, handed to every listener on the main thread. Monitoring starts with the first
 * listener and ends with dispose().
 */
class NetworkSpeedMonitor {
    companion object {}

    interface SpeedListener {
        fun onSpeed(speed: NetworkSpeed)
    }

    class NetworkSpeed(val upload: Long, val download: Long) {
        override fun equals(other: Any?): Boolean {
            // The same instance is equal. Anything not a NetworkSpeed is unequal before any field
            // is compared.
            if (this === other) return true
            if (other !is NetworkSpeed) return false
            return upload == other.upload && download == other.download
        }
        override fun hashCode() = 31 * upload.hashCode() + download.hashCode()
        override fun toString() = "NetworkSpeed(upload=$upload, download=$download)"
    }

    private val listeners = mutableListOf<SpeedListener>()
    private var scope: CoroutineScope? = null
    private var lastTx = -1L
    private var lastRx = -1L

    fun add(element: SpeedListener) {
        listeners.add(element)
        startMonitoring()
    }
    fun startMonitoring() {
        if (scope != null) return
        val monitorScope = CoroutineScope(SupervisorJob() + Dispatchers.Main).also { scope = it }
        monitorScope.launch {
            flow { startMonitoringFlowBlock() }
                .onEach {
                    calculateSpeed()
                    delay(1000L)
                }
                .collect(StartMonitoringCollector())
        }
    }
    fun dispose() {
        scope?.cancel()
        scope = null
        listeners.clear()
        lastTx = -1L
        lastRx = -1L
    }
    private suspend fun calculateSpeed() {
        val tx = TrafficStats.getTotalTxBytes()
        val rx = TrafficStats.getTotalRxBytes()
        // The first reading only sets the base; a speed needs two readings a second apart.
        if (lastTx >= 0 && lastRx >= 0) {
            val speed = NetworkSpeed((tx - lastTx).coerceAtLeast(0), (rx - lastRx).coerceAtLeast(0))
            listeners.toList().forEach { it.onSpeed(speed) }
        }
        lastTx = tx
        lastRx = rx
    }
}
