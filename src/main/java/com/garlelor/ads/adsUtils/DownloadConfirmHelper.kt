package com.garlelor.ads.adsUtils

import com.qq.e.comm.compliance.DownloadConfirmListener

/** The confirmation every ad is given before it may download an app. */
object DownloadConfirmHelper {
    val listener: DownloadConfirmListener = object : DownloadConfirmListener {}

    val confirmListener: DownloadConfirmListener
        get() = listener
}
