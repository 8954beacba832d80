package app.signal.cell

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

/**
 * Yields this view and then all of its descendants, depth first.
 */
inline val View.viewTree: Sequence<View>
    get() = sequence {
        yield(this@viewTree)
        if (this@viewTree is ViewGroup) {
            yieldAll(descendants)
        }
    }
