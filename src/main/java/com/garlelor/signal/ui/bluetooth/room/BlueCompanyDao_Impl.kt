/*
 * Answers company-name lookups with a parameterized SELECT on the company table. performBlocking
 * holds the calling thread until the row is read, and the statement is closed in a finally block.
 */
package com.garlelor.signal.ui.bluetooth.room

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

class BlueCompanyDao_Impl(
  __db: RoomDatabase,
) : BlueCompanyDao {
  private val __db: RoomDatabase
  init {
    this.__db = __db
  }

  public override fun findCompanyName(id: Int): String? {
    val _sql: String = "SELECT company FROM company WHERE id = ? LIMIT 1"
    // This is a read-only query outside a transaction, and it blocks whatever thread calls it,
    // such as addNearBean.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // Only the first row is read. No row and a NULL company both give null.
        val _stepResult: Boolean = _stmt.step()
        val _result: String?
        if (_stepResult) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
