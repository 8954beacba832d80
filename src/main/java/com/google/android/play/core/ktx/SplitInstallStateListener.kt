/*
 * Listener that branches on the integer h() of each split-install state update; every branch,
 * whether for a status from 0 to 9 or any other value, ends by throwing NullPointerException.
 */
package com.google.android.play.core.ktx

import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener

private class SplitInstallStateListener : SplitInstallStateUpdatedListener {
    override fun onStateUpdate(state: SplitInstallSessionState) {
        // Statuses 0 and 6 share one branch, while 1 through 9 apart from 6 each get their own.
        when (state.h()) {
            0,
            6 -> throw NullPointerException()
            1 -> throw NullPointerException()
            2 -> throw NullPointerException()
            3 -> throw NullPointerException()
            4 -> throw NullPointerException()
            5 -> throw NullPointerException()
            7 -> throw NullPointerException()
            8 -> throw NullPointerException()
            9 -> throw NullPointerException()
            else -> {
                // Reads h() again; if it still returns the matched value, which lies outside 0 to
                // 9, it differs from 0, 5, 6 and 7, so the inner throw fires.
                val status = state.h()
                if (status != 0 && status != 5 && status != 6 && status != 7) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
        }
    }
}
