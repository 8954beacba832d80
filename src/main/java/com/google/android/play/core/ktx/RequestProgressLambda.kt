/*
 * Zero-argument function returning Any? whose invoke never returns, because it throws
 * NullPointerException.
 */
package com.google.android.play.core.ktx

private class RequestProgressLambda : () -> Any? {
    override fun invoke(): Any? {
        throw NullPointerException()
    }
}
