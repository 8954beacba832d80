package app.tasks

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.coroutine.SuspendBody
import app.device.MultiTaskSuspendLambda
import com.garlelor.signal.network.webSpeed.WebSpeedActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The web speed list's work, one kind each, as a coroutine body for Launcher. Kind 0 loads the
 * saved sites, with emptyView shown while there are none, then times each site in turn.
 */
class LoadTask(
    private val activity: WebSpeedActivity,
    private val emptyView: View?,
    completion: Continuation<*>?,
    private val kind: Int,
) : SuspendBody() {
    override suspend fun run() {
        val dao = activity.viewModel.getValue() as WebSpeedDao
        val sites = withContext(Dispatchers.IO) { dao.getAll() }
        emptyView?.let { activity.adapter.stateView = it }
        activity.adapter.submitList(sites)
        testSites(activity)
    }

    companion object {
        /** Times every site that has not been timed yet, one after another. */
        suspend fun testSites(activity: WebSpeedActivity) {
            MultiTaskSuspendLambda(1, null, activity).invokeSuspend(Unit)
        }

        @JvmStatic
        fun testLater(activity: WebSpeedActivity) {
            activity.lifecycleScope.launch { testSites(activity) }
        }
    }
}
