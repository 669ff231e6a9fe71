package card.reader

import net.drarera.cardadmin.card_reader.CardInfo

/**
 * The result of reading a card: the card info, or the message of what failed. errorCode is 2 when
 * the card was read and 1 when it was not.
 */
data class CardLookupResult(val cardInfo: CardInfo?, val errorMessage: String?, val errorCode: Int)
