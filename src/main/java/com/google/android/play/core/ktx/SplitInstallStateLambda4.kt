/*
 * Handler for a split-install session state; invoke only reads the state's runtime class.
 */
package com.google.android.play.core.ktx

import com.google.android.play.core.splitinstall.SplitInstallSessionState

private class SplitInstallStateLambda4 : (SplitInstallSessionState) -> Unit {
    override fun invoke(state: SplitInstallSessionState) {
        state.javaClass
    }
}
