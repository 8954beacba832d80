/*
 * Finds UPnP devices on the local network with an SSDP multicast search and keeps those whose
 * device description mentions a camera. startScan runs searchForCameras on the IO dispatcher and
 * hands the resulting list of description URLs back on the main thread. searchForCameras takes the
 * LOCATION header of each reply and checks it with isCameraDevice, which downloads the description
 * and searches its text.
 */
package com.garlelor.signal.squatter

import android.util.Log
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.URL
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UPnPCameraSearch {

    /**
     * Returns true when the text fetched from descriptionUrl contains "cam" in any letter case;
     * any failure to parse the URL, connect or read is logged and counts as false.
     */
    private fun isCameraDevice(descriptionUrl: String): Boolean {
        return try {
            val url = URL(descriptionUrl)
            val connection = url.openConnection()
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            val reader = BufferedReader(InputStreamReader(connection.getInputStream()))

            val descriptionXml = StringBuilder()
            try {
                var inputLine: String?
                while (reader.readLine().also { inputLine = it } != null) {
                    descriptionXml.append(inputLine)
                }
            } finally {
                reader.close()
            }

            // The pattern matches any text containing "cam", such as "webcam" or "Camera", so the
            // "camera" alternative adds no further matches.
            val cameraPattern = Pattern.compile("camera|cam", Pattern.CASE_INSENSITIVE)
            val cameraMatcher = cameraPattern.matcher(descriptionXml)
            cameraMatcher.find()
        } catch (e: Exception) {
            Log.e("UPnPCameraSearch", "Error checking if device is camera: ${e.message}", e)
            false
        }
    }

    fun startScan(onCamerasFound: (List<String>) -> Unit) {
        // The callback runs on the main thread; searchForCameras itself switches to the IO
        // dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            onCamerasFound(searchForCameras())
        }
    }

    private suspend fun searchForCameras(): List<String> = withContext(Dispatchers.IO) {
        val cameraUrls = mutableListOf<String>()
        var socket: DatagramSocket? = null
        try {
            socket = DatagramSocket()
            // SSDP discovery request: ST ssdp:all asks every device to answer, and MX 3 lets
            // devices wait up to 3 seconds before replying.
            val message =
                "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 3\r\nST: ssdp:all\r\n\r\n"
                    .toByteArray()

            val group: InetAddress = InetAddress.getByName("239.255.255.250")
            val packet = DatagramPacket(message, message.size, group, 1900)
            socket.send(packet)
            // Set after sending; each receive then blocks at most 5 seconds, so the loop ends once
            // 5 seconds pass without a reply.
            socket.soTimeout = 5000 // 5 second timeout

            // Replies longer than 1024 bytes are truncated by the socket, which can cut off a
            // LOCATION header near the end.
            val buffer = ByteArray(1024)
            // isActive stops the loop between replies once the coroutine is cancelled.
            while (isActive) {
                try {
                    val receivePacket = DatagramPacket(buffer, buffer.size)
                    socket.receive(receivePacket)

                    val response = String(receivePacket.data, 0, receivePacket.length)
                    // Captures the header value up to the CRLF; "." does not match line
                    // terminators, so only that line is taken.
                    val locationPattern = Pattern.compile("LOCATION: (.*)\\r\\n", Pattern.CASE_INSENSITIVE)
                    val locationMatcher = locationPattern.matcher(response)
                    if (locationMatcher.find()) {
                        val location = locationMatcher.group(1)
                        // The description is fetched inline, so each reply can add up to 10
                        // seconds of connect and read timeouts before the next receive.
                        if (location != null && isCameraDevice(location)) {
                            cameraUrls.add(location)
                        }
                    }
                } catch (e: Exception) {
                    // Timeout or other error
                    break
                }
            }
        } catch (e: Exception) {
            Log.e("UPnPCameraSearch", "Error searching for cameras: ${e.message}", e)
        } finally {
            socket?.close()
        }
        // Holds whatever was collected before the timeout or error; empty if the socket could not
        // be set up.
        cameraUrls
    }

}
