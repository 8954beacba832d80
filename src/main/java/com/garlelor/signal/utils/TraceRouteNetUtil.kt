package com.garlelor.signal.utils

import java.net.Inet4Address
import java.net.InetAddress

object TraceRouteNetUtil {
    /**
     * True for an IPv4 hop that is not on the public internet: private, loopback, link-local,
     * shared (100.64.0.0/10) or unspecified. A hop that is not an IPv4 literal is false.
     */
    @JvmStatic
    fun isIpViolate(ip: String?): Boolean {
        if (ip == null || !ip.matches(Regex("""\d{1,3}(\.\d{1,3}){3}"""))) return false
        val address = runCatching { InetAddress.getByName(ip) }.getOrNull() as? Inet4Address ?: return false
        val first = address.address[0].toInt() and 0xff
        val second = address.address[1].toInt() and 0xff
        return address.isSiteLocalAddress || address.isLoopbackAddress || address.isLinkLocalAddress ||
            address.isAnyLocalAddress || (first == 100 && second in 64..127)
    }
}
