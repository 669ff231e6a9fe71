/*
 * Looks up stations by region, line and station code with one parameterized Room query, run as a
 * suspending read outside a transaction that the caller can cancel.
 */
package app.stationdb

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import app.station.Station
import task.QueryTask

/**
 * 駅コードから駅情報を検索 (stations table of the station database)
 */
class StationDao(@JvmField val database: RoomDatabase) {

    // Rows come in ascending start-date order, as StationLookup expects.
    suspend fun findByRegionCodeAndLineCodeAndStationCode(regionCode: Int, lineCode: Int, stationCode: Int): List<Station> {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM stations WHERE regionCode = ? AND lineCode = ? AND stationCode = ? ORDER BY startYear, startMonth, startDate",
            3
        )
        // The three bindings match the placeholders in order, starting at 1, and the argument
        // count of 3 passed to acquire must change with them if a condition is added.
        query.bindLong(1, regionCode.toLong())
        query.bindLong(2, lineCode.toLong())
        query.bindLong(3, stationCode.toLong())
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), QueryTask(this, query, 6)) as List<Station>
    }
}
