package com.garlelor.signal.network

import android.text.format.Formatter
import android.widget.TextView
import com.garlelor.signal.R

/**
 * Shows each speed in the two texts of the NetworkSpeedView that registers it on attach.
 */
class AttachedSpeedListener(
    private val uploadSpeedTextView: TextView,
    private val downloadSpeedTextView: TextView,
) : NetworkSpeedMonitor.SpeedListener {
    override fun onSpeed(speed: NetworkSpeedMonitor.NetworkSpeed) {
        val context = uploadSpeedTextView.context
        uploadSpeedTextView.text = context.getString(R.string.network_speed_up, Formatter.formatFileSize(context, speed.upload))
        downloadSpeedTextView.text = context.getString(R.string.network_speed_down, Formatter.formatFileSize(context, speed.download))
    }
}
