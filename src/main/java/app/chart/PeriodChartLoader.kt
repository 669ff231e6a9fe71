/*
 * Builds bar chart data of totals per day, week, month or year, for one card or for all cards, and
 * posts it to the view model's _chartData. The invocation first assembles SQL from periodType and
 * category, summing charge or cost per period, and runs it through the repository's DAO. It then
 * walks a calendar from the earliest returned period up to the current one, so periods without
 * rows become zero bars. Each matched row is removed from the list as it is used. Each bar carries
 * a PeriodInfo with the card, period type, category and date range it covers.
 */
package app.chart

import androidx.preference.PreferenceManager
import androidx.sqlite.db.SimpleSQLiteQuery
import app.backup.ProcessCodeFilters_Impl
import app.backup.ProcessCodeFilters
import barchart.BarDataSet as BarChartData
import barchart.BarEntry as BarChartEntry
import kotlinx.coroutines.CoroutineScope
import net.drarera.cardadmin.R
import java.util.Calendar
import java.util.GregorianCalendar

///////////////////////////////////////////////////////////////////////////////
// 期間毎の利用額
class PeriodChartLoader(private val cardIndex: Int,
                        private val viewModel: ChartViewModel,
                        private val periodType: Int,
                        private val category: Int) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // cardIndex 0 は全カード
        val cardId = if (cardIndex == 0) null else viewModel.cards.value?.get(cardIndex - 1)?.id
        viewModel.apply {
            // Category 5 (charge) sums the charge column; every other category sums cost.
            val column = if (category == 5) "charge" else "cost"
            // Day and week both select per-day rows, because weeks are put together in code below;
            // month and year set the finer columns to null so each row still has year, month and
            // date.
            val selectDate = when (periodType) {
                0, 1 -> "select year, month, date, sum("
                2 -> "select year, month, null as date, sum("
                3 -> "select year, null as month, null as date, sum("
                else -> null
            }?.let { "$it$column) as totalAmount from useHistory" } ?: ""
            // Int.MIN_VALUE の行は除外する
            val where = (if (cardId == null)
                " where"
            else
                " where cardId = ? and") + " ${Int.MIN_VALUE} <> $column"
            // Categories 0 to 5 add the matching ProcessCodeFilters condition after "and"; any
            // other value adds no filter, so only the card and the Int.MIN_VALUE rules apply.
            val filter = when (category) {
                0 -> ProcessCodeFilters.ALL_PAYMENTS_FILTER
                1 -> ProcessCodeFilters.TRAIN_OR_BUS_FILTER
                2 -> ProcessCodeFilters.TRAIN_FILTER
                3 -> ProcessCodeFilters.BUS_FILTER
                4 -> ProcessCodeFilters.SHOPPING_FILTER
                5 -> ProcessCodeFilters.CHARGE_FILTER  // チャージ
                else -> null
            }?.let { " and $it" } ?: ""
            // Grouping matches the select list, and the order by sorts the rows so that list[0] is
            // the earliest period.
            val group = when (periodType) {
                0, 1 -> " group by year, month, date order by year, month, date"
                2 -> " group by year, month order by year, month"
                3 -> " group by year order by year"
                else -> ""
            }
            // For example, periodType 2, category 5 and one card give "select year, month, null as
            // date, sum(charge) as totalAmount from useHistory where cardId = ? and -2147483648 <>
            // charge and <charge filter> group by year, month order by year, month".
            val sql = "$selectDate$where$filter$group"
            // The argument is bound only when the where clause holds the "?" placeholder, so the
            // argument count matches the SQL.
            val query = if (cardId == null) {
                SimpleSQLiteQuery(sql)
            } else {
                SimpleSQLiteQuery(sql, arrayOf(cardId))
            }
            // Made mutable so that the loops can remove matched rows, which shortens later
            // indexOfFirst scans.
            val list = (repository.useHistoryQueryDao as ProcessCodeFilters_Impl).loadList(query).toMutableList()  // 利用履歴
            val data = BarChartData()  // 抜けている日の欠損データを入れたリスト
            when (periodType) {
                0 -> {  // 1日
                    if (list.isNotEmpty()) {
                        val calendar = list[0].let {
                            // Per-day rows always carry month and date; GregorianCalendar months
                            // start at 0, hence the minus 1.
                            GregorianCalendar(it.year, it.month!! - 1, it.date!!)
                        }
                        // The walk ends on today, and reached also ends it at once when the first
                        // row is dated after today.
                        val last = Calendar.getInstance()
                        while (true) {
                            val y = calendar.get(Calendar.YEAR)
                            val m = calendar.get(Calendar.MONTH) + 1
                            val d = calendar.get(Calendar.DAY_OF_MONTH)
                            val idx = list.indexOfFirst { (it.year == y && it.month == m && it.date == d) }
                            val idxCost = if (idx >= 0) list[idx].totalAmount else 0
                            if (idx >= 0) list.removeAt(idx)

                            // The label drops the century, so 2024-03-05 becomes "24/3/5".
                            val entry = BarChartEntry(idxCost, "${y - 2000}/$m/$d")
                            val info = PeriodInfo()
                            info.cardId = cardId
                            info.periodType = 0
                            info.category = category
                            info.year = y
                            info.month = m
                            info.date = d
                            entry.info = info
                            data.add(entry)
                            // Checked after adding, so today's bar is included before the loop
                            // ends.
                            if (calendar.reached(last, Calendar.DATE))
                                break
                            calendar.add(Calendar.DATE, 1)  // 次の日へ
                        }
                    }
                }
                1 -> {  // 1周間
                    if (list.isNotEmpty()) {
                        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
                        // 曜日
                        val keyDow = app.getString(R.string.pref_start_dow_key)
                        val defaultDow = app.getString(R.string.pref_start_dow_default)
                        val dow = prefs.getString(keyDow, defaultDow) ?: "1"
                        // The saved value is a Calendar day-of-week number (1 is Sunday), as used
                        // by firstDayOfWeek below.
                        val startDow = Integer.valueOf(dow)

                        val calendar = list[0].let {
                            GregorianCalendar(it.year, it.month!! - 1, it.date!!)
                        }
                        calendar.firstDayOfWeek = startDow
                        // Moves back to the start of the week containing the first row. With
                        // startDow 2 (Monday) and a Thursday (5), sDow is -3; with a Sunday (1),
                        // sDow is 1, so 1 - 7 = -6 goes back to the previous Monday.
                        val sDow = (startDow - calendar.get(Calendar.DAY_OF_WEEK))
                        calendar.add(Calendar.DATE, if (sDow > 0) sDow - 7 else sDow)

                        var start_y = calendar.get(Calendar.YEAR)
                        var start_m = calendar.get(Calendar.MONTH) + 1
                        var start_d = calendar.get(Calendar.DAY_OF_MONTH)
                        // With firstDayOfWeek set to startDow, WEEK_OF_YEAR changes exactly on the
                        // chosen start day, which the boundary test below depends on.
                        var start_w = calendar.get(Calendar.WEEK_OF_YEAR)

                        val last = Calendar.getInstance()  // 今週の最終日
                        last.firstDayOfWeek = startDow
                        // The end day is the one before startDow, wrapping 0 to 7. With startDow 2
                        // and today a Wednesday (4), the end day is 1 and eDow is -3, so adding 4
                        // reaches Sunday; if today is the end day, nothing is added.
                        val eDow = ((startDow - 1).let { if (it < 1) it + 7 else it } - last.get(Calendar.DAY_OF_WEEK))
                        last.add(Calendar.DATE, if (eDow < 0) eDow + 7 else eDow)

                        var end_y = start_y  // 存在しないが仮設定
                        var end_m = start_m  // 存在しないが仮設定
                        var end_d = start_d  // 存在しないが仮設定
                        // cost1 is the running total of the open week up to the previous day;
                        // cost2 holds today's amount and then the total including today.
                        var cost1 = 0
                        while (true) {
                            val year = calendar.get(Calendar.YEAR)
                            val month = calendar.get(Calendar.MONTH) + 1
                            val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                            val week = calendar.get(Calendar.WEEK_OF_YEAR)
                            val idx = list.indexOfFirst {
                                (it.year == year && it.month == month && it.date == dayOfMonth)
                            }
                            var cost2 = if (idx >= 0) list[idx].totalAmount else 0
                            if (idx >= 0) list.removeAt(idx)
                            // A change of week number opens a new week, but across New Year only
                            // on the first day of the week, so a week spanning 31 December and 1
                            // January stays one bar. The closed week gets cost1 and ends on the
                            // previous day, with labels such as "3/4-10" or "2/26-3/3", and
                            // today's amount starts the new total.
                            if ((start_y != year || start_w != week) &&
                                (start_y == year || calendar.get(Calendar.DAY_OF_WEEK) == calendar.firstDayOfWeek)) {

                                // 1周間分まとめる
                                val label = if (start_m == end_m)
                                    "$end_m/$start_d-$end_d"
                                else
                                    "$start_m/$start_d-$end_m/$end_d"
                                val entry = BarChartEntry(cost1, label)
                                val info = PeriodInfo()
                                info.cardId = cardId
                                info.periodType = 1
                                info.category = category
                                info.year = start_y
                                info.month = start_m
                                info.date = start_d
                                info.endYear = end_y
                                info.endMonth = end_m
                                info.endDate = end_d
                                entry.info = info
                                data.add(entry)

                                start_d = dayOfMonth
                                start_y = year
                                start_m = month
                                start_w = week
                            } else {
                                cost2 += cost1
                            }
                            // The last bar ends today and uses cost2, so today's amount is
                            // counted; the label rule is the same as above.
                            if (calendar.reached(last, Calendar.DATE)) {
                                // 最後の1周を書き込む
                                val label = if (start_m == month)
                                    "$month/$start_d-$dayOfMonth"
                                else
                                    "$start_m/$start_d-$month/$dayOfMonth"
                                val entry = BarChartEntry(cost2, label)
                                val info = PeriodInfo()
                                info.cardId = cardId
                                info.periodType = 1
                                info.category = category
                                info.year = start_y
                                info.month = start_m
                                info.date = start_d
                                info.endYear = year
                                info.endMonth = month
                                info.endDate = dayOfMonth
                                entry.info = info
                                data.add(entry)

                                break
                            }
                            calendar.add(Calendar.DATE, 1)  // 次の日へ

                            // Today becomes the previous day for the next step: its date ends any
                            // week closed tomorrow, and its total carries on as cost1.
                            end_y = year
                            cost1 = cost2
                            end_d = dayOfMonth
                            end_m = month
                        }
                    }
                }
                2 -> {  // 1月
                    if (list.isEmpty())
                        Unit
                    else {
                        val calendar = list[0].let {
                            // Starts on day 1, so adding months never lands on a clamped day, as
                            // it would from the 31st.
                            GregorianCalendar(it.year, it.month!! - 1, 1)
                        }
                        val last = Calendar.getInstance()
                        while (true) {
                            val y = calendar.get(Calendar.YEAR)
                            val m = calendar.get(Calendar.MONTH) + 1
                            val idx = list.indexOfFirst { (it.year == y && it.month == m) }
                            val idxCost = if (idx >= 0) list[idx].totalAmount else 0
                            if (idx >= 0) list.removeAt(idx)

                            val entry = BarChartEntry(idxCost, "$y/$m")
                            val info = PeriodInfo()
                            info.cardId = cardId
                            info.periodType = 2
                            info.category = category
                            info.year = y
                            info.month = m
                            entry.info = info
                            data.add(entry)
                            // Compared at month level only, so the current month's bar is the
                            // last.
                            if (calendar.reached(last, Calendar.MONTH))
                                break
                            calendar.add(Calendar.MONTH, 1)  // 次の月へ
                        }
                    }
                }
                3 -> {  // 1年
                    if (list.isNotEmpty()) {
                        // 1 January of the earliest year; each step adds one year until the
                        // current year.
                        val start = GregorianCalendar(list[0].year, 0, 1)
                        val last = Calendar.getInstance()
                        while (true) {
                            val y = start.get(Calendar.YEAR)
                            val idx = list.indexOfFirst { it.year == y }
                            val idxCost = if (idx >= 0) list[idx].totalAmount else 0
                            if (idx >= 0) list.removeAt(idx)

                            val entry = BarChartEntry(idxCost, y.toString())
                            val info = PeriodInfo()
                            info.cardId = cardId
                            info.periodType = 3
                            info.category = category
                            info.year = y
                            entry.info = info
                            data.add(entry)

                            if (start.reached(last, Calendar.YEAR))
                                break
                            start.add(Calendar.YEAR, 1)  // 次の年へ
                        }
                    }
                }
            }

            // 結果をbar charに設定
            _chartData.postValue(data)
        }
    }
}

// Whether this calendar is on or past the year, month or day (field YEAR, MONTH or DATE) of last,
// so that a row dated after today still ends the padding loops.
private fun Calendar.reached(last: Calendar, field: Int): Boolean {
    val y = get(Calendar.YEAR) - last.get(Calendar.YEAR)
    // Years decide first; for MONTH and DATE a different month decides before the day is looked
    // at. For example, 2024-05-01 against 2024-03-20 with DATE gives m = 2 and true, although 1 <
    // 20.
    if (y != 0 || field == Calendar.YEAR) return y >= 0
    val m = get(Calendar.MONTH) - last.get(Calendar.MONTH)
    if (m != 0 || field == Calendar.MONTH) return m >= 0
    return get(Calendar.DAY_OF_MONTH) >= last.get(Calendar.DAY_OF_MONTH)
}
