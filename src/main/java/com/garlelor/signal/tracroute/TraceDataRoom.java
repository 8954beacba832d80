/*
 * Room database for ping and traceroute history, version 1, with its schema not exported. It
 * exposes its DAO and builds one shared instance through the companion.
 */
package com.garlelor.signal.tracroute;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/** The ping and traceroute history: the hosts entered, newest first. */
@Database(entities = {TraceHistoryBean.class}, version = 1, exportSchema = false)
public abstract class TraceDataRoom extends RoomDatabase {

    // Volatile so the unlocked first read in getInstance never sees a partly built database.
    public static volatile TraceDataRoom traceDataInstance;

    // The companion instance is also the lock object that getInstance synchronizes on.
    public static final Companion traceDataLock = new Companion();

    public abstract TraceHistoryDao traceDataDao();

    /** Builds the database once, from the application context. */
    public static final class Companion {
        public TraceDataRoom getInstance(Context context) {
            TraceDataRoom room = traceDataInstance;
            if (room == null) {
                synchronized (this) {
                    room = traceDataInstance;
                    if (room == null) {
                        // Built from the application context into trace_data.db, with queries
                        // allowed on the main thread.
                        room = traceDataInstance = Room.databaseBuilder(context.getApplicationContext(), TraceDataRoom.class, "trace_data.db")
                                .allowMainThreadQueries()
                                .build();
                    }
                }
            }
            return room;
        }
    }

}
