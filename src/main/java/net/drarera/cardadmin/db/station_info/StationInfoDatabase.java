package net.drarera.cardadmin.db.station_info;

import l7.BusStopDao;
import l7.Companion;
import l7.StationDao;

import q1.AppDatabase;

public abstract class StationInfoDatabase extends AppDatabase {
    /**
     * Shared instance, volatile so every thread sees the latest write to it.
     */
    public static volatile StationInfoDatabase INSTANCE;
    public static final Companion Companion = new Companion();

    public abstract BusStopDao busStopDao();

    public abstract StationDao stationDao();
}
