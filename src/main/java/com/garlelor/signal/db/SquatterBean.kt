package com.garlelor.signal.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A device on the Wi-Fi network. The LAN device list holds one per IP address; devices that the
 * user named, typed or marked as known are kept in the "squatter" table by MAC.
 */
@Entity(tableName = "squatter")
class SquatterBean : Serializable {
    @PrimaryKey
    var mac: String? = null
    var ip: String? = null
    var host: String? = null
    var brand: String? = null
    var type: Int = 0

    @get:JvmName("isKnown")
    var known: Boolean = false

    /** This phone itself, first in the list. */
    @get:JvmName("isMy")
    var my: Boolean = false
}
