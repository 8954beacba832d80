package app.device

import com.garlelor.signal.ui.wifi.WifiFragment

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs one of several coroutine bodies, chosen by [case]. */
class MultiTaskSuspendLambda(
    private val case: Int,
    private var first: Any?,
    private var second: Any?,
) {

    /**
     * The body is chosen by case. Cases 5 and up call the function held in first, with second
     * itself (case 5) or with the element of the Ref in second. Cases 1 and 3 (web speed,
     * traceroute) return with their screens.
     */
    suspend fun invokeSuspend(obj: Any?): Any? {
        return when (case) {
            4 -> {
                val fragment = (second as WifiFragment)
                val nameView = fragment.deviceRouterName
                // Both fields are read before switching to IO, and the returned name is written
                // back on the calling context.
                val gatewayIp = fragment.deviceRouterIp.text.toString()
                val gatewayMac = fragment.deviceRouterMac.text.toString()
                val connectedInfo = fragment.connectedInfo
                nameView.text = withContext(Dispatchers.IO) {
                    connectedInfo.findRouterName(gatewayIp, gatewayMac)
                }
                Unit
            }

            5 -> (first as suspend (Any?) -> Any?).invoke(second)

            else -> (first as suspend (Any?) -> Any?).invoke(
                (second as Ref.ObjectRef<*>).element
            )
        }
    }
}
