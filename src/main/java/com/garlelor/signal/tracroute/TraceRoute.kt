/*
 * Traces the route to a host by running the system ping once per TTL, starting at 1. Each round's
 * output is parsed for the replying address. For IPv4, that hop is pinged again to read its
 * round-trip time. Each result is sent as a TraceLog to the attached TraceRouteActivity. Set
 * activity before calling traceHost, which blocks on each ping process and finally posts a
 * TraceCompleteRunnable on the UI thread.
 */
package com.garlelor.signal.tracroute

import com.garlelor.signal.ui.wifi.TraceCompleteRunnable
import com.garlelor.signal.ui.wifi.TraceRouteActivity
import com.garlelor.signal.utils.TraceRouteNetUtil

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.Inet6Address
import java.net.InetAddress
import java.util.Locale
import java.util.regex.Pattern

class TraceRoute {

    interface TraceRouteListener

    class TraceTask {
        var ttl: Int = 0
    }

    /**
     * Counts hops that yielded an address; it is reset by traceHost and used as the hop number in
     * each TraceLog.
     */
    var hopCount = 0
    /**
     * Checked before each TTL round; traceHost sets it when the destination answers or the output
     * is empty.
     */
    var finished = false
    var currentProcess: Process? = null
    var activity: TraceRouteActivity? = null
    val osName: String?

    val ipv4Pattern: Pattern = Pattern.compile("(?<=(?:From|来自)\\s)([0-9]{1,3}\\.){3}[0-9]{1,3}")
    val ipv6Pattern: Pattern = Pattern.compile("(?<=(?:From|来自)\\s)([0-9a-fA-F]{0,4}:){2,7}[0-9a-fA-F]{0,4}(%.+)?")
    val hostnamePattern: Pattern = Pattern.compile("(?<=(?:from|来自)\\s).*(?=:\\s*icmp_seq=1\\s+ttl=)")
    val ipv6HostPattern: Pattern = Pattern.compile("(?<=(?:from|来自)\\s)([0-9a-fA-F]{0,4}:){2,7}[0-9a-fA-F]{0,4}(%.+)?(?=:\\s*icmp_seq=1\\s+ttl=)")
    /**
     * The match excludes the "time=" prefix, so "time=12.3 ms" yields "12.3 ms".
     */
    val timePattern: Pattern = Pattern.compile("(?<=time[=<])\\s*([0-9]+\\.?[0-9]*)\\s*ms")

    init {
        // The English locale keeps the "win" check in pingCommand independent of the device
        // language.
        osName = System.getProperty("os.name")?.lowercase(Locale.ENGLISH)
    }

    /**
     * Pings once and joins the output lines without separators; on any failure it returns what was
     * read so far, possibly "".
     */
    fun runPing(host: String?): String {
        var content = ""
        try {
            val isIpv6 = isIpv6(host)
            val cmd = pingCommand(isIpv6, null, host)
            val process = Runtime.getRuntime().exec(cmd)
            val reader: BufferedReader? = BufferedReader(InputStreamReader(process.inputStream))
            var line: String?
            while (reader?.readLine().also { line = it } != null) {
                content += line
            }
            process.waitFor()
            reader?.close()
            process.destroy()
        } catch (throwable: Throwable) {
            // on failure the output read so far is returned
        }
        return content
    }

    private fun pingCommand(isIpv6: Boolean, ttl: Int?, host: String?): Array<String> {
        val target = "$host"
        // A leading "-" would be read by ping as an option, so such hosts are rejected.
        if (target.startsWith("-")) throw IOException("invalid host: $target")
        val win = osName?.contains("win") == true
        val cmd = mutableListOf(if (!win && isIpv6) "ping6" else "ping")
        if (win && isIpv6) cmd.add("-6")
        cmd += listOf(if (win) "-n" else "-c", "1")
        if (ttl != null) cmd += listOf("-t", ttl.toString())
        cmd += listOf("-W", "2", target)
        return cmd.toTypedArray()
    }

    fun parseIpv4Address(content: String):String?{
        val matcher = ipv4Pattern.matcher(content)
        if (matcher.find()){
            return matcher.group()
        }
        val hostnameMatcher = hostnamePattern.matcher(content)
        if (hostnameMatcher.find()) {
            // "from localhost (127.0.0.1): icmp_seq=1" names the host before its address; the
            // address is what is pinged next.
            return hostnameMatcher.group().trim().substringAfter("(").removeSuffix(")")
        }
        return null
    }

    fun parseIpv6Address(content: String): String? {
        val matcher = ipv6Pattern.matcher(content)
        if (matcher.find()) {
            // Drops a zone suffix, so "fe80::1%wlan0" becomes "fe80::1".
            return matcher.group().trim().replace("%.*$".toRegex(), "")
        }
        val hostnameMatcher = ipv6HostPattern.matcher(content)
        if (hostnameMatcher.find()) {
            return hostnameMatcher.group().trim().replace("%.*$".toRegex(), "")
        }
        return null
    }

    fun traceHost(host: String) {
        hopCount = 0
        var currentResult: String?
        var ip: String?
        val task = TraceTask().apply { ttl = 1 }
        finished = false
        try {
            val isIpv6 = isIpv6(host)
            // At most 29 rounds, with ttl values 1 through 29.
            while (!finished && task.ttl < 30) {
                currentResult = ""
                val cmd = pingCommand(isIpv6, task.ttl, host)
                currentProcess = Runtime.getRuntime().exec(cmd)
                val reader: BufferedReader? = BufferedReader(InputStreamReader(currentProcess!!.inputStream))
                var line: String?
                while (reader?.readLine().also { line = it } != null) {
                    currentResult += line + "\n"
                }
                currentProcess!!.waitFor()
                reader?.close()
                currentProcess?.destroy()

                ip = if (isIpv6) parseIpv6Address(currentResult) else parseIpv4Address(currentResult)
                // A reply naming the host before ": icmp_seq=1 ttl=" comes from the destination itself.
                val reached = (if (isIpv6) ipv6HostPattern else hostnamePattern).matcher(currentResult).find()
                if (ip != null) {
                    // ping the hop itself to get its round-trip time
                    if (!isIpv6) {
                        currentResult = runPing(ip)
                    }
                    // Empty output means the extra ping failed, so the trace stops with an error
                    // entry.
                    if (currentResult.isEmpty()) {
                        activity?.addTraceLog(TraceLog(0, 0, "unknown host or network error", "error", false))
                        finished = true
                        continue
                    }
                    val m = timePattern.matcher(currentResult)
                    hopCount++
                    activity?.run {
                        if (m.find()) {
                            val result = m.group()
                            addTraceLog(
                                TraceLog(
                                    1,
                                    hopCount,
                                    ip,
                                    result,
                                    TraceRouteNetUtil.isIpViolate(ip)
                                )
                            )
                        } else {
                            addTraceLog(TraceLog(1, hopCount, ip, "timeout", TraceRouteNetUtil.isIpViolate(ip)))

                        }
                    }
                    task.ttl++
                    if (reached) finished = true
                } else {
                    // No address was found: empty output ends the trace, while any other output
                    // logs a timeout with hop 0 and moves to the next TTL.
                    if (currentResult.isEmpty()) {

                        activity?.addTraceLog(TraceLog(0, 0, "unknown host or network error", "error", false))

                        finished = true
                    } else {
                        activity?.addTraceLog(TraceLog(0, 0, "timeout", "timeout", false))

                        task.ttl++
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        // Completion is posted only while the activity is neither finishing nor destroyed.
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.run { runOnUiThread(TraceCompleteRunnable(this)) }
    }

    companion object {
        fun isIpv6(host: String?): Boolean = runCatching{
            InetAddress.getByName(host) is Inet6Address
        }.getOrDefault(false)

    }
}
