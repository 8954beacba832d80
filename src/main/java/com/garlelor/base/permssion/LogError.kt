package com.garlelor.base.permssion

import android.util.Log

/** Logs this message as an error under the app's tag. */
fun String.logError() {
    Log.e("Signal", this)
}
