/*
 * Makes two plain HTTP requests on the IO dispatcher against a fixed URL. One reads the Location
 * header of a 3xx reply without following it; the other fetches the page and prints each body
 * line. Neither throws to its caller: getRedirect prints errors and returns null, and
 * getRouterInfoName wraps failures in a Result.
 */
package com.garlelor.signal.utils

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 路由器工具类
 */
object RouterUtil {

    /**
     * 获取重定向 URL
     * @return 重定向后的 URL（如果没有重定向则返回 null）
     */
    private suspend fun getRedirect(): String? {
        var redirect: String? = null
        withContext(Dispatchers.IO) {
            var connection: HttpURLConnection? = null
            try {
                val url = URL("http://null")
                connection = url.openConnection() as HttpURLConnection
                // Without this, the connection would follow the redirect and report the final
                // status, so the 3xx branch would never run.
                connection.instanceFollowRedirects = false
                connection.connect()

                val responseCode = connection.responseCode
                if (responseCode in 300..399) {
                    // 如果有重定向，取出 Location Header
                    redirect = connection.getHeaderField("Location")
                    println("日志Redirect URL: $redirect")
                }

                connection.disconnect()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return redirect
    }

    /**
     * 请求路由器页面并逐行打印响应
     */
    private suspend fun getRouterInfoName() = withContext(Dispatchers.IO) {
        // Any exception, including a timeout, becomes a failed Result, and that Result is the
        // function's return value.
        runCatching {
            val url = URL("http://null")
            val connection = url.openConnection() as HttpURLConnection
            connection.connectTimeout = 3000
            connection.readTimeout = 3000
            // 开始请求
            connection.connect()

            // Waits three seconds after connecting before reading; this pause is separate from the
            // connect and read timeouts.
            delay(3000L)
            // 获取响应流并逐行读取
            val reader = BufferedReader(InputStreamReader(connection.inputStream))

            try {
                var line: String?
                while ((reader.readLine().also { line = it }) != null) {
                    println("日志：$line")
                }
            } finally {
                connection.disconnect()
                reader.close()
            }
        }
    }
}
