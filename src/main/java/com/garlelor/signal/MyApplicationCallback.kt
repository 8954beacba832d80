package com.garlelor.signal

import com.garlelor.base.adUtils.AdsUtilListener

/** Hands the application to AdsUtil, which needs it for the ad-free notice. */
class MyApplicationCallback(val app: MyApplication) : AdsUtilListener
