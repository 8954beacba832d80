package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** A coroutine body for Launcher.launch, with its work in run(). */
abstract class SuspendBody : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (::run).startCoroutineUninterceptedOrReturn(completion)

    protected abstract suspend fun run()
}
