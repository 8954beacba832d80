/*
 * Maps a carrier to a drawable resource in two independent, stateless ways: by its numeric carrier
 * id or by its name. Both return null when nothing matches, so the caller decides whether to try
 * the other lookup or show no logo. Several ids and several names can share one drawable. Some
 * drawables, such as gb, us, cn, hk, mx and br, are reachable only by id.
 */
package com.garlelor.signal.utils

import androidx.annotation.DrawableRes
import com.garlelor.signal.R

object CarrierNameUtil {
    /**
     * Branches are tested top to bottom and the first match wins; any id that is not listed, like
     * a null input, yields null rather than a default icon.
     */
    @DrawableRes
    fun getIconByCarrierId(i: Int?): Int? {
        return when (i) {
            null -> null
            1435, 767 -> R.drawable.ic_china_mobile_24
            762, 1436 -> R.drawable.ic_china_unicom_24
            764, 2237 -> R.drawable.ic_china_telecom_24
            // Both lines of ids belong to one branch, so every id on either line gives the same
            // drawable.
            1, 5, 6, 7, 12, 2367, 2386, 2394,
            3, 4, 8, 9, 11, 13, 900, 1010, 1013, 1625, 1665, 1710, 1737,
            2088, 2363, 2365, 2385, 2395, 2401, 2551 -> R.drawable.ic_tmo_tm_24

            2, 718, 2419 -> R.drawable.eee
            15, 18, 19, 20, 21, 22, 23, 25, 26, 28, 29, 676, 1329, 1452,
            1481, 1516, 1535, 1619, 1649, 1736, 1771, 2001, 2086, 2123,
            2147, 2364, 2368, 2380, 2383, 2387, 2391, 2397, 2398, 2399,
            2497, 2550, 2580, 24, 1405, 1602, 1635, 1744, 2362, 2381 -> R.drawable.ic_vodafone_24

            16, 2366 -> R.drawable.swiss
            27 -> R.drawable.sfr

            30 -> R.drawable.optus
            31 -> R.drawable.singtel
            32, 567, 675, 678, 739, 742, 746, 849, 897, 904, 1011,
            1366, 1368, 1407, 1410, 1421, 1434, 1606, 1621, 1659,
            1676, 1713, 1715, 1716, 1721, 1936, 1940, 1943, 1948,
            2034, 2369 -> R.drawable.orange

            33, 1385 -> R.drawable.tim
            34, 625, 974, 1337, 1428, 1472, 1522, 1863, 1873, 1914,
            1929, 2009, 2010 -> R.drawable.movi

            451, 1968, 2221 -> R.drawable.etisa
            452 -> R.drawable.awcc
            453 -> R.drawable.golus
            1343, 1453, 2360 -> R.drawable.telefonica
            866, 945, 1093, 1197, 1319, 1411, 1490, 1605, 1626, 1638,
            1687, 1745, 1753, 1932, 1961, 2004, 2023, 2414 -> R.drawable.airtel

            2108 -> R.drawable.mx
            2007, 958, 1464, 1695, 1766, 1956, 1975 -> R.drawable.tele
            656, 667, 892, 959, 1480, 1690 -> R.drawable.teli
            1839 -> R.drawable.verzon
            569, 578 -> R.drawable.ic_mts_24
            1187, 1326, 1770, 1807, 1912, 1915, 2628, 10021, 10028 -> R.drawable.ic_att_24
            2006 -> R.drawable.br
            529, 773, 1338, 1429, 1442, 1467, 1473, 1520, 1641, 1647, 1673,
            1864, 1925, 1953, 1954, 1955, 2263 -> R.drawable.gb
            1909, 2111 -> R.drawable.us
            868, 1076, 1514, 1688, 2345, 1931 -> R.drawable.cn
            581, 1137, 1235, 1486 -> R.drawable.hk

            else -> null
        }
    }


    /**
     * Matches the whole text exactly and case-sensitively, so extra spaces or other casing fall
     * through to null. For example, "Vodafone" and "Vodacom" both give the Vodafone icon, while
     * "vodafone" gives null.
     */
    @DrawableRes
    fun getIconByName(text: CharSequence?): Int? {
        // The when compares the CharSequence with each String literal by equality, and the English
        // and Chinese spellings of the same carrier share a branch.
        return when (text) {
            "T-Mobile", "T-Mobile - US", "T-Mobile - UA",
            "Telekom", "Magenta Telekom", "Magyar Telekom", "Hrvatski Telekom", "Slovak Telekom",
            "Mkedonski Telecom AD Skopje" -> R.drawable.ic_tmo_tm_24

            "EE" -> R.drawable.eee

            "Orange" -> R.drawable.orange

            "Optus" -> R.drawable.optus

            "Singtel" -> R.drawable.singtel

            "SFR" -> R.drawable.sfr

            "TIM" -> R.drawable.tim

            "Swisscom" -> R.drawable.swiss

            "Movistar" -> R.drawable.movi

            "Etisalat" -> R.drawable.etisa

            "AWCC" -> R.drawable.awcc

            "Vodacom", "Vodafone" -> R.drawable.ic_vodafone_24

            "Roshan" -> R.drawable.golus

            "Telefonica" -> R.drawable.telefonica

            "Bharti Airtel" -> R.drawable.airtel

            "Telenor" -> R.drawable.tele

            "TeliaSonera" -> R.drawable.teli

            "Verizon Wireless" -> R.drawable.verzon

            "MTS", "MTC" -> R.drawable.ic_mts_24

            "CTCC", "中国电信" -> R.drawable.ic_china_telecom_24

            "中国联通", "China Unicom" -> R.drawable.ic_china_unicom_24

            "中国移动", "CMCC" -> R.drawable.ic_china_mobile_24

            "AT&T" -> R.drawable.ic_att_24

            else -> null
        }
    }
}
