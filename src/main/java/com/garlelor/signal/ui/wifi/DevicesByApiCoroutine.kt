/*
 * Switches to the Default dispatcher with withContext and returns once its block finishes.
 */
package com.garlelor.signal.ui.wifi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.devicesByApiCoroutine() {
    withContext(Dispatchers.Default) {
    }
}
