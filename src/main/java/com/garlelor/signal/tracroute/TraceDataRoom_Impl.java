/*
 * Concrete trace history database over a single table, trace_history. It serves its DAO through a
 * lazy holder and watches only that table for changes. It gives the open delegate the create
 * statement and the expected columns: id, trace_link and trace_time. It declares no
 * auto-migrations and no type converters, and clearAllTables empties the same table.
 */
package com.garlelor.signal.tracroute;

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

public final class TraceDataRoom_Impl extends TraceDataRoom {
    /**
     * Schema identity handed to the open delegate together with the create statement.
     */
    private static final String IDENTITY = "9b2c4e6a8d0f1a3c5e7b9d1f3a5c7e9b";
    /**
     * The holder behind traceDataDao; its provider is given this database.
     */
    public final LazyValue traceDataDaoLazy = new LazyValue(new LazyProvider(10, this));

    @Override
    public final TraceHistoryDao traceDataDao() {
        return (TraceHistoryDao) this.traceDataDaoLazy.getValue();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are registered, so trace_history is the only table whose
        // changes are tracked.
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "trace_history");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        Map<String, TableInfo.Column> columns = new HashMap<>();
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("trace_link", new TableInfo.Column("trace_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // trace_time is INTEGER and marked NOT NULL, unlike trace_link, so every row must carry a
        // time; id alone has primary key position 1.
        columns.put("trace_time", new TableInfo.Column("trace_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The create statement and the column map must name the same three columns with the same
        // nullability, or the two would disagree.
        return new SingleTableOpenDelegate(IDENTITY, "trace_history", "TraceHistoryBean",
                "CREATE TABLE IF NOT EXISTS `trace_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trace_link` TEXT, `trace_time` INTEGER NOT NULL)", columns,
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
        linkedHashMap.put(JvmClassMappingKt.getKotlinClass(TraceHistoryDao.class), Collections.emptyList());
        return linkedHashMap;
    }

    @Override
    public final void clearAllTables() {
        // False because trace_history has no foreign keys to handle while it is cleared.
        performClear(false, "trace_history");
    }
}
