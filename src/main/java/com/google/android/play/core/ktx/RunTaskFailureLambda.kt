/*
 * Throwable handler whose invoke ignores its argument and always throws NullPointerException.
 */
package com.google.android.play.core.ktx

private class RunTaskFailureLambda : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        throw NullPointerException()
    }
}
