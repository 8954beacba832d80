package upnp

import app.scan.UpnpDevice
import java.net.HttpURLConnection
import java.net.URL

/** Reads an SSDP answer and the device description that its LOCATION header points at. */
class SsdpParser {
    /** The description document of a LOCATION, or null when it can't be fetched in time. */
    fun fetch(location: String): String? = try {
        (URL(location).openConnection() as HttpURLConnection).run {
            connectTimeout = 2000
            readTimeout = 2000
            try {
                inputStream.bufferedReader().use { it.readText() }
            } finally {
                disconnect()
            }
        }
    } catch (e: Exception) {
        null
    }

    companion object {
        /**
         * The device of an answer from hostAddress: a 200 answer with a LOCATION whose description
         * names the device; null for anything else. The UDN comes from the description, else from
         * the USN header.
         */
        @JvmStatic
        fun parseResponse(parser: SsdpParser, response: String, hostAddress: String): UpnpDevice? {
            val lines = response.split("\r\n", "\n")
            if (!lines.first().contains(" 200")) return null
            val headers = lines.drop(1).filter { ':' in it }
                .associate { it.substringBefore(':').trim().uppercase() to it.substringAfter(':').trim() }
            val location = headers["LOCATION"] ?: return null
            val description = parser.fetch(location) ?: return null
            fun tag(name: String) = Regex("<$name>\\s*([^<]*?)\\s*</$name>").find(description)?.groupValues?.get(1)
            val port = try {
                URL(location).port.takeIf { it != -1 } ?: 80
            } catch (e: Exception) {
                80
            }
            return UpnpDevice(
                hostAddress, port,
                tag("friendlyName") ?: hostAddress,
                tag("manufacturer") ?: "",
                tag("modelName") ?: "",
                tag("UDN") ?: headers["USN"]?.substringBefore("::") ?: "",
                tag("presentationURL"),
            )
        }
    }
}
