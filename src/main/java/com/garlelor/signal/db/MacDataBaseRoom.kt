/*
 * Declares the one-entity vendor database and keeps a single process-wide instance. getInstance
 * builds it on first call under a lock, and later calls return the stored instance.
 */
package com.garlelor.signal.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/** The MAC vendor database, copied on first use from assets/database/mac_vendor.db. */
@Database(entities = [MacVendorBean::class], version = 1, exportSchema = false)
abstract class MacDataBaseRoom : RoomDatabase() {
    abstract fun macDao(): MacVendorDao

    companion object {
        @Volatile
        private var instance: MacDataBaseRoom? = null

        /**
         * The companion object itself, the same object getInstance synchronizes on.
         */
        @JvmField
        val companion = this

        /**
         * Checks instance first without the lock, then again inside it, so two threads racing on
         * first use build one database.
         */
        fun getInstance(context: Context): MacDataBaseRoom =
            instance ?: synchronized(this) {
                // The application context keeps no activity alive in the singleton.
                // allowMainThreadQueries lets Room run queries on the main thread, which it
                // otherwise refuses.
                instance ?: Room.databaseBuilder(context.applicationContext, MacDataBaseRoom::class.java, "mac_vendor.db")
                    .createFromAsset("database/mac_vendor.db")
                    .allowMainThreadQueries()
                    .build().also { instance = it }
            }
    }
}
