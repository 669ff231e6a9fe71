/*
 * Runs one prepared query on the loader's database and turns the cursor into a list. queryKind
 * chooses the mapping: 0 reads chart totals into TotalAmount objects, and any other value reads
 * usage rows into UsageRecordWithCard objects. For usage rows it makes two passes over the cursor:
 * the first collects card ids so loadCards can fetch all needed cards together, and the second
 * builds each record and attaches its card. call and readRows switch on the same field, and every
 * path closes its cursor.
 */
package app.backup;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import collection.LongSparseMap;
import androidx.room.util.CursorUtil;
import y3.CursorFactory;
import net.drarera.cardadmin.model.use_history.Card;
import net.drarera.cardadmin.model.use_history.UsageRecord;
import sqlite.SimpleSqlQuery;
import sqlite.SqlQuery;

public final class UsageQueryCallable implements Callable {
    public final SqlQuery sql;
    public final ProcessCodeFilters_Impl cardLoader;
    /**
     * Fixed at construction; 0 selects the totals mapping and every other value selects the
     * usage-row mapping.
     */
    public final int queryKind;

    public UsageQueryCallable(final ProcessCodeFilters_Impl cardLoader, final SimpleSqlQuery sql, final int queryKind) {
        this.queryKind = queryKind;
        this.cardLoader = cardLoader;
        this.sql = sql;
    }

    public final ArrayList readRows() {
        final SqlQuery sql = this.sql;
        final ProcessCodeFilters_Impl cardLoader = this.cardLoader;
        switch (this.queryKind) {
            // default is listed before case 0, but Java still sends 0 to case 0. The default block
            // returns or throws from its try, so it never falls through.
            default:
                final Cursor cursor = CursorFactory.query(cardLoader.database, sql, true);
                try {
                    // getColumnIndex gives -1 for a column the query did not select. Each read
                    // below then falls back to 0 for plain numbers or to null for nullable fields.
                    final int idIndex = CursorUtil.getColumnIndex(cursor, "id");
                    final int rawDataIndex = CursorUtil.getColumnIndex(cursor, "rawData");
                    final int cardIdIndex = CursorUtil.getColumnIndex(cursor, "cardId");
                    final int terminalCodeIndex = CursorUtil.getColumnIndex(cursor, "terminalCode");
                    final int processCodeIndex = CursorUtil.getColumnIndex(cursor, "processCode");
                    final int yearIndex = CursorUtil.getColumnIndex(cursor, "year");
                    final int monthIndex = CursorUtil.getColumnIndex(cursor, "month");
                    final int dateIndex = CursorUtil.getColumnIndex(cursor, "date");
                    final int hourIndex = CursorUtil.getColumnIndex(cursor, "hour");
                    final int minuteIndex = CursorUtil.getColumnIndex(cursor, "minute");
                    final int entryRegionIndex = CursorUtil.getColumnIndex(cursor, "entryRegion");
                    final int entryLineIndex = CursorUtil.getColumnIndex(cursor, "entryLine");
                    final int entryStationIndex = CursorUtil.getColumnIndex(cursor, "entryStation");
                    final int exitRegionIndex = CursorUtil.getColumnIndex(cursor, "exitRegion");
                    final int exitLineIndex = CursorUtil.getColumnIndex(cursor, "exitLine");
                    final int exitStationIndex = CursorUtil.getColumnIndex(cursor, "exitStation");
                    final int balanceIndex = CursorUtil.getColumnIndex(cursor, "balance");
                    final int costIndex = CursorUtil.getColumnIndex(cursor, "cost");
                    final int chargeIndex = CursorUtil.getColumnIndex(cursor, "charge");
                    final int numberIndex = CursorUtil.getColumnIndex(cursor, "number");
                    final int memoIndex = CursorUtil.getColumnIndex(cursor, "memo");
                    // The keys are the card ids seen in the rows, each first mapped to null.
                    // Duplicates collapse, so rows with card ids 5, 5 and 7 yield two keys.
                    final LongSparseMap cards = new LongSparseMap();
                    while (cursor.moveToNext()) {
                        cards.put(cursor.getLong(cardIdIndex), null);
                    }
                    // The first pass leaves the cursor after the last row; moving to -1 puts it
                    // before the first row, so the second loop sees every row again.
                    cursor.moveToPosition(-1);
                    // One call loads all needed cards, replacing the null values for ids that
                    // exist in the cards table.
                    cardLoader.loadCards(cards);
                    // Sized to the row count, so an empty result gives an empty list.
                    final ArrayList records = new ArrayList(cursor.getCount());
                    Card card;
                    while (cursor.moveToNext()) {
                        // An absent id column yields 0 rather than an exception.
                        final long id = (idIndex == -1) ? 0L : cursor.getLong(idIndex);
                        // rawData is null both when the column is absent and when the row stores
                        // NULL.
                        final byte[] rawData = (rawDataIndex == -1 || cursor.isNull(rawDataIndex)) ? null : cursor.getBlob(rawDataIndex);
                        final long cardId = (cardIdIndex == -1) ? 0L : cursor.getLong(cardIdIndex);
                        final int terminalCode = (terminalCodeIndex == -1) ? 0 : cursor.getInt(terminalCodeIndex);
                        final int processCode = (processCodeIndex == -1) ? 0 : cursor.getInt(processCodeIndex);
                        final int year = (yearIndex == -1) ? 0 : cursor.getInt(yearIndex);
                        final int month = (monthIndex == -1) ? 0 : cursor.getInt(monthIndex);
                        final int date = (dateIndex == -1) ? 0 : cursor.getInt(dateIndex);
                        // The time and station fields are nullable. Each becomes null when its
                        // column is absent or the row holds NULL, so callers cannot tell those two
                        // cases apart.
                        Integer hour;
                        if (hourIndex == -1 || cursor.isNull(hourIndex)) {
                            hour = null;
                        } else {
                            hour = cursor.getInt(hourIndex);
                        }
                        Integer minute;
                        if (minuteIndex == -1 || cursor.isNull(minuteIndex)) {
                            minute = null;
                        } else {
                            minute = cursor.getInt(minuteIndex);
                        }
                        Integer entryRegion;
                        if (entryRegionIndex == -1 || cursor.isNull(entryRegionIndex)) {
                            entryRegion = null;
                        } else {
                            entryRegion = cursor.getInt(entryRegionIndex);
                        }
                        Integer entryLine;
                        if (entryLineIndex == -1 || cursor.isNull(entryLineIndex)) {
                            entryLine = null;
                        } else {
                            entryLine = cursor.getInt(entryLineIndex);
                        }
                        Integer entryStation;
                        if (entryStationIndex == -1 || cursor.isNull(entryStationIndex)) {
                            entryStation = null;
                        } else {
                            entryStation = cursor.getInt(entryStationIndex);
                        }
                        Integer exitRegion;
                        if (exitRegionIndex == -1 || cursor.isNull(exitRegionIndex)) {
                            exitRegion = null;
                        } else {
                            exitRegion = cursor.getInt(exitRegionIndex);
                        }
                        Integer exitLine;
                        if (exitLineIndex == -1 || cursor.isNull(exitLineIndex)) {
                            exitLine = null;
                        } else {
                            exitLine = cursor.getInt(exitLineIndex);
                        }
                        Integer exitStation;
                        if (exitStationIndex == -1 || cursor.isNull(exitStationIndex)) {
                            exitStation = null;
                        } else {
                            exitStation = cursor.getInt(exitStationIndex);
                        }
                        // The amounts and the number fall back to 0, so an absent column reads the
                        // same as a stored 0.
                        final int balance = (balanceIndex == -1) ? 0 : cursor.getInt(balanceIndex);
                        final int cost = (costIndex == -1) ? 0 : cursor.getInt(costIndex);
                        final int charge = (chargeIndex == -1) ? 0 : cursor.getInt(chargeIndex);
                        final int number = (numberIndex == -1) ? 0 : cursor.getInt(numberIndex);
                        String memo;
                        if (memoIndex == -1 || cursor.isNull(memoIndex)) {
                            memo = null;
                        } else {
                            memo = cursor.getString(memoIndex);
                        }
                        // The arguments follow the constructor's order, so adding a column means
                        // adding it here in the matching position.
                        final UsageRecord usageRecord = new UsageRecord(id, rawData, cardId, terminalCode, processCode, year, month, date, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, balance, cost, charge, number, memo);
                        final long cardKey = cursor.getLong(cardIdIndex);
                        // A card id with no row in the cards table still maps to null, so that
                        // record is paired with a null card. In the 5, 5, 7 example, if only card
                        // 5 exists, the third record gets null.
                        card = (Card) cards.get(cardKey, null);
                        records.add(new UsageRecordWithCard(usageRecord, card));
                    }
                    return records;
                } finally {
                    cursor.close();
                }
            case 0:
                // The totals path makes one pass and needs no card lookup.
                final Cursor totalsCursor = CursorFactory.query(cardLoader.database, sql, false);
                try {
                    final int yearIndex = CursorUtil.getColumnIndex(totalsCursor, "year");
                    final int monthIndex = CursorUtil.getColumnIndex(totalsCursor, "month");
                    final int dateIndex = CursorUtil.getColumnIndex(totalsCursor, "date");
                    final int totalAmountIndex = CursorUtil.getColumnIndex(totalsCursor, "totalAmount");
                    // As with records, an empty cursor returns an empty list.
                    final ArrayList totals = new ArrayList(totalsCursor.getCount());
                    while (totalsCursor.moveToNext()) {
                        // year falls back to 0 when its column is absent; month and date below
                        // become null when absent or NULL.
                        final int year = (yearIndex == -1) ? 0 : totalsCursor.getInt(yearIndex);
                        Integer month;
                        if (monthIndex == -1 || totalsCursor.isNull(monthIndex)) {
                            month = null;
                        } else {
                            month = totalsCursor.getInt(monthIndex);
                        }
                        Integer date;
                        if (dateIndex == -1 || totalsCursor.isNull(dateIndex)) {
                            date = null;
                        } else {
                            date = totalsCursor.getInt(dateIndex);
                        }
                        final int totalAmount = (totalAmountIndex == -1) ? 0 : totalsCursor.getInt(totalAmountIndex);
                        // Each row yields one TotalAmount, in cursor order.
                        totals.add(new TotalAmount(year, month, date, totalAmount));
                    }
                    return totals;
                } finally {
                    totalsCursor.close();
                }
        }
    }

    @Override
    public final Object call() {
        // Both branches call readRows, which switches on queryKind again and makes the actual
        // choice.
        switch (this.queryKind) {
            case 0:
                return readRows();
            default:
                return readRows();
        }
    }
}
