package com.garlelor.signal.network

/**
 * Has no members. NetworkSpeedView registers one per attach.
 */
class AttachedSpeedListener : NetworkSpeedMonitor.SpeedListener {

}
