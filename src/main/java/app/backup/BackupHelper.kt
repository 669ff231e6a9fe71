/*
 * A Room DAO that saves the use-history tables (cards, usage rows, points and dbInfo) into a
 * BackupData and restores them from one. loadBackupData reads every card together with its usages
 * and points inside one transaction. importBackup first takes that same snapshot of the current
 * tables. In add mode it merges the snapshot with the incoming data. It then clears all four
 * tables and writes them back, re-parsing each usage from its raw bytes with a reader chosen by
 * card type. The caller gets back the snapshot from before the import.
 */
package app.backup

import android.content.Context

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

import card.reader.EdyCardReader
import card.reader.WaonCardReader
import card.reader.TransitCardReader

import net.drarera.cardadmin.db.use_history.BackupCard
import net.drarera.cardadmin.db.use_history.BackupData
import net.drarera.cardadmin.db.use_history.BackupUsage
import net.drarera.cardadmin.db.use_history.UseHistoryDatabase
import net.drarera.cardadmin.model.use_history.Card
import net.drarera.cardadmin.model.use_history.DbInfo
import net.drarera.cardadmin.model.use_history.Point
import net.drarera.cardadmin.model.use_history.UsageRecord
import net.drarera.cardadmin.model.use_history.copy

import felica.FelicaCardReader

import kotlin.math.min

@Dao
abstract class BackupHelper {
    companion object {
        // Java forms of the two transaction bodies, for the impl's transaction lambdas.
        @JvmStatic
        suspend fun loadBackupData(helper: BackupHelper_Impl, context: Context) = helper.loadBackupDataBody(context) as BackupData

        @JvmStatic
        suspend fun importBackup(helper: BackupHelper_Impl, context: Context, data: BackupData, addMode: Boolean) =
            helper.importBackupBody(context, data, addMode) as BackupData
    }

    @Query("select * from cards order by id")
    abstract suspend fun getCardList(): List<Card>

    /**
     * Only the columns BackupUsage holds are selected, ordered by number so the backup keeps each
     * card's usage order.
     */
    @Query("select cardId, rawData, cost, charge, number, memo from useHistory where cardId = :cardId order by number")
    abstract suspend fun getBackupUsageList(cardId: Long): List<BackupUsage>

    @Query("select * from points where cardId = :cardId order by year, month, date")
    abstract suspend fun getPoints(cardId: Long): List<Point>

    @Query("select * from dbInfo")
    abstract suspend fun getDbInfo(): List<DbInfo>

    @Query("delete from cards")
    abstract suspend fun deleteCards()

    @Query("delete from useHistory")
    abstract suspend fun deleteUsageRecords()

    @Query("delete from points")
    abstract suspend fun deletePoints()

    @Query("delete from dbInfo")
    abstract suspend fun deleteDbInfo()

    @Insert
    abstract suspend fun insertCard(card: Card)

    /**
     * An upsert replaces a row that has the same primary key instead of failing, so re-parsed
     * records that collide do not abort the restore.
     */
    @Upsert
    abstract suspend fun upsert(record: UsageRecord)

    @Upsert
    abstract suspend fun upsertPoints(points: List<Point>)

    @Upsert
    abstract suspend fun upsertDbInfo(dbInfo: List<DbInfo>)

    @Transaction
    open suspend fun loadBackupData(
        context: Context
    ): BackupData {
        val cards = getCardList()
        // Each card takes two queries, for usages and points; the @Transaction keeps the whole
        // snapshot consistent.
        val backupCards = cards.map { card ->
            val usages = getBackupUsageList(card.id)
            val points = getPoints(card.id)
            BackupCard(card, usages, points)
        }
        val dbInfo = getDbInfo()
        return BackupData.create(context, backupCards, dbInfo)
    }

    /**
     * Copies the card and rewrites cardId on every usage and point so the three stay linked; a
     * card with id 7 and three usages, renumbered to 2, returns three usages with cardId 2.
     */
    fun renumberCard(
        card: BackupCard,
        newCardId: Long,
    ): BackupCard {
        val newCard = card.card.copy(id = newCardId)
        val newUsages = card.usages.map {
            it.copy(cardId = newCardId)
        }
        val newPoints = card.points.map {
            it.copy(cardId = newCardId)
        }
        return BackupCard(newCard, newUsages, newPoints)
    }

    /**
     * バックアップデータから復元する関数
     */
    @Transaction
    open suspend fun importBackup(
        context: Context,
        data: BackupData,
        addMode: Boolean,
    ): BackupData {
        // The snapshot must be taken before the tables are cleared below; it is also the return
        // value.
        val backup = loadBackupData(context)
        val n_data =
            if (addMode) {
                // Incoming cards get ids 1..n in their original order, and cards found only in the
                // database get n+1, n+2 and so on.
                var newCardId = 1L
                // まず，すべてのカードに新しいidを振る
                val n_cards = data.cards.mapTo(ArrayList()) {
                    renumberCard(it, newCardId++)
                }
                // バックアップしてあるデータから新しく追加するカードの処理を行う
                val availableCards = backup.cards
                for (card in availableCards) {
                    // availableCardsと同じカードがdataにあるか
                    val indexInCard =
                        data.cards.indexOfFirst { card.card.IDm == it.card.IDm }
                    // バックアップデータにあるカード
                    // availableCardsにあってn_cardsにないものを取り出す．
                    if (indexInCard < 0) {
                        // 同じカードがないので追加する
                        n_cards.add(renumberCard(card, newCardId++))
                        continue
                    }
                    // 同じカードがあるので利用履歴（カードデータ）を取りこむ
                    val n_card = n_cards[indexInCard]
                    val n_cardId = n_card.card.id
                    val n_usages = n_card.usages.toMutableList()
                    card.usages.forEach {
                        // A stored usage is added only if no incoming usage for this card has
                        // identical raw bytes.
                        if (!n_card.usages.any { u -> it.rawData.contentEquals(u.rawData) })
                            n_usages.add(it.copy(cardId = n_cardId))
                    }
                    n_usages.sortWith(compareBy { it.number })
                    // Compares year, then month, then date. With equal years and months 5 against
                    // 4 the result is positive, so the incoming card wins; ties also favour it.
                    var latestDateComparison =
                        (n_card.card.year).compareTo(card.card.year)
                    if (latestDateComparison == 0) {
                        latestDateComparison =
                            (n_card.card.month).compareTo(card.card.month)
                        if (latestDateComparison == 0) {
                            latestDateComparison =
                                (n_card.card.date).compareTo(card.card.date)
                        }
                    }
                    // 残高と最新の更新日時の新しい方を採用する
                    n_cards[indexInCard] =
                        if (latestDateComparison >= 0)
                            renumberCard(
                                BackupCard(
                                    n_card.card,
                                    n_usages,
                                    n_card.points
                                ), n_cardId
                            )
                        else
                            renumberCard(
                                BackupCard(card.card, n_usages, card.points),
                                n_cardId
                            )
                }

                // n_cardsのデータをバックアップデータにセットする
                val fixingVersion =
                    min(
                        data.dbInfo.find { it.key == "fixing_version" }?.value?.toInt() ?: data.fixingVersion,
                        backup.dbInfo.find { it.key == "fixing_version" }?.value?.toInt() ?: backup.fixingVersion,
                    )
                data.copy(
                    cards = n_cards,
                    dbInfo = listOf(DbInfo(0L, "fixing_version", fixingVersion.toString())),
                )
            } else {
                // Without add mode the incoming data is restored unchanged, keeping its own ids.
                data
            }
        // まず履歴用データベースをクリアする
        deleteDbInfo()
        deletePoints()
        deleteUsageRecords()
        deleteCards()

        n_data.cards.forEach { card ->
            insertCard(card.card)
            // Any other cardType throws, and Room then rolls back the transaction, including the
            // deletions above.
            val reader = when (card.card.cardType) {
                0 -> TransitCardReader()
                65536 -> FelicaCardReader()
                131072 -> WaonCardReader()
                196608 -> EdyCardReader()
                else -> throw NoWhenBranchMatchedException("cardType = ${card.card.cardType}")
            }

            card.usages.forEach {
                // A usage the reader cannot parse (null) is left out of the restored history.
                val parsed = reader.parseUsageRecord(it.rawData)
                parsed?.let { reg ->
                    // バイナリデータに含まれない項目はバックアップの値を使う
                    upsert(
                        reg.copy(
                            cardId = it.cardId,
                            cost = it.cost,
                            charge = it.charge,
                            memo = it.memo,
                        )
                    )
                }
            }
            upsertPoints(card.points)
        }
        upsertDbInfo(n_data.dbInfo)

        // This runs after every table has been rewritten, so it sees the restored rows.
        val usageCountDb = UseHistoryDatabase.getInstance(context)
        val usageCountDao = usageCountDb.useCountDao()
        usageCountDao.tryCreateCountData(context)
        return backup
    }
}
