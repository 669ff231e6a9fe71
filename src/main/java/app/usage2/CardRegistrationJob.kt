/*
 * Saves a card with its usage records and points under a free name, looking one up only when
 * nameHolder is empty.
 */
package app.usage2

import kotlin.jvm.internal.Ref
import net.drarera.cardadmin.card_reader.CardInfo
import net.drarera.cardadmin.model.use_history.Card

suspend fun CardViewModel.registerCard(
    nameHolder: Ref.ObjectRef<String>,
    cardName: String,
    info: CardInfo,
    iconType: Int
) {
    // A filled nameHolder is reused, so repeated calls keep one name.
    if (nameHolder.element.isEmpty()) {
        nameHolder.element = findAvailableName(cardName)
    }
    val card = Card.`copy$default`(
        info.card, 0L, nameHolder.element, iconType, 0, 999
    )
    repository.saveUsage(card, info.usageRecords, info.points)
}
