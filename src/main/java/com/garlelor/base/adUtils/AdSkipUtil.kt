/*
 * Holds a fixed list of keyword strings and, when first used, records whether the default locale's
 * country code contains "CN".
 */
package com.garlelor.base.adUtils

import java.util.Locale

object AdSkipUtil {
    val skipKeywords: List<String> = listOf(
        "vpn",
        "翻墙",
        "代理",
        "梯子",
        "快连"
    )

    private val checkByLanguage: Boolean

    init {
        val countryCode = Locale.getDefault().country
        checkByLanguage = countryCode.contains("CN")
    }
}
