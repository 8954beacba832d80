/*
 * Supplies Room's hooks for the noise database: the DAO, change tracking over the single noise
 * table, and an open delegate that carries the table's schema and create statement. It declares no
 * auto-migrations, no specs for them and no type converters for NoiseDao, and it clears the noise
 * table on request.
 */
package com.garlelor.signal.ui.noise;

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

public final class NoiseZoom_Impl extends NoiseZoom {
    private static final String IDENTITY = "7b2e4d6f8a0c1e3b5d7f9a1c3e5b7d90";

    /**
     * The DAO comes from noiseDaoLazy on every call rather than being built per call.
     */
    public final LazyValue noiseDaoLazy = new LazyValue(new LazyProvider(18, this));

    @Override
    public final NoiseDao noiseDao() {
        return (NoiseDao) this.noiseDaoLazy.getValue();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Only the "noise" table is tracked; both maps passed in start empty.
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "noise");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        // Each column entry gives its SQLite type, whether it is NOT NULL and its place in the
        // primary key, where 0 means not part of it; only id has position 1. These entries must
        // agree with the create statement passed to the delegate below.
        Map<String, TableInfo.Column> columns = new HashMap<>();
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("minValue", new TableInfo.Column("minValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("avgValue", new TableInfo.Column("avgValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("maxValue", new TableInfo.Column("maxValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // lat, lon, address and step are the only nullable columns, matching the nullable fields
        // of NoiseBean.
        columns.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("lon", new TableInfo.Column("lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("step", new TableInfo.Column("step", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        return new SingleTableOpenDelegate(IDENTITY, "noise", "NoiseBean",
                "CREATE TABLE IF NOT EXISTS `noise` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `minValue` REAL NOT NULL, `avgValue` REAL NOT NULL, `maxValue` REAL NOT NULL, `lat` REAL, `lon` REAL, `address` TEXT, `step` TEXT)", columns,
                this::internalInitInvalidationTracker);
    }

    @Override
    public final List<Migration> createAutoMigrations(Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> specs) {
        // No auto-migrations are declared, so each call returns a new empty list.
        return new ArrayList();
    }

    @Override
    public final Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet();
    }

    @Override
    public final Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // NoiseDao is registered with an empty list, so it requires no type converter classes.
        linkedHashMap.put(JvmClassMappingKt.getKotlinClass(NoiseDao.class), Collections.emptyList());
        return linkedHashMap;
    }

    @Override
    public final void clearAllTables() {
        // false tells Room the table has no foreign keys to deal with while its rows are deleted.
        performClear(false, "noise");
    }
}
