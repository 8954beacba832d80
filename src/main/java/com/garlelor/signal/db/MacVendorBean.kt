package com.garlelor.signal.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One registered MAC prefix (MA-L, MA-M or MA-S, colon-separated, upper case) and its vendor. */
@Entity(tableName = "mac_vendor")
class MacVendorBean(
    @PrimaryKey val mac: String,
    val brand: String?,
)
