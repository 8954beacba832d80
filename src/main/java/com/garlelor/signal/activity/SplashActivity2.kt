package com.garlelor.signal.activity

import com.garlelor.ads.splash.AdsSplashActivity2

/** The splash ad shown on return from the background; it closes back to where the user was. */
class SplashActivity2 : AdsSplashActivity2()
