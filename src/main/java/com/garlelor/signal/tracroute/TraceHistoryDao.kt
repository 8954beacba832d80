/*
 * Room DAO for trace_history: insert replaces any row with the same id, and getAllHistory observes
 * the 20 rows with the largest trace_time, newest first.
 */
package com.garlelor.signal.tracroute

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TraceHistoryDao {
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    fun insert(bean: TraceHistoryBean)

    @Query ("SELECT * FROM trace_history ORDER BY trace_time DESC LIMIT 20")
    fun getAllHistory(): LiveData<List<TraceHistoryBean>>
}
