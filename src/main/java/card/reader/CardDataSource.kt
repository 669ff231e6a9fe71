package card.reader

import android.nfc.tech.NfcF
import cardreader.CardBlockData
import java.io.IOException
import net.drarera.cardadmin.card_reader.CardInfo
import net.drarera.cardadmin.model.use_history.UsageRecord

/**
 * A reader of one card type: reads its blocks over NFC, then turns them into the card, its usage
 * records and its points.
 */
interface CardDataSource {
    @Throws(IOException::class)
    fun readBlocks(tag: NfcF, idm: ByteArray): CardBlockData

    // One usage record from its raw bytes, or null for an empty slot
    suspend fun parseUsageRecord(b: ByteArray): UsageRecord?

    suspend fun buildCardInfo(uid: FirstCardInfo, db: CardBlockData): CardInfo
}
