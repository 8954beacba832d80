package app.lan

import java.io.File

/** Reads the kernel's ARP table, which maps the addresses seen on the network to their MACs. */
class LanScanner(private val table: File = File("/proc/net/arp")) {
    companion object {
        /**
         * IP to MAC for every complete entry (flags 0x2) of the table; empty when it can't be read.
         * Columns: IP address, HW type, flags, HW address, mask, device.
         */
        fun macTable(scanner: LanScanner): Map<String, String> = try {
            scanner.table.readLines().drop(1)
                .map { it.trim().split(Regex("\\s+")) }
                .filter { it.size >= 4 && it[2] == "0x2" && it[3] != "00:00:00:00:00:00" }
                .associate { it[0] to it[3].uppercase() }
        } catch (e: Exception) {
            emptyMap()
        }
    }
}
