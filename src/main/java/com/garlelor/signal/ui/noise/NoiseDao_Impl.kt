/*
 * Implements the noise DAO on a Room database. Writes go through reusable insert and delete
 * adapters inside a blocking transaction. Each read prepares a SELECT, maps every row into a
 * NoiseBean and closes the statement in a finally block. All three queries map rows the same way:
 * columns are found by name, floats come back through doubles, nullable columns are checked before
 * reading, and the step column is JSON-decoded with Gson. The two LiveData queries hand their
 * lambda to the invalidation tracker, while getRecentNoises runs once on the calling thread.
 */
package com.garlelor.signal.ui.noise

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.reflect.KClass

class NoiseDao_Impl(
  __db: RoomDatabase,
) : NoiseDao {
  private val __db: RoomDatabase

  /**
   * This adapter supplies the INSERT OR ABORT SQL and the column binding, and it is reused for
   * every insert.
   */
  private val __insertAdapterOfNoiseBean: EntityInsertAdapter<NoiseBean>

  /**
   * This adapter matches rows by id only and is reused for every delete.
   */
  private val __deleteAdapterOfNoiseBean: EntityDeleteOrUpdateAdapter<NoiseBean>
  /**
   * Neither adapter keeps per-call fields, so one instance of each serves every call.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfNoiseBean = NoiseInsertAdapter()
    this.__deleteAdapterOfNoiseBean = NoiseDeleteAdapter()
  }

  public override fun insert(noiseBean: NoiseBean) {
    // The insert runs with write access inside a transaction and blocks the caller. A duplicate
    // non-zero id fails because of OR ABORT.
    performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfNoiseBean.insert(_connection, noiseBean)
    }
  }

  public override fun delete(noiseBean: NoiseBean) {
    // This uses the same blocking write transaction as insert. A bean whose id has no row deletes
    // nothing.
    performBlocking(__db, false, true) { _connection ->
        __deleteAdapterOfNoiseBean.handle(_connection, noiseBean)
    }
  }

  public override fun getRecentNoises(limit: Int): List<NoiseBean> {
    val _sql: String = "SELECT * FROM noise ORDER BY time DESC LIMIT ?"
    // The query is read-only and runs outside a transaction. The whole list is built in memory
    // before it is returned.
    return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // A limit of 0 gives an empty list, and in SQLite a negative limit means no limit,
                // so every row is returned.
                _stmt.bindLong(_argIndex, limit.toLong())
                // Indices are resolved by name once before the loop, so a missing column throws
                // here rather than partway through a row.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
                val _columnIndexOfMinValue: Int = getColumnIndexOrThrow(_stmt, "minValue")
                val _columnIndexOfAvgValue: Int = getColumnIndexOrThrow(_stmt, "avgValue")
                val _columnIndexOfMaxValue: Int = getColumnIndexOrThrow(_stmt, "maxValue")
                val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
                val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
                val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
                val _columnIndexOfStep: Int = getColumnIndexOrThrow(_stmt, "step")
                val _result: MutableList<NoiseBean> = mutableListOf()
                // Each step advances one row, newest time first. With no rows the loop never runs
                // and the list stays empty.
                while (_stmt.step()) {
                    val _item: NoiseBean
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTime: Long
                    _tmpTime = _stmt.getLong(_columnIndexOfTime)
                    val _tmpMinValue: Float
                    // REAL columns are read as doubles and narrowed. A value written from a Float,
                    // such as 42.5f, round-trips exactly.
                    _tmpMinValue = _stmt.getDouble(_columnIndexOfMinValue).toFloat()
                    val _tmpAvgValue: Float
                    _tmpAvgValue = _stmt.getDouble(_columnIndexOfAvgValue).toFloat()
                    val _tmpMaxValue: Float
                    _tmpMaxValue = _stmt.getDouble(_columnIndexOfMaxValue).toFloat()
                    // isNull is checked first because a NULL read as a double gives 0.0, which
                    // would look like a real coordinate of zero.
                    val _tmpLat: Double?
                    if (_stmt.isNull(_columnIndexOfLat)) {
                        _tmpLat = null
                    } else {
                        _tmpLat = _stmt.getDouble(_columnIndexOfLat)
                    }
                    val _tmpLon: Double?
                    if (_stmt.isNull(_columnIndexOfLon)) {
                        _tmpLon = null
                    } else {
                        _tmpLon = _stmt.getDouble(_columnIndexOfLon)
                    }
                    val _tmpAddress: String?
                    if (_stmt.isNull(_columnIndexOfAddress)) {
                        _tmpAddress = null
                    } else {
                        _tmpAddress = _stmt.getText(_columnIndexOfAddress)
                    }
                    // step holds JSON text written by NoiseInsertAdapter. SQL NULL maps straight
                    // to null without calling Gson.
                    val _tmpStep: List<Float>?
                    if (_stmt.isNull(_columnIndexOfStep)) {
                        _tmpStep = null
                    } else {
                        val _tmp: String
                        _tmp = _stmt.getText(_columnIndexOfStep)
                        // The TypeToken keeps the List<Float> element type, so "[1.5,2.0]" decodes
                        // to [1.5, 2.0]. Malformed text makes Gson throw, which ends the whole
                        // query.
                        _tmpStep = Gson().fromJson<List<Float>>(_tmp, object : TypeToken<List<Float>>() {}.type)
                    }
                    // The arguments must follow the constructor order: id, time, min, avg, max,
                    // lat, lon, address, step.
                    _item = NoiseBean(_tmpId, _tmpTime, _tmpMinValue, _tmpAvgValue, _tmpMaxValue, _tmpLat, _tmpLon, _tmpAddress, _tmpStep)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally releases the statement even when a column lookup or a JSON
                // decode throws.
                _stmt.close()
            }
    }
  }

  public override fun getAllNoiseLive(): LiveData<List<NoiseBean>>  {
  // The tracker watches the noise table and re-runs this lambda after changes while the LiveData
  // is active; false keeps the query outside a transaction.
  return __db.invalidationTracker.createLiveData(arrayOf("noise"), false) { _connection ->
            val _sql: String = "SELECT * FROM noise ORDER BY time DESC"
            // The statement is prepared inside the lambda, so each re-run gets a fresh statement
            // and closes it.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
                val _columnIndexOfMinValue: Int = getColumnIndexOrThrow(_stmt, "minValue")
                val _columnIndexOfAvgValue: Int = getColumnIndexOrThrow(_stmt, "avgValue")
                val _columnIndexOfMaxValue: Int = getColumnIndexOrThrow(_stmt, "maxValue")
                val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
                val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
                val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
                val _columnIndexOfStep: Int = getColumnIndexOrThrow(_stmt, "step")
                val _result: MutableList<NoiseBean> = mutableListOf()
                // This repeats the row mapping of getRecentNoises but has no limit, so the list
                // grows with the table.
                while (_stmt.step()) {
                    val _item: NoiseBean
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTime: Long
                    _tmpTime = _stmt.getLong(_columnIndexOfTime)
                    val _tmpMinValue: Float
                    _tmpMinValue = _stmt.getDouble(_columnIndexOfMinValue).toFloat()
                    val _tmpAvgValue: Float
                    _tmpAvgValue = _stmt.getDouble(_columnIndexOfAvgValue).toFloat()
                    val _tmpMaxValue: Float
                    _tmpMaxValue = _stmt.getDouble(_columnIndexOfMaxValue).toFloat()
                    val _tmpLat: Double?
                    if (_stmt.isNull(_columnIndexOfLat)) {
                        _tmpLat = null
                    } else {
                        _tmpLat = _stmt.getDouble(_columnIndexOfLat)
                    }
                    val _tmpLon: Double?
                    if (_stmt.isNull(_columnIndexOfLon)) {
                        _tmpLon = null
                    } else {
                        _tmpLon = _stmt.getDouble(_columnIndexOfLon)
                    }
                    val _tmpAddress: String?
                    if (_stmt.isNull(_columnIndexOfAddress)) {
                        _tmpAddress = null
                    } else {
                        _tmpAddress = _stmt.getText(_columnIndexOfAddress)
                    }
                    // The step decoding is repeated in all three queries. A change to the JSON
                    // format must be made in each of them and in NoiseInsertAdapter.
                    val _tmpStep: List<Float>?
                    if (_stmt.isNull(_columnIndexOfStep)) {
                        _tmpStep = null
                    } else {
                        val _tmp: String
                        _tmp = _stmt.getText(_columnIndexOfStep)
                        _tmpStep = Gson().fromJson<List<Float>>(_tmp, object : TypeToken<List<Float>>() {}.type)
                    }
                    _item = NoiseBean(_tmpId, _tmpTime, _tmpMinValue, _tmpAvgValue, _tmpMaxValue, _tmpLat, _tmpLon, _tmpAddress, _tmpStep)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
  }
  }

  public override fun getNoiseByIdLive(id: Long): LiveData<NoiseBean?>  {
  // Invalidation covers the whole noise table, so a change to any row re-runs this query, not only
  // a change to this id.
  return __db.invalidationTracker.createLiveData(arrayOf("noise"), false) { _connection ->
            val _sql: String = "SELECT * FROM noise WHERE id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // If no row has this id, or the row is later deleted, the LiveData emits null.
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
                val _columnIndexOfMinValue: Int = getColumnIndexOrThrow(_stmt, "minValue")
                val _columnIndexOfAvgValue: Int = getColumnIndexOrThrow(_stmt, "avgValue")
                val _columnIndexOfMaxValue: Int = getColumnIndexOrThrow(_stmt, "maxValue")
                val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
                val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
                val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
                val _columnIndexOfStep: Int = getColumnIndexOrThrow(_stmt, "step")
                val _result: NoiseBean?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTime: Long
                    _tmpTime = _stmt.getLong(_columnIndexOfTime)
                    val _tmpMinValue: Float
                    _tmpMinValue = _stmt.getDouble(_columnIndexOfMinValue).toFloat()
                    val _tmpAvgValue: Float
                    _tmpAvgValue = _stmt.getDouble(_columnIndexOfAvgValue).toFloat()
                    val _tmpMaxValue: Float
                    _tmpMaxValue = _stmt.getDouble(_columnIndexOfMaxValue).toFloat()
                    val _tmpLat: Double?
                    if (_stmt.isNull(_columnIndexOfLat)) {
                        _tmpLat = null
                    } else {
                        _tmpLat = _stmt.getDouble(_columnIndexOfLat)
                    }
                    val _tmpLon: Double?
                    if (_stmt.isNull(_columnIndexOfLon)) {
                        _tmpLon = null
                    } else {
                        _tmpLon = _stmt.getDouble(_columnIndexOfLon)
                    }
                    val _tmpAddress: String?
                    if (_stmt.isNull(_columnIndexOfAddress)) {
                        _tmpAddress = null
                    } else {
                        _tmpAddress = _stmt.getText(_columnIndexOfAddress)
                    }
                    val _tmpStep: List<Float>?
                    if (_stmt.isNull(_columnIndexOfStep)) {
                        _tmpStep = null
                    } else {
                        val _tmp: String
                        _tmp = _stmt.getText(_columnIndexOfStep)
                        _tmpStep = Gson().fromJson<List<Float>>(_tmp, object : TypeToken<List<Float>>() {}.type)
                    }
                    _result = NoiseBean(_tmpId, _tmpTime, _tmpMinValue, _tmpAvgValue, _tmpMaxValue, _tmpLat, _tmpLon, _tmpAddress, _tmpStep)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
  }
  }

  /**
   * No type converters are listed, because the step list is converted with Gson inline here and in
   * the insert adapter.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
