/*
 * Room delete adapter for trace_history: createQuery supplies a delete statement with one
 * placeholder, and bind fills it with the bean's traceId.
 */
package com.garlelor.signal.tracroute

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class TraceHistoryDeleteAdapter : EntityDeleteOrUpdateAdapter<TraceHistoryBean>() {
    override fun createQuery(): String {
        return "DELETE FROM `trace_history` WHERE `id` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: TraceHistoryBean) {
        statement.bindLong(1, entity.traceId.toLong())
    }
}
