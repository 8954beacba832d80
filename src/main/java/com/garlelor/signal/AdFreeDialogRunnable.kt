package com.garlelor.signal

/** The ad-free notice AdsUtil posts after an automatic exchange. */
typealias AdFreeDialogRunnable = app.ui.ShowExchangeSuccessTask
