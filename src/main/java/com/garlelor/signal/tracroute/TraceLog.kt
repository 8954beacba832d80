package com.garlelor.signal.tracroute

/**
 * One row of a trace: type 1 is a hop (its number, address and round-trip time), type 0 a status
 * line whose text is in ip. violate marks an address outside the public internet.
 */
data class TraceLog(val type: Int, val hop: Int, val ip: String, val time: String, val violate: Boolean)
