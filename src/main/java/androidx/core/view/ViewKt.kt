package androidx.core.view

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope

/**
 * The view itself is yielded first, so the sequence always holds at least one element.
 */
internal suspend fun SequenceScope<View>.allViews(view: View) {
    yield(view)
    if (view is ViewGroup) {
        // Only direct children are added here; deeper descendants are not walked by this call.
        yieldAll(view.children)
    }
}
