/*
 * Gives Room the squatter table's schema, change tracking, clearing and its DAO. The open delegate
 * receives the create statement and a description of all seven columns. The DAO is created once,
 * on the first squatterDao call, and no converters or migrations are declared.
 */
package com.garlelor.signal.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import app.savedstate.LazyProvider
import app.sqlite.SingleTableOpenDelegate
import dao.SquatterDao
import kotlin.reflect.KClass
import runtime.LazyValue

/** Room's implementation of SquatterRoom, written as its compiler writes it. */
class SquatterRoom_Impl : SquatterRoom() {
    /**
     * The DAO is created on first use only.
     */
    private val _squatterDao = LazyValue(LazyProvider(6, this))

    /**
     * Each TableInfo.Column gives name, type, not-null, primary-key position, default and origin.
     * mac is the only key column, at position 1. type, known and my are INTEGER NOT NULL, so the
     * two booleans are stored as 0 or 1. ip, host and brand may be NULL.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = SingleTableOpenDelegate(
        IDENTITY, "squatter", "SquatterBean",
        "CREATE TABLE IF NOT EXISTS `squatter` (`mac` TEXT NOT NULL, `ip` TEXT, `host` TEXT, `brand` TEXT, " +
            "`type` INTEGER NOT NULL, `known` INTEGER NOT NULL, `my` INTEGER NOT NULL, PRIMARY KEY(`mac`))",
        mutableMapOf(
            "mac" to TableInfo.Column("mac", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
            "ip" to TableInfo.Column("ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "host" to TableInfo.Column("host", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "brand" to TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "type" to TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "known" to TableInfo.Column("known", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "my" to TableInfo.Column("my", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
        ),
        ::internalInitInvalidationTracker,
    )

    /**
     * The empty maps mean no shadow tables and no views; only squatter is tracked.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "squatter")

    override fun clearAllTables() {
        // False states that the table has no foreign keys.
        super.performClear(false, "squatter")
    }

    /**
     * The DAO needs no type converters.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mutableMapOf(SquatterDao::class to emptyList())

    /**
     * Version 1 with no automatic migrations, so both of these are empty.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = mutableListOf()

    /**
     * The cast relies on the lazy provider producing a SquatterDao.
     */
    override fun squatterDao(): SquatterDao = _squatterDao.getValue() as SquatterDao

    private companion object {
        /**
         * The schema identity handed to the open delegate.
         */
        const val IDENTITY = "7c2e9a41b3d05f68e1a4c7b2d9f03e56"
    }
}
