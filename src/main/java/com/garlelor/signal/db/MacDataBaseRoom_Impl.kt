package com.garlelor.signal.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.savedstate.LazyProvider
import kotlin.reflect.KClass
import runtime.LazyValue

/** Room's implementation of MacDataBaseRoom, written as its compiler writes it. */
class MacDataBaseRoom_Impl : MacDataBaseRoom() {
    private val _macVendorDao = LazyValue(LazyProvider(5, this))

    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(1, IDENTITY, IDENTITY) {
        override fun createAllTables(connection: SQLiteConnection) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `mac_vendor` (`mac` TEXT NOT NULL, `brand` TEXT, PRIMARY KEY(`mac`))")
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY')")
        }

        override fun dropAllTables(connection: SQLiteConnection) {
            connection.execSQL("DROP TABLE IF EXISTS `mac_vendor`")
        }

        override fun onCreate(connection: SQLiteConnection) {}

        override fun onOpen(connection: SQLiteConnection) {
            internalInitInvalidationTracker(connection)
        }

        override fun onPreMigrate(connection: SQLiteConnection) {}

        override fun onPostMigrate(connection: SQLiteConnection) {}

        override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
            val columns = mutableMapOf(
                "mac" to TableInfo.Column("mac", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
                "brand" to TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
            )
            val expected = TableInfo("mac_vendor", columns, mutableSetOf(), mutableSetOf())
            val existing = TableInfo.read(connection, "mac_vendor")
            return if (expected == existing) RoomOpenDelegate.ValidationResult(true, null)
            else RoomOpenDelegate.ValidationResult(false, "mac_vendor(MacVendorBean).\n Expected:\n$expected\n Found:\n$existing")
        }
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "mac_vendor")

    override fun clearAllTables() {
        super.performClear(false, "mac_vendor")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mutableMapOf(MacVendorDao::class to emptyList())

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = mutableListOf()

    override fun macDao(): MacVendorDao = _macVendorDao.getValue() as MacVendorDao

    private companion object {
        const val IDENTITY = "4f1b6a2c0e9d8b7a6c5d4e3f2a1b0c9d"
    }
}
