/*
 * Concrete web speed database over a single table, web_speed. It hands out its DAO through a lazy
 * holder and tracks changes to that one table. It gives the open delegate the create statement and
 * the expected columns, and declares no auto-migrations and no type converters. The table's name
 * and its four columns must match across the tracker, the create statement, the column map and
 * clearAllTables.
 */
package com.garlelor.signal.network.webSpeed;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;

import app.savedstate.LazyProvider;
import app.sqlite.SingleTableOpenDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import runtime.LazyValue;

import app.tasks.WebSpeedDao;

public final class WebSpeedRoom_Impl extends WebSpeedRoom {
    /**
     * Schema identity handed to the open delegate along with the create statement.
     */
    private static final String IDENTITY = "3e5a7c9b1d2f4a6c8e0b2d4f6a8c0e2b";

    /**
     * The holder behind webSpeedDao; its provider is given this database.
     */
    public final LazyValue webSpeedDaoLazy = new LazyValue(new LazyProvider(9, this));

    @Override
    public final WebSpeedDao webSpeedDao() {
        return (WebSpeedDao) this.webSpeedDaoLazy.getValue();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables or views; web_speed is the only table
        // watched for changes.
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "web_speed");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        Map<String, TableInfo.Column> columns = new HashMap<>();
        // In each column, the fourth argument is the primary key position: 1 for id, 0 for the
        // rest. The third argument marks NOT NULL, which is true only for id, matching the create
        // statement.
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The create statement and the column map describe the same four columns; a column added
        // to one but not the other would make them disagree.
        return new SingleTableOpenDelegate(IDENTITY, "web_speed", "WebSpeedBean",
                "CREATE TABLE IF NOT EXISTS `web_speed` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `logo` TEXT, `url` TEXT)", columns,
                this::internalInitInvalidationTracker);
    }

    @Override
    public final List<Migration> createAutoMigrations(Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> specs) {
        // Empty because the database defines no auto-migrations.
        return new ArrayList();
    }

    @Override
    public final Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet();
    }

    @Override
    public final Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // The DAO is mapped to an empty list, meaning it needs no type converters.
        linkedHashMap.put(JvmClassMappingKt.getKotlinClass(WebSpeedDao.class), Collections.emptyList());
        return linkedHashMap;
    }

    @Override
    public final void clearAllTables() {
        // False because the web_speed table has no foreign keys to handle while it is cleared.
        performClear(false, "web_speed");
    }
}
