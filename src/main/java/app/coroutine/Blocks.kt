package app.coroutine

import kotlinx.coroutines.CoroutineScope

/** A coroutine body of the minifier's form (a two-argument SuspendLambda) as the block that withContext runs. */
@Suppress("UNCHECKED_CAST")
fun Any.asBlock() = this as suspend CoroutineScope.() -> Any?
