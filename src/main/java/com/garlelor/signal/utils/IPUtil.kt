/*
 * Reads the device's network addresses. localIpAddress scans every interface and returns the first
 * non-loopback IPv4 address as text. getSubnetMask asks the Wi-Fi service for the DHCP-assigned
 * netmask and formats it as dotted decimal. Both catch any Throwable and return null instead, so
 * callers must handle a missing value.
 */
package com.garlelor.signal.utils

import android.content.Context.WIFI_SERVICE
import android.net.wifi.WifiManager
import com.garlelor.signal.network.NetworkDetectionActivity
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections

object IPUtil {
    val localIpAddress: String?
        /**
         * 获取本机IP
         */
        get() {
            try {
                // Addresses from all interfaces are gathered first, so the result is the first
                // match in enumeration order; with several active interfaces, that order decides
                // which address is returned.
                val networkInterfaceList = Collections.list<NetworkInterface>(
                    NetworkInterface.getNetworkInterfaces()
                )
                val addresses: MutableList<InetAddress> = ArrayList<InetAddress>()
                for (networkInterface in networkInterfaceList) {
                    addresses.addAll(
                        Collections.list<InetAddress>(
                            networkInterface.getInetAddresses()
                        )
                    )
                }

                for (address in addresses) {
                    if (!address.isLoopbackAddress && address is Inet4Address) {
                        return address.getHostAddress()
                    }
                }
            } catch (e: Throwable) {
                // 获取失败时返回 null
            }
            return null
        }

    /**
     * 获取子网掩码地址
     */
    fun getSubnetMask(activity: NetworkDetectionActivity): String? {
        try {
            val wifiManager = activity.applicationContext.getSystemService(WIFI_SERVICE) as WifiManager

            val dhcpInfo = wifiManager.getDhcpInfo()
            val subnetMask =
                dhcpInfo.netmask // DHCP 分配的子网掩码

            // Convert the subnet mask integer to a string; DhcpInfo keeps the first byte lowest.
            val subnetMaskString = String.format(
                "%d.%d.%d.%d",
                subnetMask and 0xff,
                (subnetMask shr 8) and 0xff,
                (subnetMask shr 16) and 0xff,
                (subnetMask shr 24) and 0xff
            )
            return subnetMaskString
        } catch (e: Throwable) {
            // 获取失败时返回 null
        }
        return null
    }
}
