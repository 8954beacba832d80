package com.garlelor.signal.utils

import com.garlelor.signal.db.MacVendorDao
import java.util.Locale

object MacVendorUtil {
    // 根据 MAC 地址查询厂商
    fun lookupVendor(mac: String?, dao: MacVendorDao): String? {
        // Only the 17-character colon-separated form is looked up. The value "02:00:00:00:00:00"
        // is rejected with null.
        if (mac.isNullOrEmpty() || mac.length != 17 || mac == "02:00:00:00:00:00") {
            return null
        }
        // Prefixes are tried longest first, so the most specific entry wins. "AA:BB:CC:DD:EE:FF"
        // tries "AA:BB:CC:DD:E", then "AA:BB:CC:D", then "AA:BB:CC".
        val cleanMac = mac.uppercase(Locale.ENGLISH) // 统一大写，MAC 地址通常不区分大小写

        // 优先查询 36 位 (9 个十六进制位, MA-S) 匹配
        var result = dao.findByMac(cleanMac.substring(0, 13))
        if (result != null) return result.brand

        // 然后查询 28 位 (7 个十六进制位, MA-M) 匹配
        result = dao.findByMac(cleanMac.substring(0, 10))
        if (result != null) return result.brand

        // 最后查询 24 位 (3 字节) 匹配 (一般是 MA-L OUI)
        result = dao.findByMac(cleanMac.substring(0, 8))
        return result?.brand // 可能返回 null 如果所有匹配都失败
    }
}
