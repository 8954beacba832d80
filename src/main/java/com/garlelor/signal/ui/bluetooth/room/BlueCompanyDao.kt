/*
 * Maps a company id to its stored name, or null when none exists.
 */
package com.garlelor.signal.ui.bluetooth.room

import androidx.room.Dao
import androidx.room.Query

@Dao
interface BlueCompanyDao {
    
    @Query("SELECT company FROM company WHERE id = :id LIMIT 1")
    fun findCompanyName(id: Int): String?
}
