/*
 * A suspending extension on CoroutineScope whose body returns Unit immediately.
 */
package com.garlelor.signal.ui.wifi

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.devicesByApiCoroutineInner() {

}
