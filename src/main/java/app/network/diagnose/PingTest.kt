/*
 * Pings a host four times using timed reachability checks. It summarises the average, minimum and
 * maximum times and the loss percentage through a formatted resource string, or returns a
 * full-loss message when no attempt answered.
 */
package app.network.diagnose

import app.locale.AppLocales
import app.splitinstall.DebugFlags
import com.garlelor.signal.R
import com.garlelor.signal.network.NetworkDetectionActivity
import kotlinx.coroutines.delay
import java.net.InetAddress
import java.util.Locale

/**
 * Ping 测试模块
 */
internal object PingTest {

    /**
     * 对单台主机执行 4 次 Ping 并返回汇总字符串。
     *
     * @param host 待测主机名（域名或 IP 均可）
     * @return 格式化后的平均延迟、最小/最大延迟、丢包率汇总字符串；
     *         若全部超时则返回“全部超时”提示。
     */
    suspend fun run(activity: NetworkDetectionActivity, host: String): String {
        var successCount = 0
        var totalRtt = 0L
        // The `Long.MAX_VALUE` start lets the first success replace it; this value is only
        // formatted when `successCount` is above zero, so the start value never appears in output.
        var minRtt = Long.MAX_VALUE
        var maxRtt = 0L
        val allRtts = mutableListOf<Long>()
        repeat(4) {
            val start = System.currentTimeMillis()
            var reached = false
            // A failed lookup or other exception leaves `reached` false, so it counts as a lost
            // attempt; each attempt waits at most 5 s.
            try { reached = InetAddress.getByName(host).isReachable(5000) } catch (_: Throwable) {}
            val rtt = System.currentTimeMillis() - start
            // Only answered attempts count towards the times, so a timeout does not raise the average.
            if (reached) {
                successCount++
                allRtts.add(rtt)
                totalRtt += rtt
                if (rtt < minRtt) minRtt = rtt
                if (rtt > maxRtt) maxRtt = rtt
            }
            delay(500)
        }
        return if (successCount == 0) {
            activity.getString(R.string.ping_timeout_full_loss)
        } else {
            // Integer division truncates; for example, two answers of 30 and 45 ms give avg 37 and
            // loss (4-2)*100/4 = 50.
            val avg = totalRtt / successCount
            val loss = (4 - successCount) * 100 / 4
            val fmt = activity.getString(R.string.ping_result_format)
            // The format locale follows `DebugFlags.useAppLocale` and otherwise uses English.
            if (DebugFlags.useAppLocale) String.format(AppLocales.getAppLocale(), fmt, avg, minRtt, maxRtt, loss)
            else String.format(Locale.ENGLISH, fmt, avg, minRtt, maxRtt, loss)
        }
    }
}
