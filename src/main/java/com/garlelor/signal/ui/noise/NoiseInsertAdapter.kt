/*
 * Binds a NoiseBean's nine fields, in column order, to a single-row insert into noise. Nullable
 * fields are written as NULL, and the step list is stored as JSON text.
 */
package com.garlelor.signal.ui.noise

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson

class NoiseInsertAdapter : EntityInsertAdapter<NoiseBean>() {
  /**
   * OR ABORT makes a duplicate id fail. nullif turns an id of 0 into NULL, so such beans are
   * inserted without an explicit id.
   */
  protected override fun createQuery(): String =
      "INSERT OR ABORT INTO `noise` (`id`,`time`,`minValue`,`avgValue`,`maxValue`,`lat`,`lon`,`address`,`step`)" +
          " VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

  /**
   * The bind indices 1 to 9 must match the column list in createQuery and the column order the DAO
   * reads back.
   */
  protected override fun bind(statement: SQLiteStatement, entity: NoiseBean) {
    statement.bindLong(1, entity.id)
    statement.bindLong(2, entity.time)
    statement.bindDouble(3, entity.minValue.toDouble())
    statement.bindDouble(4, entity.avgValue.toDouble())
    statement.bindDouble(5, entity.maxValue.toDouble())
    val _tmpLat: Double? = entity.lat
    if (_tmpLat == null) {
      statement.bindNull(6)
    } else {
      statement.bindDouble(6, _tmpLat)
    }
    val _tmpLon: Double? = entity.lon
    if (_tmpLon == null) {
      statement.bindNull(7)
    } else {
      statement.bindDouble(7, _tmpLon)
    }
    val _tmpAddress: String? = entity.address
    if (_tmpAddress == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpAddress)
    }
    // Gson writes [1.5, 2.0] as "[1.5,2.0]", and a null list becomes NULL, which the DAO reads
    // back as null.
    val __tmpStep: String? = entity.step?.let { it -> Gson().toJson(it) }
    if (__tmpStep == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, __tmpStep)
    }
  }
}
