/*
 * Abstract Room database exposing the company DAO, with fields for a shared instance and a lock.
 */
package com.garlelor.signal.ui.bluetooth.room;

import androidx.room.RoomDatabase;

public abstract class BlueCompanyRoom extends RoomDatabase {

    public static volatile BlueCompanyRoom blueCompanyInstance;

    public static final Object blueCompanyLock = new Object();

    public abstract BlueCompanyDao blueCompanyDao();
}
