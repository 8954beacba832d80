/*
 * Listener for split-install state updates: each update calls g() on the state, then throws
 * NullPointerException.
 */
package com.google.android.play.core.ktx

import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener

private class GlobalSessionListener : SplitInstallStateUpdatedListener {
    override fun onStateUpdate(state: SplitInstallSessionState) {
        state.g()
        throw NullPointerException()
    }
}
