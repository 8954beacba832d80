/*
 * Implements TraceHistoryDao against a RoomDatabase. The constructor builds one insert adapter
 * that binds a TraceHistoryBean's three fields to an INSERT OR REPLACE statement. getAllHistory
 * returns LiveData that the database's invalidation tracker refreshes whenever trace_history
 * changes. Each refresh steps a fresh statement and maps each row to a new bean.
 */
package com.garlelor.signal.tracroute

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class TraceHistoryDao_Impl(
  __db: RoomDatabase,
) : TraceHistoryDao {
  val __db: RoomDatabase

  val __insertAdapterOfTraceHistoryBean: EntityInsertAdapter<TraceHistoryBean>

  init {
    this.__db = __db
    this.__insertAdapterOfTraceHistoryBean = object : EntityInsertAdapter<TraceHistoryBean>() {
      // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new id; any other id, such as
      // 5, overwrites row 5 because of OR REPLACE.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `trace_history` (`id`,`trace_link`,`trace_time`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TraceHistoryBean) {
        statement.bindLong(1, entity.traceId.toLong())
        val _tmpTraceLink: String? = entity.traceLink
        if (_tmpTraceLink == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTraceLink)
        }
        statement.bindLong(3, entity.traceTime)
      }
    }
  }

  /**
   * Runs the insert on a blocking connection that is not read-only, inside a transaction.
   */
  public override fun insert(bean: TraceHistoryBean): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfTraceHistoryBean.insert(_connection, bean)
  }

  public override fun getAllHistory(): LiveData<List<TraceHistoryBean>> {
    val _sql: String = "SELECT * FROM trace_history ORDER BY trace_time DESC LIMIT 20"
    // The query re-runs and the LiveData emits a new list each time the listed table trace_history
    // is invalidated.
    return __db.invalidationTracker.createLiveData(arrayOf("trace_history"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up once per run and throw if a column is absent from the
        // result.
        val _columnIndexOfTraceId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTraceLink: Int = getColumnIndexOrThrow(_stmt, "trace_link")
        val _columnIndexOfTraceTime: Int = getColumnIndexOrThrow(_stmt, "trace_time")
        val _result: MutableList<TraceHistoryBean> = mutableListOf()
        while (_stmt.step()) {
          val _item: TraceHistoryBean
          _item = TraceHistoryBean()
          val _tmpTraceId: Int
          // The id is read as a long and narrowed to Int to match the entity field.
          _tmpTraceId = _stmt.getLong(_columnIndexOfTraceId).toInt()
          _item.traceId = _tmpTraceId
          val _tmpTraceLink: String?
          if (_stmt.isNull(_columnIndexOfTraceLink)) {
            _tmpTraceLink = null
          } else {
            _tmpTraceLink = _stmt.getText(_columnIndexOfTraceLink)
          }
          _item.traceLink = _tmpTraceLink
          val _tmpTraceTime: Long
          _tmpTraceTime = _stmt.getLong(_columnIndexOfTraceTime)
          _item.traceTime = _tmpTraceTime
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object
}
