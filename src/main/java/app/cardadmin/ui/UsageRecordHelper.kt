/*
 * Fills card usage records with station and bus-stop names and formats point balances as text.
 * updateRecord, reached through the companion's shared instance, works only on card type 0. It
 * classifies the record from its terminal and process codes and, for the two handled kinds, asks
 * StationLookup for names valid on the record's date, returning a copy with them filled in.
 * buildPointsText sums unexpired points and lists those expiring within 31 days. The class also
 * serves as an SQLite open-helper factory that hands its configuration on to g_2.
 */
package app.cardadmin.ui

import android.content.Context
import app.cardadmin.station.StationLookup
import app.solver.ProcessCodeMapper
import card.reader.EdyCardReader
import java.util.Calendar
import java.util.GregorianCalendar
import kotlin.coroutines.CoroutineContext
import net.drarera.cardadmin.R
import net.drarera.cardadmin.model.use_history.Point
import net.drarera.cardadmin.model.use_history.UsageRecord
import androidx.sqlite.db.SupportSQLiteOpenHelper
import x1.g_2

class UsageRecordHelper : CoroutineContext.Key<CoroutineContext.Element>, SupportSQLiteOpenHelper.Factory {
    companion object {
        val instance = UsageRecordHelper()
        val secondInstance = UsageRecordHelper()

        /**
         * toIndex is treated as exclusive, so fromIndex equal to toIndex is an allowed empty
         * range. With size 5, (2, 5) passes, (0, 6) throws IndexOutOfBoundsException and (3, 2)
         * throws IllegalArgumentException. Bounds are checked first, so (-1, -2) reports
         * IndexOutOfBoundsException.
         */
        fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        // Callers call updateRecord on the class; it runs on the shared instance.
        suspend fun updateRecord(context: Context, cardType: Int, data: UsageRecord): UsageRecord =
            instance.updateRecord(context, cardType, data)

        @JvmStatic
        fun buildPointsText(context: Context, pointDataList: List<Point>): String {
            var pointsText = ""
            val now = Calendar.getInstance().timeInMillis
            var total = 0
            for (point in pointDataList) {
                // Calendar months are zero-based, hence month - 1. Adding a day moves the expiry
                // to the midnight after the stated date, so points stay valid all through that
                // day.
                val expiration = GregorianCalendar(point.year, point.month - 1, point.date)
                expiration.add(Calendar.DATE, 1)
                // Integer division truncates: for expiry on the 10th, at noon on the 9th the
                // result is 1.5 days, giving 1, and at noon on the 10th it is 0.5, giving 0. The
                // points count until that next midnight.
                val diff = (expiration.timeInMillis - now) / 1000 / 60 / 60 / 24 // 日数の差
                // Expired points are left out of both the total and the listed entries.
                if (now < expiration.timeInMillis) {
                    total += point.points
                    // 期限が31日以内のものは表示
                    if (diff <= 31) {
                        val text = context.getString(
                            R.string.points_with_expiration_date_template,
                            point.month,
                            point.date,
                            point.points
                        )
                        if (pointsText.isEmpty()) {
                            pointsText = text
                        } else {
                            pointsText = "$pointsText, $text"
                        }
                    }
                }
            }
            // The total always appears. The soon-to-expire entries, joined with ", ", follow it in
            // parentheses only when at least one exists, so an empty list gives just the template
            // filled with 0.
            val str = context.getString(R.string.points_template, total)
            return if (pointsText.isEmpty()) {
                str
            } else {
                "$str($pointsText)"
            }
        }
    }

    /**
     * Passes the configuration's context, name, callback, no-backup-directory flag and
     * data-loss-on-recovery flag, in that order.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return g_2(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery,
        )
    }

    suspend fun updateRecord(
        context: Context,
        cardType: Int,
        data: UsageRecord,
    ): UsageRecord {
        // Only records of card type 0 get names resolved; all others are returned unchanged.
        if (cardType != 0) {
            return data
        }
        // A new StationLookup is built on each call, which fetches the database through
        // getDatabase for this context.
        val stationLookup = StationLookup(context)
        // The kind comes from the record's terminal and process codes and is mapped to an ordinal.
        // Ordinal 0 resolves entry and exit stations, 1 resolves a bus stop, and any other value
        // returns the record unchanged.
        return when (ProcessCodeMapper.ordinalOf(EdyCardReader.historyKind(data.terminalCode, data.processCode))) {
            0 -> { // 入場と出場の駅コードから駅名を検索
                // Missing codes become -1 before the lookup. When no row matches, the
                // corresponding names in the copy end up null.
                val entry = stationLookup.findStationCode(
                    data.entryRegion ?: -1,
                    data.entryLine ?: -1,
                    data.entryStation ?: -1,
                    data.year,
                    data.month,
                    data.date,
                )
                val exit = stationLookup.findStationCode(
                    data.exitRegion ?: -1,
                    data.exitLine ?: -1,
                    data.exitStation ?: -1,
                    data.year,
                    data.month,
                    data.date,
                )
                data.copy(
                    entryCompanyName = entry?.companyName,
                    entryLineName = entry?.lineName,
                    entryStationName = entry?.stationName,
                    exitCompanyName = exit?.companyName,
                    exitLineName = exit?.lineName,
                    exitStationName = exit?.stationName,
                )
            }

            1 -> { // 出場側のコードからバス停を検索
                // The bus route code is read from exitLine and the stop number from exitStation.
                val on =
                    stationLookup.findBusStop(data.exitLine ?: -1, data.exitStation ?: -1, data.year, data.month, data.date)
                if (null != on) {
                    data.copy(
                        exitCompanyName = on.companyName,
                        exitStationName = on.stopName,
                        busType = on.type
                    )
                } else {
                    // 見つからないときは停留所コード0で検索
                    val busStop =
                        stationLookup.findBusStop(data.exitLine ?: -1, 0, data.year, data.month, data.date)
                    // The stop type is taken from the fallback row, so busType becomes null if
                    // neither lookup matches.
                    data.copy(
                        exitCompanyName = busStop?.companyName,
                        exitStationName = busStop?.stopName,
                        busType = busStop?.type,
                    )
                }
            }

            else -> data
        }
    }
}
