package app.chart

import androidx.lifecycle.MutableLiveData
import net.drarera.cardadmin.R
import net.drarera.cardadmin.model.use_history.Card

// kind 0 maps a card list to card names; any other kind loads the usage history of the selected bar entry.
class ChartDataLoader(private val viewModel: ChartViewModel, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        return when (this.kind) {
            0 -> {
                val list = obj as List<*>
                val arrayList = ArrayList<String>()
                for (card in list) {
                    arrayList.add((card as Card).name)
                }
                // "All cards" goes first only with two or more cards, e.g. 2 cards give 3 entries,
                // with the aggregate at index 0.
                if (1 < arrayList.size) {
                    arrayList.add(0, this.viewModel.app.getString(R.string.all_cards))
                }
                arrayList
            }
            else -> {
                // The index of the selected entry in the data set.
                val barIndex = obj as Int
                val dataSet = this.viewModel.chartData.value
                if (dataSet == null) {
                    MutableLiveData<Any?>()
                } else {
                    val period = dataSet.entries[barIndex].info as PeriodInfo
                    val periodType = period.periodType
                    // Period type 1 (week) passes the end date of the week. Other types pass 0 for
                    // the end year, month and date.
                    if (periodType == 1) {
                        this.viewModel.repository.queryUseHistory(periodType, period.cardId, period.category, period.year, period.month, period.date, period.endYear, period.endMonth, period.endDate)
                    } else {
                        this.viewModel.repository.queryUseHistory(periodType, period.cardId, period.category, period.year, period.month, period.date, 0, 0, 0)
                    }
                }
            }
        }
    }
}
