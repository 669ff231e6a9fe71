/*
 * Builds a test card from one parsed usage record and saves it. The history bytes are parsed
 * first. The card type then picks a test IDm, name and icon type from string resources. The card's
 * balance and date come from that record.
 */
package app.cards

import android.content.Context
import card.reader.CardDataSource
import net.drarera.cardadmin.R
import net.drarera.cardadmin.model.use_history.Card
import net.drarera.cardadmin.model.use_history.Point

suspend fun CardsViewModel.insertTestCardSuspend(
    cardDataSource: CardDataSource,
    historyData: ByteArray,
    cardType: Int,
    context: Context,
) {
    // If the data source cannot parse the history bytes, the function returns before saving
    // anything.
    val usage = cardDataSource.parseUsageRecord(historyData) ?: return
    val cardIdm: String
    val cardName: String
    val iconType: Int
    // Handled types step by 65536 (0, 1, 2 and 3 times it). Each maps to its own test IDm, name
    // and icon type; any other type saves nothing.
    when (cardType) {
        0 -> {
            cardIdm = context.getString(R.string.test_IDm_train)
            cardName = context.getString(R.string.test_card_name_train)
            iconType = 0
        }

        65536 -> {
            cardIdm = context.getString(R.string.test_IDm_nanaco)
            cardName = context.getString(R.string.test_card_name_nanaco)
            iconType = 100
        }

        131072 -> {
            cardIdm = context.getString(R.string.test_IDm_waon)
            cardName = context.getString(R.string.test_card_name_waon)
            iconType = 101
        }

        196608 -> {
            cardIdm = context.getString(R.string.test_IDm_edy)
            cardName = context.getString(R.string.test_card_name_edy)
            iconType = 102
        }

        else -> return
    }
    // Balance, year, month and date are taken from the parsed record, so the test card matches
    // that single record.
    val card = Card(
        0L,
        cardIdm,
        cardType,
        cardName,
        iconType,
        usage.balance,
        usage.year,
        usage.month,
        usage.date,
        Int.MAX_VALUE,
    )
    // The card is saved with its one record and an empty point list.
    repository.saveUsage(
        card,
        listOf(usage),
        emptyList<Point>(),
    )
}
