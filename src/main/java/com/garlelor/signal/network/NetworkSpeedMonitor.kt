package com.garlelor.signal.network

class NetworkSpeedMonitor {
    companion object {}

    interface SpeedListener

    class NetworkSpeed {
        override fun equals(other: Any?): Boolean {
            // The same instance is equal. Anything not a NetworkSpeed is unequal before any field
            // is compared.
            if (this === other) return true
            if (other !is NetworkSpeed) return false
            TODO()
        }
        override fun hashCode() = TODO()
        override fun toString() = TODO()
    }

    fun add(element: SpeedListener) {
        TODO()
    }
    fun startMonitoring() {
        TODO()
    }
    fun dispose() {
        TODO()
    }
    private suspend fun calculateSpeed() {
        TODO()
    }
}
