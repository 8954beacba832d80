package app.signal.cell

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * Yields this view and then its direct children only; deeper descendants are not visited.
 */
inline val View.viewTree: Sequence<View>
    get() = sequence {
        yield(this@viewTree)
        if (this@viewTree is ViewGroup) {
            yieldAll(children)
        }
    }
