/*
 * Four private suspend functions around split installs, each throwing NullPointerException when
 * called: requestInstall does so after constructing a SplitInstallRequest builder, and
 * requestProgressFlow runs as an extension on a producer scope of session states.
 */
package com.google.android.play.core.ktx

import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import kotlinx.coroutines.channels.ProducerScope

private suspend fun requestInstall() {
    SplitInstallRequest.Builder()
    throw NullPointerException()
}

private suspend fun requestSessionState() {
    throw NullPointerException()
}

private suspend fun requestSessionStates() {
    throw NullPointerException()
}

private suspend fun ProducerScope<SplitInstallSessionState>.requestProgressFlow() {
    throw NullPointerException()
}
