/*
 * Supplies Room with the vendor table's schema, change tracking, clearing and the DAO. The open
 * delegate gets the table's create statement and column descriptions. The DAO is built once, on
 * the first macDao call, and no type converters or migrations are declared.
 */
package com.garlelor.signal.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import app.savedstate.LazyProvider
import app.sqlite.SingleTableOpenDelegate
import kotlin.reflect.KClass
import runtime.LazyValue

/** Room's implementation of MacDataBaseRoom, written as its compiler writes it. */
class MacDataBaseRoom_Impl : MacDataBaseRoom() {
    /**
     * Deferred so the DAO object is created on first use only.
     */
    private val _macVendorDao = LazyValue(LazyProvider(5, this))

    /**
     * Each TableInfo.Column gives name, type, not-null, primary-key position, default and origin.
     * Here mac is TEXT NOT NULL at key position 1, and brand is nullable and not part of the key.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = SingleTableOpenDelegate(
        IDENTITY, "mac_vendor", "MacVendorBean",
        "CREATE TABLE IF NOT EXISTS `mac_vendor` (`mac` TEXT NOT NULL, `brand` TEXT, PRIMARY KEY(`mac`))",
        mutableMapOf(
            "mac" to TableInfo.Column("mac", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
            "brand" to TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
        ),
        ::internalInitInvalidationTracker,
    )

    /**
     * The empty maps mean no shadow tables and no views; only mac_vendor is tracked.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "mac_vendor")

    override fun clearAllTables() {
        // False states that the table has no foreign keys.
        super.performClear(false, "mac_vendor")
    }

    /**
     * The DAO needs no type converters.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mutableMapOf(MacVendorDao::class to emptyList())

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = mutableListOf()

    /**
     * The cast relies on the lazy provider producing a MacVendorDao.
     */
    override fun macDao(): MacVendorDao = _macVendorDao.getValue() as MacVendorDao

    private companion object {
        /**
         * The schema identity handed to the open delegate.
         */
        const val IDENTITY = "4f1b6a2c0e9d8b7a6c5d4e3f2a1b0c9d"
    }
}
