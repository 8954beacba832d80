/*
 * Zero-argument function whose invoke does nothing and returns Unit.
 */
package com.google.android.play.core.ktx

private class RunTaskLambda : () -> Unit {
    override fun invoke() {}
}
