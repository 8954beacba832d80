package com.garlelor.signal.ui.bluetooth.room;

import app.savedstate.LazyProvider;

import app.schema.SchemaDelegate;

import app.lazy.LazyValue;

import app.collections.EmptyEntries;

import app.sqlite.DatabaseDelegate;

import app.storage.TableTracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.bluetooth.BlueCompanyDao;

import app.checks.TypeKeys;

public final class BlueCompanyRoom_Impl extends BlueCompanyRoom {

    /**
     * The DAO comes from blueCompanyDaoLazy on every call rather than being built per call.
     */
    public final LazyValue blueCompanyDaoLazy = new LazyValue(new LazyProvider(14, this));

    @Override
    public final BlueCompanyDao blueCompanyDao() {
        return (BlueCompanyDao) this.blueCompanyDaoLazy.getValue();
    }

    @Override
    public final TableTracker createTableTracker() {
        // Only the "company" table is tracked; both maps passed in start empty.
        return new TableTracker(this, new LinkedHashMap(), new LinkedHashMap(), "company");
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
        linkedHashMap.put(TypeKeys.of(BlueCompanyDao.class), EmptyEntries.INSTANCE);
        return linkedHashMap;
    }
}
