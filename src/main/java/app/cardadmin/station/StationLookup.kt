/*
 * Resolves station and bus-stop names from the station-info database for a set of codes and a ride
 * date. The constructor gets both DAOs once from the database for the given context. Each finder
 * takes the rows that match the codes and picks the one with the latest start date that is not
 * after the ride date. It returns null when no row qualifies.
 */
package app.cardadmin.station

import android.content.Context
import app.station.BusStop
import app.station.Station
import app.stationdb.BusStopDao
import app.stationdb.StationDao
import net.drarera.cardadmin.db.station_info.StationInfoDatabase

/**
 * 駅情報を検索
 */
class StationLookup(
    context: Context
) {
    val stationDao: StationDao
    val busStopDao: BusStopDao

    init {
        val db = StationInfoDatabase.getDatabase(context)
        stationDao = db.stationDao()
        busStopDao = db.busStopDao()
    }

    /**
     * The loop relies on rows arriving in ascending start-date order and keeps the last row that
     * starts on or before the ride date. With rows starting 2019-04-01 and 2021-10-01 and a ride
     * on 2020-05-03, the second row breaks the loop and the first row is returned. A ride exactly
     * on a start date counts as covered.
     */
    suspend fun findBusStop(routeCode: Int, stopNumber: Int, year: Int, month: Int, date: Int): BusStop? {
        val busStops = busStopDao.findByRouteCodeAndStopNumber(routeCode, stopNumber)
        // 乗車した日に一番近い適用日数の高いものを返す
        var ret: BusStop? = null
        for (busStop in busStops) {
            if (year < busStop.startYear) {
                break // yearが順番に増えるので以降の検索は不要
            } else if (year <= busStop.startYear &&
                (month < busStop.startMonth ||
                        (month <= busStop.startMonth && date < busStop.startDate))
            ) {
                break // monthやdateも順番に増えるので以降の検索は不要
            }
            ret = busStop
        }
        return ret
    }

    suspend fun findStationCode(regionCode: Int, lineCode: Int, stationCode: Int, year: Int, month: Int, date: Int): Station? {
        val stations = stationDao.findByRegionCodeAndLineCodeAndStationCode(
            regionCode,
            lineCode,
            stationCode
        )
        // 乗車した日に一番近い適用日数の高いものを返す
        var ret: Station? = null
        // The same ascending start-date rule as findBusStop applies here.
        for (station in stations) {
            if (year < station.startYear) {
                break // yearが順番に増えるので以降の検索は不要
            } else if (year <= station.startYear &&
                (month < station.startMonth ||
                        (month <= station.startMonth && date < station.startDate))
            ) {
                break // monthやdateも順番に増えるので以降の検索は不要
            }
            ret = station
        }
        return ret
    }

}
