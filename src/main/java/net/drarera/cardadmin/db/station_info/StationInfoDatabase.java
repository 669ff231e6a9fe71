/*
 * Gives the app one shared Room database over the stations and busStops tables, built on first use
 * from a bundled asset. Callers reach it through getDatabase, which hands off to Companion, and
 * read it through the two DAO accessors that StationInfoDatabase_Impl supplies.
 */
package net.drarera.cardadmin.db.station_info;

import android.content.Context;

import androidx.room.Room;

import app.stationdb.BusStopDao;
import app.stationdb.StationDao;

import q1.AppDatabase;

public abstract class StationInfoDatabase extends AppDatabase {
    public static volatile StationInfoDatabase INSTANCE;
    public static final Companion Companion = new Companion();

    public abstract BusStopDao busStopDao();

    public abstract StationDao stationDao();

    public static StationInfoDatabase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {
        /**
         * One database for the whole app, copied on first use from the station_info.db asset,
         * which ships at the version the _Impl gives.
         */
        public final StationInfoDatabase getDatabase(Context context) {
            // Reads the volatile field once so the common path takes no lock.
            StationInfoDatabase instance = INSTANCE;
            if (instance != null) {
                return instance;
            }
            synchronized (this) {
                // Checked again under the lock, because another thread may have built the database
                // while this one waited.
                if (INSTANCE == null) {
                    // The application context keeps the shared instance from holding an Activity.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), StationInfoDatabase.class, "station_info.db")
                            .createFromAsset("station_info.db")
                            .build();
                }
                return INSTANCE;
            }
        }
    }
}
