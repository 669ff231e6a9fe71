/*
 * Keeps the chart screen's state as LiveData: the card list from the repository, values derived
 * from it with map and switchMap, option lists read from string arrays, and the bar data that
 * loaders post. The selection inputs feed switchMap chains, so the derived values follow both the
 * selection and the card list. The suspend functions turn settings saved under "ChartActivity"
 * into a card position in which 0 means all cards.
 */
package app.chart

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import barchart.BarDataSet as BarChartData
import app.cardadmin.station.UseHistoryRepository
import net.drarera.cardadmin.R
import net.drarera.cardadmin.model.use_history.Card

class ChartViewModel(app: Application) : AndroidViewModel(app) {
    @JvmField var barDataSetRequired = false
    internal val app: Application = app
    internal val repository = UseHistoryRepository(app)
    // グラフデータ
    internal val _chartData = MutableLiveData<BarChartData>()
    /**
     * Read-only view of the bars; loaders write through _chartData with postValue, so the value
     * can be set from a background coroutine.
     */
    val chartData: LiveData<BarChartData> = _chartData
    // カード選択
    private val cardIdSelection = MutableLiveData<Int>()

    // 選択されたカードの ID。0 は全カード
    val selectedCardId = cardIdSelection.switchMap { index ->
        cards.map { list -> if (index == 0) null else list.getOrNull(index - 1)?.id }
    }
    // 期間種別
    val periodTypes = MutableLiveData<List<String>>().apply {
        value = app.resources.getStringArray(R.array.period_types).toList()
    }
    // 表示順に並べたカード
    val cards: LiveData<List<Card>> = repository.cardLoader.loadCardsInDisplayOrder()
    // カード名
    val cardNames = cards.map(ChartDataLoader(this, 0))
    // データ区分
    val categoryTypes = MutableLiveData<List<String>>().apply {
        value = app.resources.getStringArray(R.array.category_types).toList()
    }
    // 選択された棒とその利用履歴
    @JvmField val selectedBarIndex = MutableLiveData<Int>()
    /**
     * Each new bar index swaps the observed source for the LiveData that a ChartDataLoader built
     * with second argument 1 returns for that index.
     */
    val usageRecords = selectedBarIndex.switchMap { index -> ChartDataLoader(this, 1)(index) as LiveData<Any?> }

    // 旧設定のカード番号からカードの IDm を求める
    suspend fun getCardIdmFromCardNo(): String? {
        val cardNo = app.getSharedPreferences("ChartActivity", Context.MODE_PRIVATE).getInt("pref_card_no", 0)
        val list = repository.cardLoader.loadCardsById()
        return when (list.size) {
            0 -> null
            1 -> list[0].IDm
            else -> {
                // A saved number outside 0..size falls back to 0, meaning all cards; with three
                // cards, 2 gives the IDm of list[1] and 5 gives "all cards".
                val index = if (cardNo >= 0 && list.size >= cardNo) cardNo else 0
                if (index == 0) "all cards" else list[index - 1].IDm
            }
        }
    }

    // 保存されたカードの選択位置。0 は全カード、カードが無ければ -1
    suspend fun getSelectedCardIndex(): Int {
        // Reads the current list without observing it, so this returns -1 while cards has no value
        // yet.
        val list = cards.value
        if (list.isNullOrEmpty()) return -1
        val idm = app.getSharedPreferences("ChartActivity", Context.MODE_PRIVATE).getString("pref_card_idm", null)
            ?: getCardIdmFromCardNo()
            ?: return -1
        if (idm == "all cards") return 0
        val cardList = cards.value
        if (cardList == null || cardList.isEmpty()) return -1
        if (cardList.size == 1) return 0
        val idx = cardList.indexOfFirst { it.IDm == idm }
        // Positions are 1-based because 0 means all cards: an IDm at list index 2 gives 3, and an
        // IDm no longer in the list falls back to 0.
        return if (idx >= 0) idx + 1 else 0
    }

    companion object
}
