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
        // Each child is walked in turn, so deeper descendants are visited as well.
        for (child in view.children) {
            allViews(child)
        }
    }
}
