package com.garlelor.signal.network.webSpeed;

import app.savedstate.LazyProvider;

import app.schema.SchemaDelegate;

import app.lazy.LazyValue;

import app.collections.EmptyEntries;

import app.tasks.WebSpeedDao;

import app.sqlite.DatabaseDelegate;

import app.storage.TableTracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.checks.TypeKeys;

public final class WebSpeedRoom_Impl extends WebSpeedRoom {

    /**
     * The DAO comes from webSpeedDaoLazy on every call rather than being built per call.
     */
    public final LazyValue webSpeedDaoLazy = new LazyValue(new LazyProvider(9, this));

    @Override
    public final WebSpeedDao webSpeedDao() {
        return (WebSpeedDao) this.webSpeedDaoLazy.getValue();
    }

    @Override
    public final TableTracker createTableTracker() {
        // Only the "web_speed" table is tracked; both maps passed in start empty.
        return new TableTracker(this, new LinkedHashMap(), new LinkedHashMap(), "web_speed");
    }

    @Override
    public final DatabaseDelegate createDelegate() {
        return new SchemaDelegate(this);
    }

    @Override
    public final List autoMigrations(LinkedHashMap linkedHashMap) {
        // No automatic migrations are declared; each call returns a new empty list.
        return new ArrayList();
    }

    @Override
    public final Set autoMigrationSpecs() {
        // No automatic migration specs are declared; each call returns a new empty set.
        return new LinkedHashSet();
    }

    @Override
    public final LinkedHashMap typeConverterClasses() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // The DAO is registered with an empty entry, meaning no type converters.
        linkedHashMap.put(TypeKeys.of(WebSpeedDao.class), EmptyEntries.INSTANCE);
        return linkedHashMap;
    }
}
