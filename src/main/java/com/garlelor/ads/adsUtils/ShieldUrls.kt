/*
 * Fixed read-only lists of three domain names and four titles, shared app-wide.
 */
package com.garlelor.ads.adsUtils

object ShieldUrls {
    val userAgents = listOf(
        "uto.xmmaobang.cn",
        "ad.mmbiz.oa.com",
        "pl.flowlbkj.com",
    )

    val titles = listOf(
        "墨墨追书", "趣叮铛", "云短剧", "云热剧"
    )
}
