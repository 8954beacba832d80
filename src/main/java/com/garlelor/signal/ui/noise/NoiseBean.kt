package com.garlelor.signal.ui.noise

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One saved noise measurement: when it was taken, its minimum, average and maximum dB, where
 * (when known) and the readings of each step, stored as JSON by the DAO.
 */
@Entity(tableName = "noise")
data class NoiseBean(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val time: Long,
    val minValue: Float,
    val avgValue: Float,
    val maxValue: Float,
    val lat: Double?,
    val lon: Double?,
    val address: String?,
    val step: List<Float>?,
)
