/*
 * Keeps one process-wide instance of the saved-devices database, built on the first getInstance
 * call under a lock. It has no prepackaged asset, so it starts empty.
 */
package com.garlelor.signal.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.SquatterDao

/** The saved LAN devices (names, types and the known flag), by MAC. */
@Database(entities = [SquatterBean::class], version = 1, exportSchema = false)
abstract class SquatterRoom : RoomDatabase() {
    abstract fun squatterDao(): SquatterDao

    companion object {
        @Volatile
        private var instance: SquatterRoom? = null

        /**
         * The companion object, which is also the lock getInstance uses.
         */
        @JvmField
        val squatterLock = this

        /**
         * Checks without the lock, then again under it, so racing first calls build only one
         * database.
         */
        fun getInstance(context: Context): SquatterRoom =
            instance ?: synchronized(this) {
                // allowMainThreadQueries lets callers query on the main thread, which Room
                // otherwise refuses.
                instance ?: Room.databaseBuilder(context.applicationContext, SquatterRoom::class.java, "squatter.db")
                    .allowMainThreadQueries()
                    .build().also { instance = it }
            }
    }
}
