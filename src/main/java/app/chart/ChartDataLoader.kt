package app.chart

import androidx.lifecycle.MutableLiveData
import net.drarera.cardadmin.R
import net.drarera.cardadmin.model.use_history.Card
import u7.b_2
import u7.c_2

// kind 0 maps a card list to card names; any other kind loads the usage history of the selected bar entry.
class ChartDataLoader(private val viewModel: ChartViewModel, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        return when (this.kind) {
            0 -> {
                val list = obj as List<*>
                val arrayList = ArrayList<String>()
                val arrayList2 = ArrayList<Boolean>()
                for (card in list) {
                    arrayList2.add(arrayList.add((card as Card).name))
                }
                // "All cards" goes first only with two or more cards, e.g. 2 cards give 3 entries,
                // with the aggregate at index 0.
                if (1 < arrayList.size) {
                    arrayList.add(0, this.viewModel.getApp().getString(R.string.all_cards))
                }
                arrayList
            }
            else -> {
                // The index of the selected entry in the data set.
                val intValue = obj as Int
                val dataSet = this.viewModel.getCardNo().value as b_2?
                if (dataSet == null) {
                    MutableLiveData<Any?>()
                } else {
                    val barEntryAttribute = (dataSet.a[intValue] as c_2).c as ChartViewModel.BarEntryAttribute
                    val category = barEntryAttribute.getCategory()
                    // Category 1 passes time fields down to the millisecond. Other categories pass
                    // 0 for minute, second and millis.
                    if (category == 1) {
                        this.viewModel.getRepository().queryUseHistory(category, barEntryAttribute.getCardId(), barEntryAttribute.getYear(), barEntryAttribute.getMonth(), barEntryAttribute.getDay(), barEntryAttribute.getHour(), barEntryAttribute.getMinute(), barEntryAttribute.getSecond(), barEntryAttribute.getMillis())
                    } else {
                        this.viewModel.getRepository().queryUseHistory(category, barEntryAttribute.getCardId(), barEntryAttribute.getYear(), barEntryAttribute.getMonth(), barEntryAttribute.getDay(), barEntryAttribute.getHour(), 0, 0, 0)
                    }
                }
            }
        }
    }
}
