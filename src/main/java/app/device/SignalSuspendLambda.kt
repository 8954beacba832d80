/*
 * Holds the background and paging bodies used by the network and noise screens, picked by case.
 * Case 1 times a download of the page URL held in a shared Ref.ObjectRef and writes the result
 * back into that bean; MultiTaskSuspendLambda calls it on Dispatchers.IO for each page. Case 2
 * loads the next noise history page on IO, merges it into the list adapter, updates the trailing
 * load state and then advances the page counter, so calls must run one after another to keep pages
 * in order.
 */
package app.device

import com.garlelor.signal.network.webSpeed.WebSpeedBean
import com.garlelor.signal.ui.noise.NoiseHistoryActivity

import java.net.URL

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import loading.EmptyState
import loading.NotLoadingState

/** Runs one of several coroutine bodies, chosen by [case]. */
class SignalSuspendLambda(
    private val case: Int,
    private var arg: Any?,
) {

    /**
     * The body is chosen by case. Any case other than 1 and 2 waits for the Deferred in arg; case 0 returns with
     * its screen.
     */
    suspend fun invokeSuspend(obj: Any?): Any? {
        return when (case) {
            1 -> {
                val current = arg as Ref.ObjectRef<*>
                try {
                    // Speed is elapsed milliseconds over 1000.0, so a fetch taking 2500 ms stores
                    // 2.5 seconds.
                    val startTime = System.currentTimeMillis()
                    val url = (current.element as WebSpeedBean).url
                    // The body is read in full and discarded; only the elapsed time is kept,
                    // covering both connection and download.
                    URL(url).readText(Charsets.UTF_8)
                    (current.element as WebSpeedBean).speed =
                        ((System.currentTimeMillis() - startTime) / 1000.0)
                } catch (e: Throwable) {
                    // A negative speed marks a failed request.
                    (current.element as WebSpeedBean).speed = -1.0
                }
                // The one-second pause runs after success and failure alike, spacing out
                // consecutive page tests.
                delay(1000L)
                Unit
            }

            2 -> {
                val activity = arg as NoiseHistoryActivity
                val page = withContext(Dispatchers.IO) {
                    activity.loadHistoryPage()
                }
                val adapter = activity.historyAdapter
                // Page 1 replaces the whole list; later pages are appended.
                if (activity.page == 1) {
                    adapter.submitList(page)
                } else {
                    if (page.isNotEmpty()) {
                        // If the adapter is showing its empty placeholder, that row is reported
                        // removed before the new rows are inserted.
                        if (adapter.showsEmptyView(adapter.items)) {
                            adapter.notifyItemRemoved(0)
                        }
                        // start is taken before addAll so the inserted positions are right: with
                        // 20 rows and a page of 10, rows 20 to 29 are announced.
                        val start = adapter.items.size
                        if (adapter.mutableItems.addAll(page)) {
                            adapter.notifyItemRangeInserted(start, page.size)
                        }
                    }
                }
                // An empty first page switches to EmptyState; an empty later page falls to the
                // else branch and, having under 10 rows, ends paging.
                if (activity.page == 1 && page.isEmpty()) {
                    activity.helper.trailingLoadState = EmptyState
                } else {
                    // Fewer than 10 rows means the last page was reached.
                    val endReached = page.size < 10
                    // A page of 7 rows gives NotLoadingState(true); a full page of 10 gives false,
                    // leaving more to load.
                    activity.helper.trailingLoadState = NotLoadingState(endReached)
                }
                // The counter moves on after every load, empty or not, so the next call requests
                // the following page.
                activity.page++
                Unit
            }

            else -> (arg as Deferred<*>).await()
        }
    }
}
