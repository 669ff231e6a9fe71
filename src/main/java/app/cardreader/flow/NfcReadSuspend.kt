/*
 * Reads an NfcF card off the main thread, looks the card up by IDm, and either hands an unknown
 * card to onMissing or merges the stored identity fields into the read card, saves its usage
 * records and points, and passes it to onCardLoaded. Each path ends with one onFinished call
 * carrying the reader's error code and message.
 */
package app.cardreader.flow

import android.nfc.tech.NfcF
import card.reader.readCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.drarera.cardadmin.card_reader.CardInfo
import net.drarera.cardadmin.model.use_history.copy

suspend fun nfcRead(owner: CardReaderHost, tag: NfcF) {
    withContext(Dispatchers.IO) {
        val result = withContext(Dispatchers.IO) {
            readCard(owner.getApplication(), tag)
        }

        val info = result.cardInfo
        // A null cardInfo ends the read here, with no lookup or save.
        if (info == null) {
            owner.onFinished(result.errorCode, result.errorMessage)
            return@withContext
        }

        val cached = owner.useHistory.transactionDao.findCardByIdm(info.card.IDm)
        if (cached == null) {
            // An unknown card is not saved in this path.
            owner.onMissing(info)
        } else {
            // Take these values from the card already stored in the database.
            val mergedCard = info.card.copy(
                id = cached.id,
                name = cached.name,
                iconType = cached.iconType,
                displayOrder = cached.displayOrder,
            )
            val mergedInfo = CardInfo(
                mergedCard,
                info.usageRecords,
                info.points,
            )
            // Saving the merged card keeps the stored id, name, icon and position rather than the
            // values just read.
            owner.useHistory.saveUsage(
                mergedInfo.card,
                mergedInfo.usageRecords,
                mergedInfo.points,
            )
            owner.onCardLoaded(mergedInfo)
        }

        // Both branches reach this after their own callback.
        owner.onFinished(result.errorCode, result.errorMessage)
    }
}
