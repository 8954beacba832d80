package com.garlelor.signal.tracroute;

import app.dbsupport.DatabaseCompanion;

import app.trace.TraceDataDao;

import app.storage.BaseDatabase;

public abstract class TraceDataRoom extends BaseDatabase {

    /**
     * volatile, so an assigned instance is seen by every thread at once.
     */
    public static volatile TraceDataRoom traceDataInstance;

    public static final DatabaseCompanion traceDataLock = new DatabaseCompanion();

    public abstract TraceDataDao traceDataDao();

}
