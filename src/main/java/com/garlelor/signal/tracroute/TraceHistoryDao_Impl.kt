package com.garlelor.signal.tracroute

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.DBUtil
import androidx.room.util.SQLiteStatementUtil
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
      // nullif(?, 0) turns id 0 into NULL so a fresh id is generated; any other id replaces the
      // row with that id.
      protected override fun b(): String = "INSERT OR REPLACE INTO `trace_history` (`id`,`trace_link`,`trace_time`) VALUES (nullif(?, 0),?,?)"

      protected override fun a(statement: SQLiteStatement, entity: TraceHistoryBean) {
        // Bind indexes are 1-based and follow the column order in the SQL above.
        statement.d(entity.traceId.toLong(), 1)
        val _tmpTraceLink: String? = entity.traceLink
        // A null link is stored as SQL NULL rather than an empty string.
        if (_tmpTraceLink == null) {
          statement.a(2)
        } else {
          statement.J(2, _tmpTraceLink)
        }
        statement.d(entity.traceTime, 3)
      }
    }
  }

  public override fun insert(bean: TraceHistoryBean): Unit = DBUtil.b(__db, false, true) { _connection ->
    __insertAdapterOfTraceHistoryBean.insert(_connection, bean)
  }

  public override fun getAllHistory(): LiveData<List<TraceHistoryBean>> {
    val _sql: String = "SELECT * FROM trace_history ORDER BY trace_time DESC LIMIT 20"
    return __db.e().a(arrayOf("trace_history")) { _connection ->
      val _stmt: SQLiteStatement = _connection.q(_sql)
      try {
        val _columnIndexOfTraceId: Int = SQLiteStatementUtil.c(_stmt, "id")
        val _columnIndexOfTraceLink: Int = SQLiteStatementUtil.c(_stmt, "trace_link")
        val _columnIndexOfTraceTime: Int = SQLiteStatementUtil.c(_stmt, "trace_time")
        val _result: MutableList<TraceHistoryBean> = mutableListOf()
        while (_stmt.r1()) {
          val _item: TraceHistoryBean
          _item = TraceHistoryBean()
          val _tmpTraceId: Int
          // The column is read as 64-bit and narrowed to Int, so ids beyond Int.MAX_VALUE wrap.
          _tmpTraceId = _stmt.getLong(_columnIndexOfTraceId).toInt()
          _item.traceId = _tmpTraceId
          val _tmpTraceLink: String?
          if (_stmt.A0(_columnIndexOfTraceLink)) {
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
