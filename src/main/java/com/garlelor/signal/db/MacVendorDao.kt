package com.garlelor.signal.db

import androidx.room.Dao
import androidx.room.Query

/** Vendors by MAC prefix, from the bundled database. */
@Dao
interface MacVendorDao {
    @Query("SELECT * FROM mac_vendor WHERE mac = :prefix LIMIT 1")
    fun findByMac(prefix: String): MacVendorBean?
}
