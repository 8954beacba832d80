/*
 * Room database for the web speed sites, exposing its DAO and building one shared instance through
 * the companion.
 */
package com.garlelor.signal.network.webSpeed;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.tasks.WebSpeedDao;

/** The sites of the web speed list. */
public abstract class WebSpeedRoom extends RoomDatabase {

    /**
     * Volatile so that a thread which sees a non-null value outside the lock also sees a fully
     * built database.
     */
    public static volatile WebSpeedRoom webSpeedInstance;

    public static final Companion webSpeedLock = new Companion();

    public abstract WebSpeedDao webSpeedDao();

    /** Builds the database once, from the application context. */
    public static final class Companion {
        public WebSpeedRoom getInstance(Context context) {
            WebSpeedRoom room = webSpeedInstance;
            if (room == null) {
                synchronized (this) {
                    room = webSpeedInstance;
                    if (room == null) {
                        // Uses the application context so the database does not keep an activity
                        // alive, and allows queries on the main thread.
                        room = webSpeedInstance = Room.databaseBuilder(context.getApplicationContext(), WebSpeedRoom.class, "web_speed.db")
                                .allowMainThreadQueries()
                                .build();
                    }
                }
            }
            return room;
        }
    }
}
