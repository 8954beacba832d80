package com.garlelor.signal.tracroute

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

/**
 * Deletes by primary key only; every field but traceId is ignored.
 */
class TraceHistoryDeleteAdapter : EntityDeleteOrUpdateAdapter<TraceHistoryBean>() {
    override fun b(): String {
        return "DELETE FROM `trace_history` WHERE `id` = ?"
    }

    override fun a(statement: SQLiteStatement, entity: TraceHistoryBean) {
        // traceId fills the single placeholder, index 1.
        statement.d(entity.traceId.toLong(), 1)
    }
}
