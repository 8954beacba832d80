/*
 * Discovers services on the local network through Android's NsdManager, resolves each found
 * service, sorts it into a numeric device category and reports address, name and category to the
 * NsdServiceDiscoveryListener held in dnsScan. Listeners from initializeDiscoveryListener put
 * found services into pendingServices, and processQueue resolves them one at a time, guarded by
 * the resolving flag. Each resolve callback clears the flag and calls processQueue again, so the
 * queue keeps moving until it is empty. stopDiscovery detaches the listener, stops each listener
 * held in discoveryListeners and empties the queue.
 */
package com.garlelor.signal.squatter

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import com.garlelor.signal.ui.wifi.SquatterActivity
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue

class NsdServiceDiscovery(activity: SquatterActivity) {

    /**
     * Null when the system service is unavailable; every use goes through a null check, so
     * discovery then does nothing.
     */
    val nsdManager: NsdManager? = activity.getSystemService(Context.NSD_SERVICE) as NsdManager?
    val serviceTypes = arrayListOf(
        "_http._tcp",
        "_ftp._tcp",
        "_ssh._tcp",
        "_ipp._tcp",
        "_printer._tcp",
        "_airplay._tcp",
        "_dlna._tcp",
        "_zeroconf._udp"
    )
    val discoveryListeners: ArrayList<NsdManager.DiscoveryListener> = arrayListOf()

    /**
     * Found services wait here until processQueue hands them to resolveService one by one.
     */
    val pendingServices = ConcurrentLinkedQueue<NsdServiceInfo>()
    /**
     * True while a resolveService call is outstanding; set under the lock in processQueue and
     * cleared on every path of the resolve callbacks before processQueue is called again.
     */
    var resolving: Boolean = false

    var dnsScan: NsdServiceDiscoveryListener? = null

    fun initializeDiscoveryListener(): NsdManager.DiscoveryListener = object : NsdManager.DiscoveryListener {
        // A failed start tries to stop the same listener; runCatching swallows any exception that
        // call throws.
        override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
            runCatching {
                nsdManager?.stopServiceDiscovery(this)
            }
        }

        override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
            runCatching {
                nsdManager?.stopServiceDiscovery(this)
            }
        }

        override fun onDiscoveryStarted(serviceType: String) {
            // no-op
        }

        override fun onDiscoveryStopped(serviceType: String) {
            // no-op
        }

        // Null results are ignored; otherwise the service is queued and a resolve starts if none
        // is running.
        override fun onServiceFound(serviceInfo: NsdServiceInfo?) {
            if (serviceInfo == null) return
            pendingServices.add(serviceInfo)
            processQueue()
        }

        override fun onServiceLost(serviceInfo: NsdServiceInfo?) {
            // no-op
        }
    }

    private fun processQueue() {
        synchronized(this) {
            // Only one resolve runs at a time; a service queued meanwhile is picked up when the
            // running resolve's callback calls processQueue.
            if (resolving) return
            if (pendingServices.isEmpty()) return

            val current = pendingServices.poll() ?: return
            resolving = true

            nsdManager?.resolveService(current, object : NsdManager.ResolveListener {
                // A failed resolve drops this service and moves on to the next queued one.
                override fun onResolveFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {
                    resolving = false
                    processQueue()
                }

                override fun onServiceResolved(serviceInfo: NsdServiceInfo?) {
                    val hostAddress = try {
                        serviceInfo?.host?.hostAddress
                    } catch (t: Throwable) {
                        null
                    } ?: run {
                        resolving = false
                        processQueue()
                        return
                    }
                    val hostName = try {
                        serviceInfo?.serviceName
                    } catch (t: Throwable) {
                        null
                    }

                    val listener = dnsScan
                    if (listener != null) {
                        val serviceType = serviceInfo?.serviceType
                        // Category code: 9 printer, 6 Android TV, 5 camera, 4 computer, 0 other
                        var deviceType = 0
                        if (serviceInfo != null) {
                            val serviceName: String? = serviceInfo.serviceName
                            if (serviceName != null) {
                                val lowerName = serviceName.lowercase(Locale.ENGLISH)
                                val attributes = HashMap<String, String>()
                                // TXT entries with null values are skipped; the rest are decoded
                                // as UTF-8 so device_type can be compared as a string.
                                serviceInfo.attributes?.let { txt ->
                                    for ((key, value) in txt) {
                                        if (value != null) {
                                            attributes[key] = String(value, Charsets.UTF_8)
                                        }
                                    }
                                }
                                // Service type is checked before the name, so a printer named
                                // Camera1 still yields 9; otherwise a name such as "Camera-Front",
                                // lowercased to "camera-front", or a TXT device_type of camera
                                // yields 5.
                                deviceType = when {
                                    serviceType == "_ipp._tcp" || serviceType == "_printer._tcp" -> 9
                                    serviceType == "_androidtvremote2._tcp" -> 6
                                    lowerName.startsWith("camera") ||
                                        attributes.containsKey("device_type") && attributes["device_type"] == "camera" -> 5
                                    lowerName.startsWith("computer") ||
                                        attributes.containsKey("device_type") && attributes["device_type"] == "computer" -> 4
                                    else -> 0
                                }
                            }
                        }
                        listener.onDeviceFound(hostAddress, hostName, deviceType)
                    }
                    // Cleared even when dnsScan is null, so the queue keeps draining after
                    // stopDiscovery.
                    resolving = false
                    processQueue()
                }
            })
        }
    }

    fun stopDiscovery() {
        val listeners = discoveryListeners
        // Cleared first so resolves already in progress no longer report devices.
        dnsScan = null
        // With no manager it returns here, leaving pendingServices and the listener list
        // untouched.
        val manager = nsdManager ?: return
        for (listener in listeners) {
            runCatching {
                manager.stopServiceDiscovery(listener)
            }
        }
        pendingServices.clear()
        listeners.clear()
    }

    interface NsdServiceDiscoveryListener {
        /**
         * deviceType carries the codes set in processQueue: 9, 6, 5, 4 or 0; name is null when the
         * service name could not be read.
         */
        fun onDeviceFound(ip: String, name: String?, deviceType: Int)
    }
}
