package com.garlelor.signal.network.webSpeed;

import app.dbsupport.DatabaseCompanion;

import app.tasks.WebSpeedDao;

import app.storage.BaseDatabase;

public abstract class WebSpeedRoom extends BaseDatabase {

    /**
     * volatile, so an assigned instance is seen by every thread at once.
     */
    public static volatile WebSpeedRoom webSpeedInstance;

    public static final DatabaseCompanion webSpeedLock = new DatabaseCompanion();

    public abstract WebSpeedDao webSpeedDao();
}
