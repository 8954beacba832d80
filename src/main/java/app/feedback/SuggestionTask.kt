package app.feedback

import com.garlelor.ads.AdsApplication
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sends one piece of feedback to the feedback server, whose address is the "sp" setting
 * "feedback_url": a POST of the text, answered with "success" when the server took it.
 */
class SuggestionTask(private val content: String) {
    /** The server's answer, trimmed; "" without a server or when it can't be reached. */
    fun run(): String {
        val address = AdsApplication.instance?.getSharedPreferences("sp", 0)?.getString("feedback_url", null) ?: return ""
        return try {
            (URL(address).openConnection() as HttpURLConnection).run {
                connectTimeout = 10_000
                readTimeout = 10_000
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("Content-Type", "text/plain; charset=utf-8")
                outputStream.use { it.write(this@SuggestionTask.content.toByteArray()) }
                try {
                    if (responseCode == HttpURLConnection.HTTP_OK) inputStream.bufferedReader().readText().trim() else ""
                } finally {
                    disconnect()
                }
            }
        } catch (e: Exception) {
            ""
        }
    }
}
