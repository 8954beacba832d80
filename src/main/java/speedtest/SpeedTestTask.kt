/*
 * Reads the address, runs the measurement on the IO dispatcher inside runCatching, and then
 * updates the activity. The testing flag and the testing panel are cleared before either branch,
 * so the screen leaves its testing state whether the fetch succeeded or threw. Only success fills
 * the result panel and saves the address to the history.
 */
package speedtest

import android.text.format.Formatter
import android.view.View
import app.coroutine.SuspendBody
import com.garlelor.signal.R
import com.garlelor.signal.network.webSpeed.WebsiteSpeedActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation

/**
 * The website test's coroutine body: measures the address held in urlRef off the main thread,
 * then shows the result panel, or the error in the empty panel, and keeps the address in the
 * history.
 */
class SpeedTestTask(
    private val activity: WebsiteSpeedActivity,
    private val urlRef: Ref.ObjectRef<*>,
    completion: Continuation<*>?,
    private val kind: Int,
) : SuspendBody() {
    override suspend fun run() {
        val url = urlRef.element as String
        // runCatching turns any exception from measure, such as a timeout or a malformed address,
        // into a failure value, so it reaches onFailure instead of ending the coroutine.
        val outcome = withContext(Dispatchers.IO) { runCatching { SpeedTestResult.measure(url) } }
        val binding = activity.binding
        activity.isTesting = false
        activity.setTestingState(false)
        binding.layoutTesting.visibility = View.GONE
        outcome.onSuccess { result ->
            activity.result = result
            binding.textStatusValue.text = result.statusCode.toString()
            binding.textSizeValue.text = Formatter.formatFileSize(activity, result.size)
            binding.textRedirectsValue.text = result.redirects.toString()
            binding.textScoreLabel.text = activity.getString(R.string.website_speed_score, result.score)
            binding.circularProgress.centerText = result.timeMs.toString()
            // The score drives the ring: 450 ms gives 100 - 450 / 30 = 85.
            binding.circularProgress.setProgress(result.score.toFloat())
            binding.layoutResult.visibility = View.VISIBLE
            LoadHistoryTask.remember(activity, url)
        }.onFailure { error ->
            activity.errorMessage = activity.getString(R.string.website_speed_failed)
            activity.errorDetail = error.toString()
        }
        // Runs after both branches, so it sees either the new result or the error fields just set.
        activity.updateResultState()
    }
}
