/*
 * Declares storage for noise records: insert, delete by id, a newest-first list capped by a limit,
 * and two LiveData queries that re-run when the noise table changes.
 */
package com.garlelor.signal.ui.noise

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface NoiseDao {

    @Insert
    fun insert(noiseBean: NoiseBean)

    @Delete
    fun delete(noiseBean: NoiseBean)

    @Query("SELECT * FROM noise ORDER BY time DESC LIMIT :limit")
    fun getRecentNoises(limit: Int): List<NoiseBean>

    @Query("SELECT * FROM noise ORDER BY time DESC")
    fun getAllNoiseLive(): LiveData<List<NoiseBean>>

    @Query("SELECT * FROM noise WHERE id = :id")
    fun getNoiseByIdLive(id: Long): LiveData<NoiseBean?>

}
