/*
 * Looks up bus stops by route and stop code with one parameterized Room query, run as a suspending
 * read outside a transaction.
 */
package app.stationdb

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import app.station.BusStop
import task.QueryTask

/**
 * 系統コードと停留所コードからバス停を検索 (busStops table of the station database)
 */
class BusStopDao(@JvmField val database: RoomDatabase) {

    // Rows come in ascending start-date order, as StationLookup expects.
    suspend fun findByRouteCodeAndStopNumber(routeCode: Int, stopCode: Int): List<BusStop> {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM busStops WHERE routeCode = ? AND stopCode = ? ORDER BY startYear, startMonth, startDate",
            2
        )
        // SQLite bind indexes start at 1 and follow the placeholders in order: route code first,
        // then stop code.
        query.bindLong(1, routeCode.toLong())
        query.bindLong(2, stopCode.toLong())
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), QueryTask(this, query, 5)) as List<BusStop>
    }
}
