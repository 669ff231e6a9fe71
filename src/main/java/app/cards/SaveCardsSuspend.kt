/*
 * Saves a deleted card back, with its usage records and points.
 */
package app.cards

import app.backup.DeletedCard

suspend fun CardsViewModel.saveCardsSuspend(cards: DeletedCard) {
    repository.saveUsage(cards.card, cards.usageRecords, cards.points)
}
