/*
 * Runs the five detection parts of `NetworkDetectionActivity` in a fixed sequence, logging each
 * part's heading just before that part starts. A throw from any part skips all later parts and is
 * swallowed. Afterwards, a `CertificateCheckTask` runs on the main dispatcher.
 */
package app.network.diagnose

import app.coroutine.asBlock
import com.garlelor.signal.R
import com.garlelor.signal.network.NetworkDetectionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 网络检测流水线：依次输出各部分标题并执行对应检测，最后切回主线程继续处理。
 */
internal object NetworkDetectionRunner {

    suspend fun run(activity: NetworkDetectionActivity) {
        try {
            // Each heading is appended before its part runs, so the output logged by that part
            // follows its own section title.
            activity.appendLog(activity.getString(R.string.network_detection_part1))
            NetworkDetectionActivity.runDetectionPart1(activity)
            activity.appendLog(activity.getString(R.string.network_detection_part2))
            NetworkDetectionActivity.runDetectionPart2(activity)
            activity.appendLog(activity.getString(R.string.network_detection_part3))
            NetworkDetectionActivity.runDetectionPart3(activity)
            activity.appendLog(activity.getString(R.string.network_detection_part4))
            NetworkDetectionActivity.runDetectionPart4(activity)
            activity.appendLog(activity.getString(R.string.network_detection_part5))
            NetworkDetectionActivity.runDetectionPart5(activity)
        } catch (e: Throwable) {
            // 顶层守护：任何未预期的异常都不应导致 Activity 崩溃
        }
        // This sits outside the try block, so the loading view is hidden on the main thread even
        // when detection failed.
        withContext(Dispatchers.Main, CertificateCheckTask(activity, null, 0).asBlock())
    }
}
