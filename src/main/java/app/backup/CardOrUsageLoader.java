/*
 * Runs one prepared read against the database held by a CardHistoryRepository_Impl and turns the
 * first row of the result into a single Card or UsageRecord, chosen by the kind number given at
 * construction. call() is the entry point: kind 0 reads a Card inline, and every other kind goes
 * through loadUsageRecord. Each path opens a cursor on owner.database with the stored ReadSession,
 * looks up its columns by name, and builds one object, or returns null when there are no rows.
 * Once the cursor is open, a finally block closes it and releases the ReadSession, even if reading
 * fails.
 */
package app.backup;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import net.drarera.cardadmin.model.use_history.Card;
import net.drarera.cardadmin.model.use_history.UsageRecord;

import database.ReadSession;

/**
 * The result type is Object because the loader returns a Card, a UsageRecord or null; callers must
 * cast according to the kind they passed in.
 */
public final class CardOrUsageLoader implements Callable<Object> {
    /**
     * Selects the row type in call(): 0 gives a Card, and any other value, including 1 and
     * negative numbers, gives a UsageRecord.
     */
    public final int kind;
    /**
     * Only its database field is used, as the source for every cursor opened here.
     */
    public final CardHistoryRepository_Impl owner;
    /**
     * The query whose first row is mapped; each read path releases it in its finally block after
     * closing the cursor.
     */
    public final ReadSession query;

    /**
     * Stores the three values without checking them; a kind that matches no case is not rejected
     * but falls to the UsageRecord path.
     */
    public CardOrUsageLoader(CardHistoryRepository_Impl owner, ReadSession query, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.query = query;
    }

    /**
     * Maps the first row of the query into a UsageRecord, or returns null when the query yields no
     * rows. Columns are found by name, so the SELECT may list them in any order, but all 21 names
     * must be present or the lookup throws before any row is read. Both switch branches run the
     * same code, so kind does not change the result of this method.
     */
    public final UsageRecord loadUsageRecord() {
        int kind = this.kind;
        ReadSession query = this.query;
        CardHistoryRepository_Impl owner = this.owner;
        switch (kind) {
            case 1:
                // The cursor is opened before the try, so if opening it throws, neither close()
                // nor query.release() runs.
                Cursor db = DBUtil.query(owner.database, query, false, null);
                UsageRecord result;
                try {
                    // All 21 indexes are resolved before the cursor moves; a missing column throws
                    // here, and because this is inside the try, the finally block still closes the
                    // cursor and releases the query.
                    int columnID = CursorUtil.getColumnIndexOrThrow(db, "id");
                    int columnRawData = CursorUtil.getColumnIndexOrThrow(db, "rawData");
                    int columnCardId = CursorUtil.getColumnIndexOrThrow(db, "cardId");
                    int columnTerminalCode = CursorUtil.getColumnIndexOrThrow(db, "terminalCode");
                    int columnProcessCode = CursorUtil.getColumnIndexOrThrow(db, "processCode");
                    int columnYear = CursorUtil.getColumnIndexOrThrow(db, "year");
                    int columnMonth = CursorUtil.getColumnIndexOrThrow(db, "month");
                    int columnDate = CursorUtil.getColumnIndexOrThrow(db, "date");
                    int columnHour = CursorUtil.getColumnIndexOrThrow(db, "hour");
                    int columnMinute = CursorUtil.getColumnIndexOrThrow(db, "minute");
                    int columnEntryRegion = CursorUtil.getColumnIndexOrThrow(db, "entryRegion");
                    int columnEntryLine = CursorUtil.getColumnIndexOrThrow(db, "entryLine");
                    int columnEntryStation = CursorUtil.getColumnIndexOrThrow(db, "entryStation");
                    int columnExitRegion = CursorUtil.getColumnIndexOrThrow(db, "exitRegion");
                    int columnExitLine = CursorUtil.getColumnIndexOrThrow(db, "exitLine");
                    int columnExitStation = CursorUtil.getColumnIndexOrThrow(db, "exitStation");
                    int columnBalance = CursorUtil.getColumnIndexOrThrow(db, "balance");
                    int columnCost = CursorUtil.getColumnIndexOrThrow(db, "cost");
                    int columnCharge = CursorUtil.getColumnIndexOrThrow(db, "charge");
                    int columnNumber = CursorUtil.getColumnIndexOrThrow(db, "number");
                    int columnMemo = CursorUtil.getColumnIndexOrThrow(db, "memo");
                    UsageRecord _result;
                    // Only the first row is read and any further rows are ignored. For example, a
                    // query matching three usage rows returns the record built from whichever row
                    // the cursor yields first, and a query matching none returns null.
                    if (db.moveToFirst()) {
                        long tmpId;
                        tmpId = db.getLong(columnID);
                        byte[] tmpRawData;
                        // rawData is the only blob column; a SQL NULL is kept as a null array
                        // rather than being passed to getBlob.
                        if (db.isNull(columnRawData)) {
                            tmpRawData = null;
                        } else {
                            tmpRawData = db.getBlob(columnRawData);
                        }
                        long tmpCardId;
                        tmpCardId = db.getLong(columnCardId);
                        int tmpTerminalCode;
                        tmpTerminalCode = db.getInt(columnTerminalCode);
                        int tmpProcessCode;
                        tmpProcessCode = db.getInt(columnProcessCode);
                        int tmpYear;
                        tmpYear = db.getInt(columnYear);
                        int tmpMonth;
                        tmpMonth = db.getInt(columnMonth);
                        int tmpDate;
                        tmpDate = db.getInt(columnDate);
                        // The fields from hour through exitStation are boxed Integers, so a NULL
                        // column stays null instead of becoming a number; for example, a row with
                        // hour NULL and minute 30 yields hour null and minute 30.
                        Integer tmpHour;
                        if (db.isNull(columnHour)) {
                            tmpHour = null;
                        } else {
                            tmpHour = db.getInt(columnHour);
                        }
                        Integer tmpMinute;
                        if (db.isNull(columnMinute)) {
                            tmpMinute = null;
                        } else {
                            tmpMinute = db.getInt(columnMinute);
                        }
                        Integer tmpEntryRegion;
                        if (db.isNull(columnEntryRegion)) {
                            tmpEntryRegion = null;
                        } else {
                            tmpEntryRegion = db.getInt(columnEntryRegion);
                        }
                        Integer tmpEntryLine;
                        if (db.isNull(columnEntryLine)) {
                            tmpEntryLine = null;
                        } else {
                            tmpEntryLine = db.getInt(columnEntryLine);
                        }
                        Integer tmpEntryStation;
                        if (db.isNull(columnEntryStation)) {
                            tmpEntryStation = null;
                        } else {
                            tmpEntryStation = db.getInt(columnEntryStation);
                        }
                        Integer tmpExitRegion;
                        if (db.isNull(columnExitRegion)) {
                            tmpExitRegion = null;
                        } else {
                            tmpExitRegion = db.getInt(columnExitRegion);
                        }
                        Integer tmpExitLine;
                        if (db.isNull(columnExitLine)) {
                            tmpExitLine = null;
                        } else {
                            tmpExitLine = db.getInt(columnExitLine);
                        }
                        Integer tmpExitStation;
                        if (db.isNull(columnExitStation)) {
                            tmpExitStation = null;
                        } else {
                            tmpExitStation = db.getInt(columnExitStation);
                        }
                        // balance, cost, charge and number are read as primitives with no null
                        // check, as are id, cardId, terminalCode, processCode, year, month and
                        // date above.
                        int tmpBalance;
                        tmpBalance = db.getInt(columnBalance);
                        int tmpCost;
                        tmpCost = db.getInt(columnCost);
                        int tmpCharge;
                        tmpCharge = db.getInt(columnCharge);
                        int tmpNumber;
                        tmpNumber = db.getInt(columnNumber);
                        String tmpMemo;
                        if (db.isNull(columnMemo)) {
                            tmpMemo = null;
                        } else {
                            tmpMemo = db.getString(columnMemo);
                        }
                        // The 21 constructor arguments follow the order of the column lookups;
                        // swapping two arguments of the same type here would still compile and
                        // would silently put values in the wrong fields.
                        _result = new UsageRecord(tmpId, tmpRawData, tmpCardId, tmpTerminalCode, tmpProcessCode, tmpYear, tmpMonth, tmpDate, tmpHour, tmpMinute, tmpEntryRegion, tmpEntryLine, tmpEntryStation, tmpExitRegion, tmpExitLine, tmpExitStation, tmpBalance, tmpCost, tmpCharge, tmpNumber, tmpMemo);
                    } else {
                        // When there is no row the caller gets null, not an exception.
                        _result = null;
                    }
                    result = _result;
                } finally {
                    // The cursor is closed before the ReadSession is released, and both happen
                    // whether mapping succeeded or threw.
                    db.close();
                    query.release();
                }
                return result;
            // Taken for every kind other than 1, and for kind 0 when this public method is called
            // directly; the body matches case 1 line for line, so any schema change must be made
            // in both branches.
            default:
                Cursor db2 = DBUtil.query(owner.database, query, false, null);
                UsageRecord result2;
                try {
                    int columnID2 = CursorUtil.getColumnIndexOrThrow(db2, "id");
                    int columnRawData2 = CursorUtil.getColumnIndexOrThrow(db2, "rawData");
                    int columnCardId2 = CursorUtil.getColumnIndexOrThrow(db2, "cardId");
                    int columnTerminalCode2 = CursorUtil.getColumnIndexOrThrow(db2, "terminalCode");
                    int columnProcessCode2 = CursorUtil.getColumnIndexOrThrow(db2, "processCode");
                    int columnYear2 = CursorUtil.getColumnIndexOrThrow(db2, "year");
                    int columnMonth2 = CursorUtil.getColumnIndexOrThrow(db2, "month");
                    int columnDate2 = CursorUtil.getColumnIndexOrThrow(db2, "date");
                    int columnHour2 = CursorUtil.getColumnIndexOrThrow(db2, "hour");
                    int columnMinute2 = CursorUtil.getColumnIndexOrThrow(db2, "minute");
                    int columnEntryRegion2 = CursorUtil.getColumnIndexOrThrow(db2, "entryRegion");
                    int columnEntryLine2 = CursorUtil.getColumnIndexOrThrow(db2, "entryLine");
                    int columnEntryStation2 = CursorUtil.getColumnIndexOrThrow(db2, "entryStation");
                    int columnExitRegion2 = CursorUtil.getColumnIndexOrThrow(db2, "exitRegion");
                    int columnExitLine2 = CursorUtil.getColumnIndexOrThrow(db2, "exitLine");
                    int columnExitStation2 = CursorUtil.getColumnIndexOrThrow(db2, "exitStation");
                    int columnBalance2 = CursorUtil.getColumnIndexOrThrow(db2, "balance");
                    int columnCost2 = CursorUtil.getColumnIndexOrThrow(db2, "cost");
                    int columnCharge2 = CursorUtil.getColumnIndexOrThrow(db2, "charge");
                    int columnNumber2 = CursorUtil.getColumnIndexOrThrow(db2, "number");
                    int columnMemo2 = CursorUtil.getColumnIndexOrThrow(db2, "memo");
                    UsageRecord _result2;
                    // The same first-row-only rule applies here: an empty result returns null.
                    if (db2.moveToFirst()) {
                        long tmpId2;
                        tmpId2 = db2.getLong(columnID2);
                        byte[] tmpRawData2;
                        if (db2.isNull(columnRawData2)) {
                            tmpRawData2 = null;
                        } else {
                            tmpRawData2 = db2.getBlob(columnRawData2);
                        }
                        long tmpCardId2;
                        tmpCardId2 = db2.getLong(columnCardId2);
                        int tmpTerminalCode2;
                        tmpTerminalCode2 = db2.getInt(columnTerminalCode2);
                        int tmpProcessCode2;
                        tmpProcessCode2 = db2.getInt(columnProcessCode2);
                        int tmpYear2;
                        tmpYear2 = db2.getInt(columnYear2);
                        int tmpMonth2;
                        tmpMonth2 = db2.getInt(columnMonth2);
                        int tmpDate2;
                        tmpDate2 = db2.getInt(columnDate2);
                        Integer tmpHour2;
                        if (db2.isNull(columnHour2)) {
                            tmpHour2 = null;
                        } else {
                            tmpHour2 = db2.getInt(columnHour2);
                        }
                        Integer tmpMinute2;
                        if (db2.isNull(columnMinute2)) {
                            tmpMinute2 = null;
                        } else {
                            tmpMinute2 = db2.getInt(columnMinute2);
                        }
                        Integer tmpEntryRegion2;
                        if (db2.isNull(columnEntryRegion2)) {
                            tmpEntryRegion2 = null;
                        } else {
                            tmpEntryRegion2 = db2.getInt(columnEntryRegion2);
                        }
                        Integer tmpEntryLine2;
                        if (db2.isNull(columnEntryLine2)) {
                            tmpEntryLine2 = null;
                        } else {
                            tmpEntryLine2 = db2.getInt(columnEntryLine2);
                        }
                        Integer tmpEntryStation2;
                        if (db2.isNull(columnEntryStation2)) {
                            tmpEntryStation2 = null;
                        } else {
                            tmpEntryStation2 = db2.getInt(columnEntryStation2);
                        }
                        Integer tmpExitRegion2;
                        if (db2.isNull(columnExitRegion2)) {
                            tmpExitRegion2 = null;
                        } else {
                            tmpExitRegion2 = db2.getInt(columnExitRegion2);
                        }
                        Integer tmpExitLine2;
                        if (db2.isNull(columnExitLine2)) {
                            tmpExitLine2 = null;
                        } else {
                            tmpExitLine2 = db2.getInt(columnExitLine2);
                        }
                        Integer tmpExitStation2;
                        if (db2.isNull(columnExitStation2)) {
                            tmpExitStation2 = null;
                        } else {
                            tmpExitStation2 = db2.getInt(columnExitStation2);
                        }
                        int tmpBalance2;
                        tmpBalance2 = db2.getInt(columnBalance2);
                        int tmpCost2;
                        tmpCost2 = db2.getInt(columnCost2);
                        int tmpCharge2;
                        tmpCharge2 = db2.getInt(columnCharge2);
                        int tmpNumber2;
                        tmpNumber2 = db2.getInt(columnNumber2);
                        String tmpMemo2;
                        if (db2.isNull(columnMemo2)) {
                            tmpMemo2 = null;
                        } else {
                            tmpMemo2 = db2.getString(columnMemo2);
                        }
                        // The argument order must stay aligned with the case 1 constructor call
                        // above.
                        _result2 = new UsageRecord(tmpId2, tmpRawData2, tmpCardId2, tmpTerminalCode2, tmpProcessCode2, tmpYear2, tmpMonth2, tmpDate2, tmpHour2, tmpMinute2, tmpEntryRegion2, tmpEntryLine2, tmpEntryStation2, tmpExitRegion2, tmpExitLine2, tmpExitStation2, tmpBalance2, tmpCost2, tmpCharge2, tmpNumber2, tmpMemo2);
                    } else {
                        _result2 = null;
                    }
                    result2 = _result2;
                } finally {
                    db2.close();
                    query.release();
                }
                return result2;
        }
    }

    @Override
    public final Object call() {
        // Dispatches on kind: 0 reads a Card here, while 1 and every other value go to
        // loadUsageRecord, so call() never returns a Card for a nonzero kind.
        switch (this.kind) {
            case 0:
                // Same cursor lifecycle as in loadUsageRecord: the cursor is opened before the
                // try, then closed and the query released in finally.
                Cursor db = DBUtil.query(owner.database, query, false, null);
                Card result;
                try {
                    // Ten Card columns are resolved by name before any row is read; a SELECT
                    // missing any of them throws here and still reaches the finally block.
                    int columnId = CursorUtil.getColumnIndexOrThrow(db, "id");
                    int columnIDm = CursorUtil.getColumnIndexOrThrow(db, "IDm");
                    int columnCardType = CursorUtil.getColumnIndexOrThrow(db, "cardType");
                    int columnName = CursorUtil.getColumnIndexOrThrow(db, "name");
                    int columnIconType = CursorUtil.getColumnIndexOrThrow(db, "iconType");
                    int columnBalance = CursorUtil.getColumnIndexOrThrow(db, "balance");
                    int columnYear = CursorUtil.getColumnIndexOrThrow(db, "year");
                    int columnMonth = CursorUtil.getColumnIndexOrThrow(db, "month");
                    int columnDate = CursorUtil.getColumnIndexOrThrow(db, "date");
                    int columnDisplayOrder = CursorUtil.getColumnIndexOrThrow(db, "displayOrder");
                    Card _result;
                    // Only the first row is read; an empty result makes call() return null for
                    // kind 0.
                    if (db.moveToFirst()) {
                        long tmpId;
                        tmpId = db.getLong(columnId);
                        String tmpIDm;
                        // IDm and name are the two nullable Card columns; every other Card field
                        // is read as a primitive with no null check.
                        if (db.isNull(columnIDm)) {
                            tmpIDm = null;
                        } else {
                            tmpIDm = db.getString(columnIDm);
                        }
                        int tmpCardType;
                        tmpCardType = db.getInt(columnCardType);
                        String tmpName;
                        if (db.isNull(columnName)) {
                            tmpName = null;
                        } else {
                            tmpName = db.getString(columnName);
                        }
                        int tmpIconType;
                        tmpIconType = db.getInt(columnIconType);
                        int tmpBalance;
                        tmpBalance = db.getInt(columnBalance);
                        int tmpYear;
                        tmpYear = db.getInt(columnYear);
                        int tmpMonth;
                        tmpMonth = db.getInt(columnMonth);
                        int tmpDate;
                        tmpDate = db.getInt(columnDate);
                        int tmpDisplayOrder;
                        tmpDisplayOrder = db.getInt(columnDisplayOrder);
                        // The arguments follow the column lookup order, from id through
                        // displayOrder.
                        _result = new Card(tmpId, tmpIDm, tmpCardType, tmpName, tmpIconType, tmpBalance, tmpYear, tmpMonth, tmpDate, tmpDisplayOrder);
                    } else {
                        _result = null;
                    }
                    result = _result;
                } finally {
                    // The cursor is closed before the query is released, the same order as in the
                    // usage-record paths.
                    db.close();
                    query.release();
                }
                return result;
            case 1:
                // Kind 1 and the default both reach the same method, whose own switch again treats
                // 1 and other values alike.
                return loadUsageRecord();
            default:
                // For example, kind 7 takes this branch and returns a UsageRecord or null.
                return loadUsageRecord();
        }
    }
}
