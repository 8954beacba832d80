/*
 * Gives one Room database over the noise.db file per process, built lazily by
 * Companion.getInstance and exposing its NoiseDao.
 */
package com.garlelor.signal.ui.noise;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/** The saved noise measurements. */
public abstract class NoiseZoom extends RoomDatabase {

    public static volatile NoiseZoom noiseInstance;

    public static final Companion noiseLock = new Companion();

    public abstract NoiseDao noiseDao();

    /** Builds the database once, from the application context. */
    public static final class Companion {
        public NoiseZoom getInstance(Context context) {
            NoiseZoom room = noiseInstance;
            // Double-checked locking: the volatile field is read again inside the lock so two
            // threads never both build the database, and the application context keeps no activity
            // alive.
            if (room == null) {
                synchronized (this) {
                    room = noiseInstance;
                    if (room == null) {
                        room = noiseInstance = Room.databaseBuilder(context.getApplicationContext(), NoiseZoom.class, "noise.db")
                                .build();
                    }
                }
            }
            return room;
        }
    }
}
