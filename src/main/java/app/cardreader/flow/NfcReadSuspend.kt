package app.cardreader.flow

import android.nfc.tech.NfcF
import card.reader.readCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.drarera.cardadmin.card_reader.CardInfo

suspend fun nfcRead(owner: CardReaderHost, tag: NfcF) {
    // Callbacks to owner run on the IO dispatcher, not the caller's.
    withContext(Dispatchers.IO) {
        val result = withContext(Dispatchers.IO) {
            readCard(owner.application, tag)
        }

        val info = result.cardInfo
        // With no card info, report the read status and skip the history lookup.
        if (info == null) {
            owner.onFinished(result.status)
            return@withContext
        }

        val cached = owner.useHistory.findCardByIdm(info.card.idm)
        if (cached == null) {
            owner.onMissing(info)
        } else {
            // Take these values from the card already stored in the database.
            val mergedCard = info.card.copy(
                cardName = cached.cardName,
                rank = cached.rank,
                howToUse = cached.howToUse,
                position = cached.position,
            )
            val mergedInfo = CardInfo(
                mergedCard,
                info.usageRecords,
                info.points,
            )
            // Saving the merged card keeps the stored name, rank, use and position rather than the
            // values just read.
            owner.useHistory.saveUsage(
                mergedInfo.card,
                mergedInfo.usageRecords,
                mergedInfo.points,
            )
            owner.onCardLoaded(mergedInfo)
        }

        owner.onFinished(result.status)
    }
}
