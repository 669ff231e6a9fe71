/*
 * Reads one card together with its usage records and points, and deletes a card's rows by id.
 * findCardDetail opens a transaction, reads the card row, seeds one empty list per table under the
 * card id, and calls loadUsageRecords and loadPoints to fill those lists. The loaders bind every
 * key into an IN (...) query, or with more than 999 keys hand the map to RelationUtil, which feeds
 * the map back in chunks through ChunkAction. The three CardDeleteStatement fields are shared
 * through deleteByCard, and deleteCard runs the inherited body in withTransaction through
 * DeleteCardFunction.
 */
package app.backup;

import android.database.Cursor;

import java.util.ArrayList;

import android.os.CancellationSignal;

import androidx.room.util.StringUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import database.ReadSession;
import net.drarera.cardadmin.model.use_history.Card;
import query.RoomSqlQueryFactory;
import runtime.RoomCoroutines;

import net.drarera.cardadmin.model.use_history.Point;
import net.drarera.cardadmin.model.use_history.UsageRecord;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;

/**
 * Fills per-card lists: each row is appended to the ArrayList that cardIdMap.e returns for the
 * row's cardId, and rows with no list there are dropped.
 */
public final class CardDetailLoader_Impl extends CardDetailLoader {
    public final RoomDatabase database;
    public final CardDeleteStatement deletePointsStatement;
    public final CardDeleteStatement deleteHistoryStatement;
    public final CardDeleteStatement deleteCardStatement;

    /**
     * All three CardDeleteStatement helpers wrap the same database and differ only in the int passed (0, 1,
     * 2).
     */
    public CardDetailLoader_Impl(RoomDatabase database) {
        this.database = database;
        // Kind 0 makes CardDeleteStatement delete from points by cardId and kind 1 from useHistory
        // by cardId; kind 2 falls to its default branch and deletes the cards row by id.
        this.deletePointsStatement = new CardDeleteStatement(database, 0);
        this.deleteHistoryStatement = new CardDeleteStatement(database, 1);
        this.deleteCardStatement = new CardDeleteStatement(database, 2);
    }

    /**
     * Appends to lists already stored in cardIdMap under each card id, so a caller seeds one
     * ArrayList per key first, as findCardDetail does.
     */
    public final void loadPoints(o.d_2 cardIdMap) {
        // Returns before any SQL is built when h() is 0, so an empty IN () list is never sent.
        if (cardIdMap.h() == 0) {
            return;
        }
        // 999 matches SQLite's long-standing default cap on bound parameters per statement, and
        // one placeholder is appended per entry.
        if (cardIdMap.h() > 999) {
            // Large key sets are processed in chunks.
            ChunkAction action = new ChunkAction(this, 1);
            // ChunkAction kind 1 sends each chunk back into loadPoints, where a chunk of at most
            // 999 keys takes the else branch.
            RelationUtil.recursiveFetchLongSparseArray(cardIdMap, true, action);
        } else {
            StringBuilder r = new StringBuilder("SELECT `id`,`cardId`,`year`,`month`,`date`,`points` FROM `points` WHERE `cardId` IN (");
            int size = cardIdMap.h();
            // One ? is appended per key, separated by commas; for 3 keys the SQL ends in IN
            // (?,?,?).
            StringUtil.appendPlaceholders(r, size);
            r.append(")");
            String sql = r.toString();
            // The same size is passed as the argument count, so it matches the placeholders just
            // appended.
            ReadSession query = RoomSqlQueryFactory.acquire(sql, size);
            // SQL bind positions are 1-based, so the first entry goes to position 1.
            int index = 1;
            for (int i = 0; i < cardIdMap.h(); i++) {
                query.bindLong(cardIdMap.f(i), index);
                index++;
            }
            Cursor cursor = DBUtil.query(this.database, query, false, null);
            try {
                // The map key column is found by name. If it is missing, the method returns early
                // and the finally block still closes the cursor.
                int columnIndex = CursorUtil.getColumnIndex(cursor, "cardId");
                if (columnIndex == -1) return;
                while (cursor.moveToNext()) {
                    // The key is read at the column index found above, while the Point fields
                    // below are read at fixed positions.
                    ArrayList points = (ArrayList) cardIdMap.e(cursor.getLong(columnIndex), null);
                    if (points != null) {
                        // The indices follow the SELECT list: 0 id, 1 cardId, 2 year, 3 month, 4
                        // date, 5 points.
                        long id = cursor.getLong(0);
                        long cardId = cursor.getLong(1);
                        int year = cursor.getInt(2);
                        int month = cursor.getInt(3);
                        int date = cursor.getInt(4);
                        int pointValue = cursor.getInt(5);
                        // The values go to Point in SELECT order, so a change to the column list
                        // or to these arguments must be made in both places.
                        Point point = new Point(id, cardId, year, month, date, pointValue);
                        points.add(point);
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Works like loadPoints but for useHistory rows: it appends to lists already seeded in
     * cardIdMap, and with more than 999 keys ChunkAction kind 0 feeds each chunk back into this
     * method.
     */
    public final void loadUsageRecords(o.d_2 cardIdMap) {
        if (cardIdMap.h() == 0) {
            return;
        }
        if (cardIdMap.h() > 999) {
            // Large key sets are processed in chunks.
            ChunkAction action = new ChunkAction(this, 0);
            RelationUtil.recursiveFetchLongSparseArray(cardIdMap, true, action);
        } else {
            // The order of this SELECT list fixes the getter indices below; for example, 8 is
            // hour, 16 balance and 20 memo.
            StringBuilder r = new StringBuilder("SELECT `id`,`rawData`,`cardId`,`terminalCode`,`processCode`,`year`,`month`,`date`,`hour`,`minute`,`entryRegion`,`entryLine`,`entryStation`,`exitRegion`,`exitLine`,`exitStation`,`balance`,`cost`,`charge`,`number`,`memo` FROM `useHistory` WHERE `cardId` IN (");
            int size = cardIdMap.h();
            StringUtil.appendPlaceholders(r, size);
            r.append(")");
            String sql = r.toString();
            ReadSession query = RoomSqlQueryFactory.acquire(sql, size);
            // Entry i of the map is bound at position i + 1, the same scheme as in loadPoints.
            int index = 1;
            for (int i = 0; i < cardIdMap.h(); i++) {
                query.bindLong(cardIdMap.f(i), index);
                index++;
            }
            Cursor cursor = DBUtil.query(this.database, query, false, null);
            try {
                int columnIndex = CursorUtil.getColumnIndex(cursor, "cardId");
                if (columnIndex == -1) {
                    return;
                }
                while (cursor.moveToNext()) {
                    long cardId = cursor.getLong(columnIndex);
                    ArrayList list = (ArrayList) cardIdMap.e(cardId, null);
                    if (list != null) {
                        // rawData (1), hour through exitStation (8–15) and memo (20) are read as
                        // null when the column is NULL; the other columns are read directly.
                        UsageRecord record = new UsageRecord(
                            cursor.getLong(0),
                            cursor.isNull(1) ? null : cursor.getBlob(1),
                            cursor.getLong(2),
                            cursor.getInt(3),
                            cursor.getInt(4),
                            cursor.getInt(5),
                            cursor.getInt(6),
                            cursor.getInt(7),
                            cursor.isNull(8) ? null : Integer.valueOf(cursor.getInt(8)),
                            cursor.isNull(9) ? null : Integer.valueOf(cursor.getInt(9)),
                            cursor.isNull(10) ? null : Integer.valueOf(cursor.getInt(10)),
                            cursor.isNull(11) ? null : Integer.valueOf(cursor.getInt(11)),
                            cursor.isNull(12) ? null : Integer.valueOf(cursor.getInt(12)),
                            cursor.isNull(13) ? null : Integer.valueOf(cursor.getInt(13)),
                            cursor.isNull(14) ? null : Integer.valueOf(cursor.getInt(14)),
                            cursor.isNull(15) ? null : Integer.valueOf(cursor.getInt(15)),
                            cursor.getInt(16),
                            cursor.getInt(17),
                            cursor.getInt(18),
                            cursor.getInt(19),
                            cursor.isNull(20) ? null : cursor.getString(20)
                        );
                        // UsageRecord gets its 21 values in SELECT order; balance, cost, charge
                        // and number (16 to 19) are read with getInt and have no NULL check.
                        list.add(record);
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    // The card with its usage records and points, or null.
    @Override
    public Object findCardDetail(long id, Continuation continuation) {
        // select * lets the Card columns below be looked up by name, and the id goes to the only
        // ?, at position 1.
        ReadSession query = RoomSqlQueryFactory.acquire("select * from cards where id=? order by id asc", 1);
        query.bindLong(id, 1);
        // The explicit transaction below keeps the card, usage and point queries together, so all
        // three see the same rows.
        return RoomCoroutines.execute(database, true, new CancellationSignal(), () -> {
            database.beginTransaction();
            try {
                DeletedCard result = null;
                Cursor cursor = DBUtil.query(database, query, true, null);
                try {
                    // Both maps are created before the row check, so they stay empty and unused
                    // when no card matches.
                    o.d_2 usageRecords = new o.d_2();
                    o.d_2 points = new o.d_2();
                    // Only the first row is read; when there is none, result stays null and the
                    // transaction still commits.
                    if (cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws when a column is missing, unlike the cardId
                        // lookup in the loaders, which returns -1.
                        Card card = new Card(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")), cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "IDm")),
                                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "cardType")), cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
                                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "iconType")), cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "balance")),
                                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "year")), cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "month")),
                                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "date")), cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "displayOrder")));
                        // Seeding an empty list under the card id gives the loaders somewhere to
                        // append, so a card with no usage records or points still gets empty lists
                        // rather than null.
                        usageRecords.g(card.id, new ArrayList());
                        points.g(card.id, new ArrayList());
                        loadUsageRecords(usageRecords);
                        loadPoints(points);
                        // Both lists are taken back out under the same card id after the loaders
                        // have appended to them.
                        result = new DeletedCard(card, (ArrayList) usageRecords.e(card.id, null), (ArrayList) points.e(card.id, null));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                database.setTransactionSuccessful();
                return result;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    /**
     * Shared by the three single-card deletes. The id is bound to position 1, the only ? in each
     * CardDeleteStatement query, before the transaction opens, and the statement is released after
     * endTransaction even when the delete throws.
     */
    private Object deleteByCard(CardDeleteStatement delete, long id, Continuation continuation) {
        return RoomCoroutines.execute(database, true, null, () -> {
            sqlite.SqlStatement statement = delete.acquire();
            statement.bindLong(id, 1);
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // This line is reached only when executeUpdateDelete did not throw; otherwise
                // endTransaction rolls the delete back and the exception reaches the caller.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
                delete.release(statement);
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object deleteHistory(long id, Continuation continuation) {
        return deleteByCard(deleteHistoryStatement, id, continuation);
    }

    @Override
    public Object deletePoints(long id, Continuation continuation) {
        return deleteByCard(deletePointsStatement, id, continuation);
    }

    @Override
    public Object deleteCardEntry(long id, Continuation continuation) {
        return deleteByCard(deleteCardStatement, id, continuation);
    }

    // deleteCard runs in one database transaction.
    @Override
    public Object deleteCard(long id, Continuation continuation) {
        // DeleteCardFunction carries the id into the transaction and passes it, with the
        // transaction's continuation, to CardDetailLoader.deleteCardBody.
        return RoomDatabaseKt.withTransaction(database, new DeleteCardFunction(this, id), continuation);
    }

    final Object deleteCardBody(long id, Continuation continuation) {
        // super bypasses the override above, so calling this method does not open a second
        // withTransaction.
        return super.deleteCard(id, continuation);
    }
}
