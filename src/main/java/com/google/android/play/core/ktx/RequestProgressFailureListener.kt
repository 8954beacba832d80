/*
 * Task failure listener that ignores the exception it gets and throws NullPointerException
 * instead.
 */
package com.google.android.play.core.ktx

import com.google.android.gms.tasks.OnFailureListener

private class RequestProgressFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        throw NullPointerException()
    }
}
