package speedtest

import android.content.Context
import app.coroutine.SuspendBody
import com.garlelor.signal.network.webSpeed.WebsiteSpeedActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Loads the website test's earlier addresses, newest first, into the screen's history list. They
 * are kept in the "website_speed" preferences, one address a line, ten at most.
 */
class LoadHistoryTask(
    private val activity: WebsiteSpeedActivity,
    completion: Continuation<*>?,
    private val kind: Int,
) : SuspendBody() {
    override suspend fun run() {
        val saved = read(activity)
        withContext(Dispatchers.Main) {
            activity.history.clear()
            activity.history.addAll(saved)
            activity.historyAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        private const val MAX = 10

        private fun read(context: Context): List<String> =
            context.getSharedPreferences("website_speed", Context.MODE_PRIVATE)
                .getString("history", null)?.split('\n')?.filter { it.isNotEmpty() } ?: emptyList()

        /** Puts url first in the history, saved and shown. */
        fun remember(activity: WebsiteSpeedActivity, url: String) {
            val history = (listOf(url) + read(activity).filter { it != url }).take(MAX)
            activity.getSharedPreferences("website_speed", Context.MODE_PRIVATE).edit()
                .putString("history", history.joinToString("\n")).apply()
            activity.history.clear()
            activity.history.addAll(history)
            activity.historyAdapter.notifyDataSetChanged()
        }
    }
}
