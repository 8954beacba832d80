/*
 * Sends one SSDP M-SEARCH datagram and then collects replies until timeoutMillis runs out. The
 * receiving is done by UpnpReceiver, which shares this socket, a reusable packet buffer, the
 * parser, the ordered set of IPs already seen, and the callback. Reaching the timeout is the
 * normal way the scan ends. Cancellation is rethrown, other errors are swallowed, and the socket
 * is closed in every case.
 */
package app.scan

import app.coroutine.asBlock
import app.wifi.probe
import upnp.SsdpParser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.TimeoutCancellationException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.URI

class SsdpCoroutine(
    private val parser: SsdpParser,
    private val timeoutMillis: Long,
    private val onDevice: (UpnpDevice) -> Any?,
) {
    suspend fun run() {
        val foundIps = linkedSetOf<String>()
        // Lines are joined with CRLF as HTTP-over-UDP needs. The extra trailing CRLF adds the
        // blank line that ends the headers. MX: 3 lets responders spread their replies over up to
        // 3 seconds.
        val msearchRequest = """
            M-SEARCH * HTTP/1.1
            HOST: 239.255.255.250:1900
            MAN: "ssdp:discover"
            MX: 3
            ST: ssdp:all
            
        """.trimIndent().replace("\n", "\r\n") + "\r\n"

        val socket = DatagramSocket().apply {
            reuseAddress = true
            // A blocking receive on this socket gives up after 100 ms without data instead of
            // hanging.
            soTimeout = 100
        }

        try {
            val sendBytes = msearchRequest.toByteArray(Charsets.UTF_8)
            // The SSDP group, or the "detection_host" setting's address in its place.
            val target = URI(probe("udp://239.255.255.250:1900"))
            socket.send(
                DatagramPacket(
                    sendBytes,
                    sendBytes.size,
                    InetAddress.getByName(target.host),
                    target.port
                )
            )

            // One 8192-byte buffer is reused for every received datagram.
            val buf = ByteArray(8192)
            val packet = DatagramPacket(buf, 8192)

            try {
                @Suppress("UNCHECKED_CAST")
                withTimeout(timeoutMillis, UpnpReceiver(socket, packet, parser, foundIps, onDevice as (Any?) -> Any?, null).asBlock())
            } catch (_: TimeoutCancellationException) {
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the catch-all below does not swallow it.
            throw e
        } catch (_: Exception) {
        } finally {
            if (!socket.isClosed) {
                socket.close()
            }
        }
    }
}
