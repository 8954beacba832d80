package app.device

import com.garlelor.signal.network.webSpeed.WebSpeedBean

import java.net.URL

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay

/** Runs one of several coroutine bodies, chosen by [case]. */
class SignalSuspendLambda(
    private val case: Int,
    private var arg: Any?,
) {

    /**
     * The body is chosen by case. Any case other than 1 waits for the Deferred in arg; cases 0 and 2 return with
     * their screens.
     */
    suspend fun invokeSuspend(obj: Any?): Any? {
        return when (case) {
            1 -> {
                val current = arg as Ref.ObjectRef<*>
                try {
                    val startTime = System.currentTimeMillis()
                    val url = (current.element as WebSpeedBean).url
                    // The body is discarded; only the elapsed time counts. A fetch of 1500 ms
                    // gives a speed of 1.5.
                    URL(url).readText(Charsets.UTF_8)
                    (current.element as WebSpeedBean).speed =
                        ((System.currentTimeMillis() - startTime) / 1000.0)
                } catch (e: Throwable) {
                    // A negative speed marks a failed request.
                    (current.element as WebSpeedBean).speed = -1.0
                }
                // The pause follows every request, successful or failed, and runs on the caller's
                // dispatcher.
                delay(1000L)
                Unit
            }

            else -> (arg as Deferred<*>).await()
        }
    }
}
