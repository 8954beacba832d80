package speedtest

import java.net.HttpURLConnection
import java.net.URL

/**
 * One website test: the final status code, the body's size in bytes, the redirects followed and
 * the total time in ms, with a score from 100 (instant) down to 0 (3 s or more).
 */
class SpeedTestResult(val statusCode: Int, val size: Long, val redirects: Int, val timeMs: Long) {
    val score: Int
        get() = (100 - timeMs / 30).coerceIn(0, 100).toInt()

    companion object {
        private const val MAX_REDIRECTS = 5

        /** Fetches url, following up to five redirects by hand so that they can be counted. */
        fun measure(url: String): SpeedTestResult {
            var current = URL(url)
            var redirects = 0
            val start = System.nanoTime()
            while (true) {
                val connection = current.openConnection() as HttpURLConnection
                try {
                    connection.instanceFollowRedirects = false
                    connection.connectTimeout = 10_000
                    connection.readTimeout = 10_000
                    val code = connection.responseCode
                    val location = connection.getHeaderField("Location")
                    if (code in 300..399 && location != null && redirects < MAX_REDIRECTS) {
                        current = URL(current, location)
                        redirects++
                        continue
                    }
                    val body = if (code >= 400) connection.errorStream else connection.inputStream
                    val size = body?.use { it.readBytes().size.toLong() } ?: 0L
                    return SpeedTestResult(code, size, redirects, (System.nanoTime() - start) / 1_000_000)
                } finally {
                    connection.disconnect()
                }
            }
        }
    }
}
