package app.lan

import app.wifi.ArpEntry
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Reads the neighbour (ARP) table, which maps the addresses seen on the network to their MACs: the
 * LAN device list's sweep and the Wi-Fi security check's gateway check both read it here.
 */
class LanScanner {
    companion object {
        /** IP to MAC, upper case, for every table entry with a MAC; empty when it can't be read. */
        fun macTable(scanner: LanScanner): Map<String, String> =
            readArpTable().associate { it.ip to it.mac.uppercase() }

        fun readArpTable(): ArrayList<ArpEntry> {
            val arpTable = ArrayList<ArpEntry>()
            var process: Process? = null
            var reader: BufferedReader? = null

            try {
                // Reads the neighbour table through the ip command and parses its text output line
                // by line.
                process = Runtime.getRuntime().exec("ip neigh show")
                reader = BufferedReader(InputStreamReader(process.inputStream))
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    val parts = (line ?: "").trim().split("\\s+".toRegex())
                    // Rows with fewer than five fields are skipped, such as an entry with no
                    // link-layer address.
                    if (parts.size >= 5) {
                        val ipAddress = parts[0]
                        val macAddress = parts[4]
                        // A row with exactly five fields gets an empty status instead of failing.
                        val status = if (parts.size > 5) parts[5] else ""

                        // Keep only rows whose fifth column is a MAC address
                        if (macAddress.matches("^([0-9A-Fa-f]{2}[:\\-]){5}([0-9A-Fa-f]{2})$".toRegex())) {
                            arpTable.add(ArpEntry(ipAddress, macAddress, status))
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                runCatching { reader?.close() }
                runCatching { process?.outputStream?.close() }
                runCatching { process?.errorStream?.close() }
                process?.destroy()
            }

            return arpTable
        }
    }
}
