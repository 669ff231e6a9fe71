/*
 * Reads usage records from a database query into UsageRecord objects, either the first matching
 * row or every row as a list, and runs them through Callable.call(). The mode set at construction
 * decides both the shape of the result and when the ReadSession is released. call() sends modes 0,
 * 1 and 2 to loadRecord() and reads a list itself for any other value. Each branch gets a cursor
 * from CursorFactory.query on the holder's database, finds all twenty-one columns by name, reads
 * the row data, and closes the cursor in a finally block. Every mode except 1 releases the query
 * right after its cursor closes; mode 1 leaves that to finalize().
 */
package app.backup;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import net.drarera.cardadmin.model.use_history.UsageRecord;
import y3.CursorFactory;
import q1.AppDatabase;
import database.ReadSession;

/**
 * All three fields are final and set once in the constructor, so the mode seen by call() is the
 * same one seen later by finalize().
 */
public final class UsageRecordLoader implements Callable {

    // 0 and 2 load one record, 1 loads one record and keeps the query until finalize, others load a list
    public final int mode;
    /**
     * Its database field is cast to AppDatabase on every load, so it must hold that type or each
     * load throws ClassCastException before any cursor opens.
     */
    public final ListenerHolder dbHolder;
    /**
     * Shared by every load and by finalize(); outside mode 1 it has already been released once the
     * first load finishes.
     */
    public final ReadSession query;

    /**
     * Takes the values as given with no checks; any int is accepted as a mode, and values other
     * than 0, 1 and 2 mean list loading in call().
     */
    public UsageRecordLoader(ListenerHolder dbHolder, ReadSession query, int mode) {
        this.mode = mode;
        this.dbHolder = dbHolder;
        this.query = query;
    }

    /**
     * Returns the first row as a UsageRecord, or null when the query yields no rows. Mode 0 and
     * the default branch (reached by mode 2, or by any other mode if this is called directly) read
     * exactly as mode 1 does and differ from it only in releasing the query in their finally
     * block.
     */
    public final UsageRecord loadRecord() {
        switch (mode) {
            case 0: {
                // The cursor is obtained before the try, so if this call throws there is no cursor
                // to close and the query is not released here.
                Cursor cursor = CursorFactory.query((AppDatabase) this.dbHolder.database, this.query, false);
                try {
                    // Columns are looked up by name rather than position, so the query may return
                    // them in any order or with extra columns; a missing name throws, and the
                    // finally block still closes the cursor and releases the query.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int rawDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rawData");
                    int cardIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cardId");
                    int terminalCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "terminalCode");
                    int processCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "processCode");
                    int yearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "year");
                    int monthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "month");
                    int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int hourColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hour");
                    int minuteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "minute");
                    int entryRegionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "entryRegion");
                    int entryLineColumn = CursorUtil.getColumnIndexOrThrow(cursor, "entryLine");
                    int entryStationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "entryStation");
                    int exitRegionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "exitRegion");
                    int exitLineColumn = CursorUtil.getColumnIndexOrThrow(cursor, "exitLine");
                    int exitStationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "exitStation");
                    int balanceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
                    int costColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cost");
                    int chargeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "charge");
                    int numberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int memoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "memo");
                    // Stays null unless a row exists, which is how an empty result becomes a null
                    // return rather than an exception.
                    UsageRecord usageRecord = null;
                    // Only the first row is read: a query returning three rows yields the record
                    // for row one and ignores the other two.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        // Nullable columns are checked with isNull first so SQL NULL becomes a
                        // Java null; this holds for rawData, hour, minute, the six entry and exit
                        // fields, and memo.
                        byte[] rawData = cursor.isNull(rawDataColumn) ? null : cursor.getBlob(rawDataColumn);
                        long cardId = cursor.getLong(cardIdColumn);
                        int terminalCode = cursor.getInt(terminalCodeColumn);
                        int processCode = cursor.getInt(processCodeColumn);
                        int year = cursor.getInt(yearColumn);
                        int month = cursor.getInt(monthColumn);
                        int date = cursor.getInt(dateColumn);
                        // A boxed Integer lets a missing hour or minute stay distinct from a
                        // stored 0.
                        Integer hour = cursor.isNull(hourColumn) ? null : Integer.valueOf(cursor.getInt(hourColumn));
                        Integer minute = cursor.isNull(minuteColumn) ? null : Integer.valueOf(cursor.getInt(minuteColumn));
                        Integer entryRegion = cursor.isNull(entryRegionColumn) ? null : Integer.valueOf(cursor.getInt(entryRegionColumn));
                        Integer entryLine = cursor.isNull(entryLineColumn) ? null : Integer.valueOf(cursor.getInt(entryLineColumn));
                        Integer entryStation = cursor.isNull(entryStationColumn) ? null : Integer.valueOf(cursor.getInt(entryStationColumn));
                        Integer exitRegion = cursor.isNull(exitRegionColumn) ? null : Integer.valueOf(cursor.getInt(exitRegionColumn));
                        Integer exitLine = cursor.isNull(exitLineColumn) ? null : Integer.valueOf(cursor.getInt(exitLineColumn));
                        Integer exitStation = cursor.isNull(exitStationColumn) ? null : Integer.valueOf(cursor.getInt(exitStationColumn));
                        // balance, cost, charge and number, like id, cardId, the two codes and the
                        // date parts, are read with no null check, so the code treats these
                        // columns as always present.
                        int balance = cursor.getInt(balanceColumn);
                        int cost = cursor.getInt(costColumn);
                        int charge = cursor.getInt(chargeColumn);
                        int number = cursor.getInt(numberColumn);
                        String memo = cursor.isNull(memoColumn) ? null : cursor.getString(memoColumn);
                        // Argument order must match the UsageRecord constructor exactly; many
                        // neighbours share the type int or Integer, so a swap would still compile
                        // and put values in the wrong fields.
                        usageRecord = new UsageRecord(id, rawData, cardId, terminalCode, processCode, year, month, date, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, balance, cost, charge, number, memo);
                    }
                    // Returning from inside try still runs finally, so the cursor is closed and
                    // the query released before the caller gets the record.
                    return usageRecord;
                } finally {
                    // The cursor is closed before the query is released, in this order on both a
                    // normal return and an exception.
                    cursor.close();
                    this.query.release();
                }
            }
            case 1: {
                // Mode 1 reads exactly like mode 0; only its finally block differs.
                Cursor cursor = CursorFactory.query((AppDatabase) this.dbHolder.database, this.query, false);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int rawDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rawData");
                    int cardIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cardId");
                    int terminalCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "terminalCode");
                    int processCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "processCode");
                    int yearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "year");
                    int monthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "month");
                    int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int hourColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hour");
                    int minuteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "minute");
                    int entryRegionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "entryRegion");
                    int entryLineColumn = CursorUtil.getColumnIndexOrThrow(cursor, "entryLine");
                    int entryStationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "entryStation");
                    int exitRegionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "exitRegion");
                    int exitLineColumn = CursorUtil.getColumnIndexOrThrow(cursor, "exitLine");
                    int exitStationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "exitStation");
                    int balanceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
                    int costColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cost");
                    int chargeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "charge");
                    int numberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int memoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "memo");
                    UsageRecord usageRecord = null;
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        byte[] rawData = cursor.isNull(rawDataColumn) ? null : cursor.getBlob(rawDataColumn);
                        long cardId = cursor.getLong(cardIdColumn);
                        int terminalCode = cursor.getInt(terminalCodeColumn);
                        int processCode = cursor.getInt(processCodeColumn);
                        int year = cursor.getInt(yearColumn);
                        int month = cursor.getInt(monthColumn);
                        int date = cursor.getInt(dateColumn);
                        Integer hour = cursor.isNull(hourColumn) ? null : Integer.valueOf(cursor.getInt(hourColumn));
                        Integer minute = cursor.isNull(minuteColumn) ? null : Integer.valueOf(cursor.getInt(minuteColumn));
                        Integer entryRegion = cursor.isNull(entryRegionColumn) ? null : Integer.valueOf(cursor.getInt(entryRegionColumn));
                        Integer entryLine = cursor.isNull(entryLineColumn) ? null : Integer.valueOf(cursor.getInt(entryLineColumn));
                        Integer entryStation = cursor.isNull(entryStationColumn) ? null : Integer.valueOf(cursor.getInt(entryStationColumn));
                        Integer exitRegion = cursor.isNull(exitRegionColumn) ? null : Integer.valueOf(cursor.getInt(exitRegionColumn));
                        Integer exitLine = cursor.isNull(exitLineColumn) ? null : Integer.valueOf(cursor.getInt(exitLineColumn));
                        Integer exitStation = cursor.isNull(exitStationColumn) ? null : Integer.valueOf(cursor.getInt(exitStationColumn));
                        int balance = cursor.getInt(balanceColumn);
                        int cost = cursor.getInt(costColumn);
                        int charge = cursor.getInt(chargeColumn);
                        int number = cursor.getInt(numberColumn);
                        String memo = cursor.isNull(memoColumn) ? null : cursor.getString(memoColumn);
                        usageRecord = new UsageRecord(id, rawData, cardId, terminalCode, processCode, year, month, date, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, balance, cost, charge, number, memo);
                    }
                    return usageRecord;
                } finally {
                    // Only the cursor is closed here; the query stays unreleased, so a later load
                    // on this instance still uses the same query, and finalize() releases it for
                    // mode 1.
                    cursor.close();
                }
            }
            default: {
                // Reached by mode 2 from call(), and gives the same result as mode 0 for the same
                // rows.
                Cursor cursor = CursorFactory.query((AppDatabase) this.dbHolder.database, this.query, false);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int rawDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rawData");
                    int cardIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cardId");
                    int terminalCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "terminalCode");
                    int processCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "processCode");
                    int yearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "year");
                    int monthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "month");
                    int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int hourColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hour");
                    int minuteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "minute");
                    int entryRegionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "entryRegion");
                    int entryLineColumn = CursorUtil.getColumnIndexOrThrow(cursor, "entryLine");
                    int entryStationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "entryStation");
                    int exitRegionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "exitRegion");
                    int exitLineColumn = CursorUtil.getColumnIndexOrThrow(cursor, "exitLine");
                    int exitStationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "exitStation");
                    int balanceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
                    int costColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cost");
                    int chargeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "charge");
                    int numberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int memoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "memo");
                    UsageRecord usageRecord = null;
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        byte[] rawData = cursor.isNull(rawDataColumn) ? null : cursor.getBlob(rawDataColumn);
                        long cardId = cursor.getLong(cardIdColumn);
                        int terminalCode = cursor.getInt(terminalCodeColumn);
                        int processCode = cursor.getInt(processCodeColumn);
                        int year = cursor.getInt(yearColumn);
                        int month = cursor.getInt(monthColumn);
                        int date = cursor.getInt(dateColumn);
                        Integer hour = cursor.isNull(hourColumn) ? null : Integer.valueOf(cursor.getInt(hourColumn));
                        Integer minute = cursor.isNull(minuteColumn) ? null : Integer.valueOf(cursor.getInt(minuteColumn));
                        Integer entryRegion = cursor.isNull(entryRegionColumn) ? null : Integer.valueOf(cursor.getInt(entryRegionColumn));
                        Integer entryLine = cursor.isNull(entryLineColumn) ? null : Integer.valueOf(cursor.getInt(entryLineColumn));
                        Integer entryStation = cursor.isNull(entryStationColumn) ? null : Integer.valueOf(cursor.getInt(entryStationColumn));
                        Integer exitRegion = cursor.isNull(exitRegionColumn) ? null : Integer.valueOf(cursor.getInt(exitRegionColumn));
                        Integer exitLine = cursor.isNull(exitLineColumn) ? null : Integer.valueOf(cursor.getInt(exitLineColumn));
                        Integer exitStation = cursor.isNull(exitStationColumn) ? null : Integer.valueOf(cursor.getInt(exitStationColumn));
                        int balance = cursor.getInt(balanceColumn);
                        int cost = cursor.getInt(costColumn);
                        int charge = cursor.getInt(chargeColumn);
                        int number = cursor.getInt(numberColumn);
                        String memo = cursor.isNull(memoColumn) ? null : cursor.getString(memoColumn);
                        usageRecord = new UsageRecord(id, rawData, cardId, terminalCode, processCode, year, month, date, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, balance, cost, charge, number, memo);
                    }
                    return usageRecord;
                } finally {
                    cursor.close();
                    // Mode 2 therefore also releases the query after one load, unlike mode 1.
                    this.query.release();
                }
            }
        }
    }

    @Override
    public final Object call() {
        // The return type is Object because the result depends on the mode: a UsageRecord or null
        // for 0, 1 and 2, and an ArrayList of UsageRecord for every other value, so callers must
        // cast according to the mode they chose.
        switch (mode) {
            case 0:
                return loadRecord();
            case 1:
                return loadRecord();
            // Mode 2 needs its own case here because loadRecord() has no case for it; without this
            // case, 2 would fall into the list branch below.
            case 2:
                return loadRecord();
            default: {
                // List mode covers every mode other than 0, 1 and 2, negative values included.
                Cursor cursor = CursorFactory.query((AppDatabase) this.dbHolder.database, this.query, false);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int rawDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rawData");
                    int cardIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cardId");
                    int terminalCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "terminalCode");
                    int processCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "processCode");
                    int yearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "year");
                    int monthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "month");
                    int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int hourColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hour");
                    int minuteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "minute");
                    int entryRegionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "entryRegion");
                    int entryLineColumn = CursorUtil.getColumnIndexOrThrow(cursor, "entryLine");
                    int entryStationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "entryStation");
                    int exitRegionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "exitRegion");
                    int exitLineColumn = CursorUtil.getColumnIndexOrThrow(cursor, "exitLine");
                    int exitStationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "exitStation");
                    int balanceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
                    int costColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cost");
                    int chargeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "charge");
                    int numberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int memoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "memo");
                    // The list is sized from the row count up front, so for 3 rows it starts with
                    // capacity 3 and never grows; an empty result gives an empty list, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // A fresh cursor sits before the first row, so the first moveToNext() lands on
                    // row 0; with 3 rows the loop body runs three times and the fourth call
                    // returns false.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        byte[] rawData = cursor.isNull(rawDataColumn) ? null : cursor.getBlob(rawDataColumn);
                        long cardId = cursor.getLong(cardIdColumn);
                        int terminalCode = cursor.getInt(terminalCodeColumn);
                        int processCode = cursor.getInt(processCodeColumn);
                        int year = cursor.getInt(yearColumn);
                        int month = cursor.getInt(monthColumn);
                        int date = cursor.getInt(dateColumn);
                        // Nullable columns follow the same isNull rule as in loadRecord(), so a
                        // record read here matches one read singly from the same row.
                        Integer hour = cursor.isNull(hourColumn) ? null : Integer.valueOf(cursor.getInt(hourColumn));
                        Integer minute = cursor.isNull(minuteColumn) ? null : Integer.valueOf(cursor.getInt(minuteColumn));
                        Integer entryRegion = cursor.isNull(entryRegionColumn) ? null : Integer.valueOf(cursor.getInt(entryRegionColumn));
                        Integer entryLine = cursor.isNull(entryLineColumn) ? null : Integer.valueOf(cursor.getInt(entryLineColumn));
                        Integer entryStation = cursor.isNull(entryStationColumn) ? null : Integer.valueOf(cursor.getInt(entryStationColumn));
                        Integer exitRegion = cursor.isNull(exitRegionColumn) ? null : Integer.valueOf(cursor.getInt(exitRegionColumn));
                        Integer exitLine = cursor.isNull(exitLineColumn) ? null : Integer.valueOf(cursor.getInt(exitLineColumn));
                        Integer exitStation = cursor.isNull(exitStationColumn) ? null : Integer.valueOf(cursor.getInt(exitStationColumn));
                        int balance = cursor.getInt(balanceColumn);
                        int cost = cursor.getInt(costColumn);
                        int charge = cursor.getInt(chargeColumn);
                        int number = cursor.getInt(numberColumn);
                        String memo = cursor.isNull(memoColumn) ? null : cursor.getString(memoColumn);
                        // Records are added in cursor order, so the list keeps whatever ordering
                        // the query defines.
                        arrayList.add(new UsageRecord(id, rawData, cardId, terminalCode, processCode, year, month, date, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, balance, cost, charge, number, memo));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // Released after the cursor closes, as in the single-record modes 0 and 2.
                    this.query.release();
                }
            }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // Only mode 1 has work here, because only its load leaves the query unreleased.
        switch (mode) {
            case 1:
                // In mode 1 the query is released here instead of calling super.finalize(). This
                // runs only when the garbage collector finalizes the instance, which happens at no
                // fixed time.
                this.query.release();
                return;
            default:
                // All other modes release the query in their own load, so here they only defer to
                // the inherited finalize.
                super.finalize();
                return;
        }
    }
}
