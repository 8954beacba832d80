package tasks

import app.coroutine.SuspendBody
import app.scan.ServiceTypes
import kotlin.coroutines.Continuation

/** Closes the LAN device screen's mDNS engine off the main thread (kind 1, the only kind). */
class ServiceTypesTask(
    private val scanner: ServiceTypes,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : SuspendBody() {
    override suspend fun run() {
        try {
            scanner.zeroconf?.close()
        } catch (_: Exception) {
        }
        scanner.zeroconf = null
    }
}
