/*
 * Success listener that treats the task result as a list; with a first element, it casts it to a
 * session state, calls g(), then throws NullPointerException, while an empty list returns
 * normally.
 */
package com.google.android.play.core.ktx

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.splitinstall.SplitInstallSessionState

private class RequestProgressSuccessListener : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        // A null or non-list result makes this cast throw.
        val iterable = result as List<*>
        iterable.javaClass
        val list = ArrayList<Any?>()
        val iterator = iterable.iterator()
        if (iterator.hasNext()) {
            (iterator.next() as SplitInstallSessionState).g()
            throw NullPointerException()
        }
        if (list.size > 0) {
            val state = list.get(0) as SplitInstallSessionState
            throw NullPointerException()
        }
    }
}
