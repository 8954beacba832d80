package com.garlelor.ads

import com.garlelor.base.adUtils.ForeGroundUtil

/** Lets ForeGroundUtil reach the application that loads the return-from-background ad. */
class InitInsAdCallback(val app: AdsApplication) : ForeGroundUtil.Listener
