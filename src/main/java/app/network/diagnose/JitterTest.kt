/*
 * Estimates link jitter by timing ten reachability checks against the address chosen by
 * `useChinaDns`, then reporting the mean and standard deviation of the kept round-trip times.
 * `run` first checks connectivity and returns a not-connected string when there is none. It then
 * samples one attempt at a time with pauses, and formats the result through a resource string in
 * the app locale or in English, depending on `DebugFlags`.
 */
package app.network.diagnose

import app.locale.AppLocales
import app.splitinstall.DebugFlags
import app.wifi.probe
import com.garlelor.signal.R
import com.garlelor.signal.network.NetworkDetectionActivity
import kotlinx.coroutines.delay
import java.net.InetAddress
import java.util.Locale

/**
 * 抖动测试模块
 * 通过向 DNS 服务器发起 10 次可达性检测，计算平均延迟与标准差来评估链路稳定性。
 */
internal object JitterTest {

    suspend fun run(activity: NetworkDetectionActivity, useChinaDns: Boolean): String {
        val cm = activity.getSystemService(
            android.content.Context.CONNECTIVITY_SERVICE
        ) as? android.net.ConnectivityManager
        // `activeNetwork` and `getNetworkCapabilities` need API 23, so older devices fall back to
        // the deprecated `NetworkInfo`; a null `ConnectivityManager` counts as not connected.
        val isConnected = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val network = cm?.activeNetwork
            val capabilities = cm?.getNetworkCapabilities(network)
            capabilities?.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        } else {
            @Suppress("DEPRECATION")
            cm?.activeNetworkInfo?.isConnected ?: false
        }
        if (!isConnected) return activity.getString(R.string.network_not_connected)

        val host = probe(if (useChinaDns) "223.5.5.5" else "8.8.8.8")
        val rtts = mutableListOf<Long>()
        // Each attempt can take up to 2 s plus a 200 ms pause, so a full run can last around 22 s.
        repeat(10) {
            val start = System.currentTimeMillis()
            // Only attempts that reach the host add their elapsed time; unreachable ones are
            // skipped.
            val reached = try { InetAddress.getByName(host).isReachable(2000) } catch (_: Throwable) { false }
            val rtt = System.currentTimeMillis() - start
            // Readings of 0 ms are dropped. If no reading is kept, the run reports failure.
            if (reached && rtt > 0) rtts.add(rtt)
            delay(200)
        }
        if (rtts.isEmpty()) return activity.getString(R.string.string_failed)

        val avg = rtts.average()
        // This is the population deviation, dividing by the sample count; for example, times 20,
        // 30 and 40 give avg 30, squared deviations 100, 0 and 100, mean 66.7 and stdDev about
        // 8.16, which is printed as 8.
        val stdDev = kotlin.math.sqrt(rtts.map { (it - avg) * (it - avg) }.average())
        val fmt = activity.getString(R.string.jitter_result_format)
        // `toInt` truncates, so 37.9 ms is shown as 37.
        return if (DebugFlags.useAppLocale) String.format(AppLocales.getAppLocale(), fmt, avg.toInt(), stdDev.toInt())
        else String.format(Locale.ENGLISH, fmt, avg.toInt(), stdDev.toInt())
    }
}
