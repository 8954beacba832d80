/*
 * Suspending extension on a coroutine scope that always throws NullPointerException when called.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.whenStateAtLeastBlock() {
    throw NullPointerException()
}
