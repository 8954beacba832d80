package app.scan

import app.lan.LanScanner
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.TimeoutCancellationException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

class SsdpCoroutine(
    private val scanner: LanScanner,
    private val timeoutMillis: Long,
    private val onDevice: (LanDevice) -> Unit,
) {
    suspend fun run() {
        val foundIps = mutableSetOf<String>()
        // After trimIndent the blank line becomes empty. With the CRLF replacement and the
        // appended "\r\n", the request ends in "\r\n\r\n", the empty line that terminates the
        // header block.
        val msearchRequest = """
            M-SEARCH * HTTP/1.1
            HOST: 239.255.255.250:1900
            MAN: "ssdp:discover"
            MX: 3
            ST: ssdp:all
            
        """.trimIndent().replace("\n", "\r\n") + "\r\n"

        val socket = DatagramSocket().apply {
            reuseAddress = true
            // Bounds each blocking receive to 100 ms, so the socket never waits long inside a
            // single read.
            soTimeout = 100
        }

        try {
            val sendBytes = msearchRequest.toByteArray(Charsets.UTF_8)
            socket.send(
                DatagramPacket(
                    sendBytes,
                    sendBytes.size,
                    InetAddress.getByName("239.255.255.250"),
                    1900
                )
            )

            val buf = ByteArray(8192)
            val packet = DatagramPacket(buf, 8192)

            try {
                // Reaching the timeout is the normal way collection ends and is not an error. The
                // socket is closed in finally either way.
                withTimeout(timeoutMillis) {
                    UpnpReceiver(socket, packet, scanner, foundIps, onDevice).invoke()
                }
            } catch (_: TimeoutCancellationException) {
            }
        } catch (_: Exception) {
        } finally {
            if (!socket.isClosed) {
                socket.close()
            }
        }
    }
}
