/*
 * Shows live upload and download speeds in two child TextViews for as long as the view is
 * attached, using a monitor it owns.
 */
package com.garlelor.signal.network

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.garlelor.signal.R

class NetworkSpeedView(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val uploadSpeedTextView = findViewById<TextView>(R.id.uploadSpeedTextView)
        val downloadSpeedTextView = findViewById<TextView>(R.id.downloadSpeedTextView)
        networkSpeedMonitor.add(AttachedSpeedListener(uploadSpeedTextView, downloadSpeedTextView))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing clears the listeners and the last readings, so a later attach adds one new
        // listener and starts from a fresh base reading.
        networkSpeedMonitor.dispose()
    }

    private val networkSpeedMonitor = NetworkSpeedMonitor()
}
