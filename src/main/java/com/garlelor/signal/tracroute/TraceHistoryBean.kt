package com.garlelor.signal.tracroute

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "trace_history")
class TraceHistoryBean{
    /**
     * A traceId of 0 makes the insert bind NULL, so SQLite assigns a new id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var traceId: Int = 0

    @ColumnInfo(name="trace_link")
    var traceLink: String? = null

    @ColumnInfo(name = "trace_time")
    var traceTime: Long = 0
}
