/*
 * Failure listener that wraps the exception in a failed Result, discards that Result, then throws
 * NullPointerException.
 */
package com.google.android.play.core.ktx

import com.google.android.gms.tasks.OnFailureListener
import kotlin.Result

private class RunTaskFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        Result.failure<Any?>(e)
        throw NullPointerException()
    }
}
