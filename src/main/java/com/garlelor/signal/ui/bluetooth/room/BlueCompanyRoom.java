package com.garlelor.signal.ui.bluetooth.room;

import app.dbsupport.DatabaseCompanion;

import app.bluetooth.BlueCompanyDao;

import app.storage.BaseDatabase;

public abstract class BlueCompanyRoom extends BaseDatabase {

    /**
     * volatile, so an assigned instance is seen by every thread at once.
     */
    public static volatile BlueCompanyRoom blueCompanyInstance;

    public static final DatabaseCompanion blueCompanyLock = new DatabaseCompanion();

    public abstract BlueCompanyDao blueCompanyDao();
}
