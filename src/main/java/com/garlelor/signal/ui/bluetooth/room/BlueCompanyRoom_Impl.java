/*
 * Concrete company database over a single table, company. It serves its DAO lazily and tracks only
 * that table. It passes the open delegate a create statement and two expected columns, id and
 * company. Unlike the web speed and trace tables, id is declared INTEGER NOT NULL with a separate
 * PRIMARY KEY clause and no AUTOINCREMENT, so rows keep the ids they are inserted with. No
 * auto-migrations or type converters are declared.
 */
package com.garlelor.signal.ui.bluetooth.room;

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

public final class BlueCompanyRoom_Impl extends BlueCompanyRoom {
    /**
     * Schema identity handed to the open delegate together with the create statement.
     */
    private static final String IDENTITY = "b1c2d3e4f5a6978800112233445566aa";

    /**
     * The holder behind blueCompanyDao; its provider is given this database.
     */
    public final LazyValue blueCompanyDaoLazy = new LazyValue(new LazyProvider(14, this));

    @Override
    public final BlueCompanyDao blueCompanyDao() {
        return (BlueCompanyDao) this.blueCompanyDaoLazy.getValue();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are registered, so only changes to the company table are
        // tracked.
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "company");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        Map<String, TableInfo.Column> columns = new HashMap<>();
        // id is NOT NULL with primary key position 1, matching PRIMARY KEY(`id`) in the create
        // statement; company is a nullable TEXT column that is not part of the key.
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        return new SingleTableOpenDelegate(IDENTITY, "company", "BlueCompanyBean",
                "CREATE TABLE IF NOT EXISTS `company` (`id` INTEGER NOT NULL, `company` TEXT, PRIMARY KEY(`id`))", columns,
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
        linkedHashMap.put(JvmClassMappingKt.getKotlinClass(BlueCompanyDao.class), Collections.emptyList());
        return linkedHashMap;
    }

    @Override
    public final void clearAllTables() {
        // False because the company table has no foreign keys to handle while it is cleared.
        performClear(false, "company");
    }
}
