/*
 * Turns one prepared read into Java objects. call() looks at kind, maps kinds 8 and 13 itself as a
 * single UsageRecord or DbInfo, and sends every other kind to loadRecords. loadRecords switches on
 * kind again and either maps inline (0 to 3 and unlisted kinds) or hands off to one of eleven
 * private queryKindNRecords methods. Every path shares the three final fields set in the
 * constructor, and none writes to them. Each path queries, resolves column indexes by name, maps
 * rows, then closes the cursor and releases the session, in that order.
 * UsageDao_Impl.findByCardAndNumber builds an instance with kind 8 and hands it to
 * RoomCoroutines.execute.
 */
package app.backup;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import net.drarera.cardadmin.model.use_history.DbInfo;
import net.drarera.cardadmin.model.use_history.UsageRecord;
import columns.CursorColumns;
import y3.CursorFactory;
import database.ReadSession;

/**
 * Runs one read against recordContext.db through the read session it was built with, and maps the
 * rows according to kind. Every branch issues the same CursorFactory.query call with the same
 * three arguments, so the statement that runs comes from the read session; kind chooses only the
 * result shape (list of UsageRecord, one UsageRecord, or one DbInfo).
 */
public final class UsageRecordOrDbInfoLoader implements Callable {
    /**
     * Released at the end of every run, in a finally block, whether mapping returns or throws. An
     * instance therefore hands this session back after its first run, and any later run on the
     * same instance reuses an already released session.
     */
    public final ReadSession query;
    // Selects which query this callable runs and how its rows are mapped.
    public final int kind;
    /**
     * Supplies the database handle passed to CursorFactory.query; nothing else is read from it
     * here.
     */
    public final RecordContext recordContext;

    /**
     * The session is stored as given and released by this loader when it runs, so the caller
     * should not release it as well.
     */
    public UsageRecordOrDbInfoLoader(RecordContext recordContext, ReadSession readSession, int kind) {
        // The assignment order has no effect, because all three fields are final and written
        // exactly once. kind is the last constructor argument, as in new
        // UsageRecordOrDbInfoLoader(context, session, 8) in findByCardAndNumber.
        this.kind = kind;
        // The whole context is kept rather than its db, so every branch reaches the database as
        // recordContext.db at the moment it queries.
        this.recordContext = recordContext;
        // The session is held by reference, so the loader and its creator share one ReadSession
        // object, and the release done in this class applies to the object the creator still
        // refers to.
        this.query = readSession;
    }

    /**
     * The return type depends on kind: a single UsageRecord or null for 8, a single DbInfo or null
     * for 13, and an ArrayList of UsageRecord for every other value, including values outside 0 to
     * 16. Callers must cast by kind, because the signature only promises Object.
     */
    @Override
    public final Object call() {
        // Fields are copied to locals up front; the single-row branches below read these locals,
        // not the fields.
        int kind = this.kind;
        // This is the object the finally blocks of cases 8 and 13 release, so it must stay the
        // same one that the same case passes to CursorFactory.query.
        ReadSession readSession = this.query;
        // Only its db is used, once per single-row query.
        RecordContext recordContext = this.recordContext;
        // Only kinds 8 and 13 are handled in this method. All other kinds, including the default,
        // are routed through loadRecords, which has its own switch.
        switch (kind) {
            // Kinds 0 to 7 are not mapped here. Each call to loadRecords reads this.kind again and
            // picks its branch there, so kind 0 ends in the inline case 0 of loadRecords.
            case 0:
                return loadRecords();
            // Kind 1 takes the same route to the inline case 1 of loadRecords, and the ArrayList
            // built there is passed back here as an Object.
            case 1:
                return loadRecords();
            // Kind 2 reaches the inline case 2 of loadRecords; call() adds nothing to that result.
            case 2:
                return loadRecords();
            // Kind 3 is the last kind that loadRecords maps inline; from kind 4 on, loadRecords
            // delegates once more.
            case 3:
                return loadRecords();
            // Kind 4 passes two switches: this one sends it to loadRecords, and the case 4 there
            // calls queryKind4Records.
            case 4:
                return loadRecords();
            // Traced for kind 5: call() case 5, then loadRecords case 5, then queryKind5Records,
            // whose list comes back unchanged through both returns.
            case 5:
                return loadRecords();
            // Kind 6 ends in queryKind6Records after the second switch.
            case 6:
                return loadRecords();
            // Kind 7 ends in queryKind7Records; it is the last list kind before the single-record
            // kind 8.
            case 7:
                return loadRecords();
            // Same column set as the list mapping in loadRecords, but only the first row is read.
            case 8: {
                // Single usage record, or null when the query returns no row.
                Cursor cursor = CursorFactory.query(recordContext.db, readSession, false);
                // Indexes are resolved before the cursor is moved, so a result with no rows still
                // passes through every lookup before returning null.
                try {
                    // Each field is found by its column name, so with a statement such as "select
                    // * from useHistory", which findByCardAndNumber builds, the table's column
                    // order does not affect the mapping.
                    int idIndex = CursorColumns.columnIndex(cursor, "id");
                    int rawDataIndex = CursorColumns.columnIndex(cursor, "rawData");
                    int cardIdIndex = CursorColumns.columnIndex(cursor, "cardId");
                    int terminalCodeIndex = CursorColumns.columnIndex(cursor, "terminalCode");
                    int processCodeIndex = CursorColumns.columnIndex(cursor, "processCode");
                    int yearIndex = CursorColumns.columnIndex(cursor, "year");
                    int monthIndex = CursorColumns.columnIndex(cursor, "month");
                    int dateIndex = CursorColumns.columnIndex(cursor, "date");
                    // hour and minute are resolved like every other column; whether they may be
                    // null is decided only when the row is read.
                    int hourIndex = CursorColumns.columnIndex(cursor, "hour");
                    int minuteIndex = CursorColumns.columnIndex(cursor, "minute");
                    int entryRegionIndex = CursorColumns.columnIndex(cursor, "entryRegion");
                    int entryLineIndex = CursorColumns.columnIndex(cursor, "entryLine");
                    int entryStationIndex = CursorColumns.columnIndex(cursor, "entryStation");
                    int exitRegionIndex = CursorColumns.columnIndex(cursor, "exitRegion");
                    int exitLineIndex = CursorColumns.columnIndex(cursor, "exitLine");
                    int exitStationIndex = CursorColumns.columnIndex(cursor, "exitStation");
                    int balanceIndex = CursorColumns.columnIndex(cursor, "balance");
                    int costIndex = CursorColumns.columnIndex(cursor, "cost");
                    int chargeIndex = CursorColumns.columnIndex(cursor, "charge");
                    int numberIndex = CursorColumns.columnIndex(cursor, "number");
                    // These twenty-one lookups match the list branches of loadRecords name for
                    // name. A column added to one copy but not to the others would make kind 8 and
                    // the list kinds disagree.
                    int memoIndex = CursorColumns.columnIndex(cursor, "memo");
                    // Only the first row is mapped, and any further rows are ignored. An empty
                    // result skips the block and falls through to return null, which is different
                    // from the empty list the multi-row kinds return.
                    if (cursor.moveToFirst()) {
                        // id is read as a long, so a row id above 2147483647, the int maximum,
                        // keeps its value here.
                        long id = cursor.getLong(idIndex);
                        // rawData, hour, minute, the six entry and exit fields and memo are the
                        // only columns checked with isNull, so they are the only fields that can
                        // arrive in UsageRecord as null.
                        byte[] rawData = cursor.isNull(rawDataIndex) ? null : cursor.getBlob(rawDataIndex);
                        // cardId is also a long. For a loader built by findByCardAndNumber, it
                        // equals the value bound to parameter 1, because the WHERE clause matched
                        // on it.
                        long cardId = cursor.getLong(cardIdIndex);
                        // terminalCode and processCode are copied as stored; no lookup or
                        // translation of these codes happens in this method.
                        int terminalCode = cursor.getInt(terminalCodeIndex);
                        int processCode = cursor.getInt(processCodeIndex);
                        // year, month and date are plain ints, so a caller always gets all three
                        // parts of the date and never a null part.
                        int year = cursor.getInt(yearIndex);
                        int month = cursor.getInt(monthIndex);
                        int date = cursor.getInt(dateIndex);
                        // isNull is checked first so that a NULL hour stays distinct from an hour
                        // of 0; with getInt alone the two could not be reliably told apart.
                        Integer hour = cursor.isNull(hourIndex) ? null : Integer.valueOf(cursor.getInt(hourIndex));
                        // minute is checked on its own, so a record can carry an hour with a null
                        // minute or the reverse; nothing here requires both or neither.
                        Integer minute = cursor.isNull(minuteIndex) ? null : Integer.valueOf(cursor.getInt(minuteIndex));
                        // Integer.valueOf shares objects only from -128 to 127, so an entryRegion
                        // of 5 in two records may be one object while 300 may be two; compare
                        // these fields with equals, not ==.
                        Integer entryRegion = cursor.isNull(entryRegionIndex) ? null : Integer.valueOf(cursor.getInt(entryRegionIndex));
                        Integer entryLine = cursor.isNull(entryLineIndex) ? null : Integer.valueOf(cursor.getInt(entryLineIndex));
                        Integer entryStation = cursor.isNull(entryStationIndex) ? null : Integer.valueOf(cursor.getInt(entryStationIndex));
                        // The exit fields are null-checked independently of the entry fields, so a
                        // record may have an entry station and a null exit, or both sets null.
                        Integer exitRegion = cursor.isNull(exitRegionIndex) ? null : Integer.valueOf(cursor.getInt(exitRegionIndex));
                        Integer exitLine = cursor.isNull(exitLineIndex) ? null : Integer.valueOf(cursor.getInt(exitLineIndex));
                        Integer exitStation = cursor.isNull(exitStationIndex) ? null : Integer.valueOf(cursor.getInt(exitStationIndex));
                        // balance, cost, charge and number, like id, cardId, terminalCode,
                        // processCode, year, month and date, are read as primitives with no isNull
                        // check. A NULL in any of these columns is not passed on as null.
                        int balance = cursor.getInt(balanceIndex);
                        // cost and charge stay separate ints; this mapping does not combine them
                        // with balance or check that they agree.
                        int cost = cursor.getInt(costIndex);
                        int charge = cursor.getInt(chargeIndex);
                        // For a row found by findByCardAndNumber, number equals the value bound to
                        // parameter 2.
                        int number = cursor.getInt(numberIndex);
                        // Declared without a value and set on both branches below, which gives the
                        // same result as the ternary form used in loadRecords.
                        String memo;
                        if (cursor.isNull(memoIndex)) {
                            memo = null;
                        } else {
                            memo = cursor.getString(memoIndex);
                        }
                        // The argument order must match the UsageRecord constructor exactly. Most
                        // of these are int or Integer, so swapping two of them still compiles.
                        return new UsageRecord(id, rawData, cardId, terminalCode, processCode, year, month, date, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, balance, cost, charge, number, memo);
                    }
                    // Reached only when moveToFirst fails, meaning the query returned no rows.
                    return null;
                } finally {
                    // Runs on every exit from the try block, including the early return of a
                    // record and a mapping exception. The cursor is closed before the session it
                    // was read through is released.
                    cursor.close();
                    readSession.release();
                }
            }
            // Kinds 9 to 12 return to the list route after the single-record kind 8; each reaches
            // its own queryKindNRecords through loadRecords.
            case 9:
                return loadRecords();
            // Kind 10 goes to queryKind10Records by way of loadRecords.
            case 10:
                return loadRecords();
            // Kind 11 goes to queryKind11Records by way of loadRecords.
            case 11:
                return loadRecords();
            case 12:
                return loadRecords();
            // The only branch that maps to DbInfo; it reads just id, name and value.
            case 13: {
                // Single database info entry, or null when the query returns no row.
                Cursor cursor = CursorFactory.query(recordContext.db, readSession, false);
                // The query runs before this try, so the release below is certain only once the
                // cursor exists; if CursorFactory.query itself throws, this block is never
                // entered.
                try {
                    // Only these three columns are looked up, so the result may carry other
                    // columns without affecting this mapping.
                    int idIndex = CursorColumns.columnIndex(cursor, "id");
                    // A result carrying just the id, name and value columns is enough for this
                    // branch.
                    int nameIndex = CursorColumns.columnIndex(cursor, "name");
                    int valueIndex = CursorColumns.columnIndex(cursor, "value");
                    // Only the first row is used, as in kind 8; if there are no rows, the method
                    // returns null instead of throwing.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        // name uses the if/else form and value below uses a preset null; both give
                        // null for a NULL column and the stored text otherwise.
                        String name;
                        // name and value are each null-checked, so either may be null in the
                        // returned DbInfo; id is read as a primitive.
                        if (cursor.isNull(nameIndex)) {
                            name = null;
                        } else {
                            name = cursor.getString(nameIndex);
                        }
                        String value = null;
                        if (!cursor.isNull(valueIndex)) {
                            value = cursor.getString(valueIndex);
                        }
                        // The arguments go in the order id, name, value. name and value are both
                        // String, so swapping them would still compile and silently exchange the
                        // two fields.
                        return new DbInfo(id, name, value);
                    }
                    // Null here means that no row matched. A row whose name and value are both
                    // NULL still produces a DbInfo object.
                    DbInfo dbInfo = null;
                    // The local only gives the null a DbInfo static type; the caller receives a
                    // plain null typed as Object, the same as an empty kind 8 result.
                    return dbInfo;
                } finally {
                    // The cursor is closed and the session is released on both the found and the
                    // not-found path.
                    cursor.close();
                    readSession.release();
                }
            }
            // Kinds 14 to 16 go back to the list route; 16 is the highest kind with a case in
            // either switch.
            case 14:
                return loadRecords();
            case 15:
                return loadRecords();
            case 16:
                return loadRecords();
            // Kinds above 16, and negative kinds, come through here as well and end up in the
            // default list mapping of loadRecords.
            default:
                // No kind is rejected, so an unknown kind still runs the session's statement; the
                // statement decides which rows come back, and this path reads them only as usage
                // records.
                return loadRecords();
        }
    }

    /**
     * Maps every row of the result to a UsageRecord and returns them all, in cursor order. An
     * empty result gives an empty list, never null. Kinds 8 and 13 have no case in this switch, so
     * if they are called directly here they reach the default branch and are mapped as usage
     * records too.
     */
    public final ArrayList loadRecords() {
        // The kind is read again from the field rather than passed from call(), so calling
        // loadRecords directly behaves as call() does for every kind other than 8 and 13.
        int kind = this.kind;
        // The inline branches 0 to 3 and default release this local; the delegated methods read
        // this.query themselves and release the same object.
        ReadSession readSession = this.query;
        // Used only by the inline branches; the delegated methods go through this.recordContext
        // directly.
        RecordContext recordContext = this.recordContext;
        // Kinds 0 to 3 and the default are mapped inline; kinds 4 to 7, 9 to 12 and 14 to 16 each
        // delegate to their own queryKindNRecords method. Every branch performs the same mapping.
        switch (kind) {
            // Mapping used by kind 0. The indexes are looked up once per query, so each row only
            // reads by position.
            case 0: {
                // The query runs before the try, so the finally below covers failures only after a
                // cursor has been returned.
                Cursor cursor = CursorFactory.query(recordContext.db, readSession, false);
                try {
                    // Each lookup asks for a UsageRecord column by name, so the position of that
                    // column in the table or the SELECT list has no effect here.
                    int idIndex = CursorColumns.columnIndex(cursor, "id");
                    int rawDataIndex = CursorColumns.columnIndex(cursor, "rawData");
                    int cardIdIndex = CursorColumns.columnIndex(cursor, "cardId");
                    int terminalCodeIndex = CursorColumns.columnIndex(cursor, "terminalCode");
                    int processCodeIndex = CursorColumns.columnIndex(cursor, "processCode");
                    int yearIndex = CursorColumns.columnIndex(cursor, "year");
                    int monthIndex = CursorColumns.columnIndex(cursor, "month");
                    int dateIndex = CursorColumns.columnIndex(cursor, "date");
                    // hour and minute are looked up like the required columns; only the read in
                    // the loop treats them as nullable.
                    int hourIndex = CursorColumns.columnIndex(cursor, "hour");
                    int minuteIndex = CursorColumns.columnIndex(cursor, "minute");
                    int entryRegionIndex = CursorColumns.columnIndex(cursor, "entryRegion");
                    int entryLineIndex = CursorColumns.columnIndex(cursor, "entryLine");
                    int entryStationIndex = CursorColumns.columnIndex(cursor, "entryStation");
                    int exitRegionIndex = CursorColumns.columnIndex(cursor, "exitRegion");
                    int exitLineIndex = CursorColumns.columnIndex(cursor, "exitLine");
                    int exitStationIndex = CursorColumns.columnIndex(cursor, "exitStation");
                    int balanceIndex = CursorColumns.columnIndex(cursor, "balance");
                    int costIndex = CursorColumns.columnIndex(cursor, "cost");
                    int chargeIndex = CursorColumns.columnIndex(cursor, "charge");
                    int numberIndex = CursorColumns.columnIndex(cursor, "number");
                    // memo is the last of twenty-one lookups, one for each UsageRecord constructor
                    // argument; any other column in the result is never read.
                    int memoIndex = CursorColumns.columnIndex(cursor, "memo");
                    // The list capacity is set to the full row count, so a large result is
                    // allocated in one step before the first row is read.
                    ArrayList list = new ArrayList(cursor.getCount());
                    // A new cursor is positioned before the first row, so moveToNext visits every
                    // row, starting with the first one. If moveToFirst were called before this
                    // loop, the first row would be skipped.
                    while (cursor.moveToNext()) {
                        // id and cardId use getLong so 64-bit values survive. An id of 3000000000,
                        // for example, is above the int maximum 2147483647 and still comes back
                        // unchanged.
                        long id = cursor.getLong(idIndex);
                        // Checking isNull before getBlob lets a row with no raw bytes map to a
                        // null array instead of calling getBlob on a NULL value.
                        byte[] rawData = cursor.isNull(rawDataIndex) ? null : cursor.getBlob(rawDataIndex);
                        long cardId = cursor.getLong(cardIdIndex);
                        // terminalCode and processCode are copied unchanged; this method does not
                        // translate them.
                        int terminalCode = cursor.getInt(terminalCodeIndex);
                        int processCode = cursor.getInt(processCodeIndex);
                        // year, month and date never become null, so a caller can rely on all
                        // three being set for every record in the list.
                        int year = cursor.getInt(yearIndex);
                        int month = cursor.getInt(monthIndex);
                        int date = cursor.getInt(dateIndex);
                        // A NULL hour becomes null, so an hour of 0 stays distinguishable from a
                        // missing hour.
                        Integer hour = cursor.isNull(hourIndex) ? null : Integer.valueOf(cursor.getInt(hourIndex));
                        Integer minute = cursor.isNull(minuteIndex) ? null : Integer.valueOf(cursor.getInt(minuteIndex));
                        // Boxing goes through Integer.valueOf, which shares objects only from -128
                        // to 127. An entryRegion of 12 in two rows may be one object while 500 may
                        // be two, so compare with equals.
                        Integer entryRegion = cursor.isNull(entryRegionIndex) ? null : Integer.valueOf(cursor.getInt(entryRegionIndex));
                        Integer entryLine = cursor.isNull(entryLineIndex) ? null : Integer.valueOf(cursor.getInt(entryLineIndex));
                        Integer entryStation = cursor.isNull(entryStationIndex) ? null : Integer.valueOf(cursor.getInt(entryStationIndex));
                        // Exit fields are checked one by one and independently of the entry
                        // fields, so a record may have an entry and no exit.
                        Integer exitRegion = cursor.isNull(exitRegionIndex) ? null : Integer.valueOf(cursor.getInt(exitRegionIndex));
                        Integer exitLine = cursor.isNull(exitLineIndex) ? null : Integer.valueOf(cursor.getInt(exitLineIndex));
                        Integer exitStation = cursor.isNull(exitStationIndex) ? null : Integer.valueOf(cursor.getInt(exitStationIndex));
                        // balance, cost and charge are taken as ints, with no check that balance
                        // follows from cost or charge.
                        int balance = cursor.getInt(balanceIndex);
                        int cost = cursor.getInt(costIndex);
                        int charge = cursor.getInt(chargeIndex);
                        // number is an int read without a null check, unlike hour or minute.
                        int number = cursor.getInt(numberIndex);
                        // memo is the only text column, and getString runs only after isNull has
                        // ruled out NULL.
                        String memo = cursor.isNull(memoIndex) ? null : cursor.getString(memoIndex);
                        // With three rows, three records are added in cursor order, and the list
                        // reaches size 3 without growing, because its capacity came from getCount.
                        list.add(new UsageRecord(id, rawData, cardId, terminalCode, processCode, year, month, date, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, balance, cost, charge, number, memo));
                    }
                    // Returned even when the loop never ran. Callers get an empty list for no
                    // rows.
                    return list;
                } finally {
                    // The session is released only after the cursor is closed, and this runs on
                    // return and on exception alike.
                    cursor.close();
                    readSession.release();
                }
            }
            // Mapping used by kind 1; it is identical to kind 0, including the nullable columns
            // and the release in finally.
            case 1: {
                // The statement comes from the session, as in kind 0; kind 1 only selects this
                // copy of the mapping.
                Cursor cursor = CursorFactory.query(recordContext.db, readSession, false);
                try {
                    // Index resolution is repeated for each query. Nothing is cached between runs
                    // or shared with the kind 0 branch.
                    int idIndex = CursorColumns.columnIndex(cursor, "id");
                    int rawDataIndex = CursorColumns.columnIndex(cursor, "rawData");
                    int cardIdIndex = CursorColumns.columnIndex(cursor, "cardId");
                    int terminalCodeIndex = CursorColumns.columnIndex(cursor, "terminalCode");
                    int processCodeIndex = CursorColumns.columnIndex(cursor, "processCode");
                    int yearIndex = CursorColumns.columnIndex(cursor, "year");
                    int monthIndex = CursorColumns.columnIndex(cursor, "month");
                    int dateIndex = CursorColumns.columnIndex(cursor, "date");
                    int hourIndex = CursorColumns.columnIndex(cursor, "hour");
                    int minuteIndex = CursorColumns.columnIndex(cursor, "minute");
                    int entryRegionIndex = CursorColumns.columnIndex(cursor, "entryRegion");
                    int entryLineIndex = CursorColumns.columnIndex(cursor, "entryLine");
                    int entryStationIndex = CursorColumns.columnIndex(cursor, "entryStation");
                    int exitRegionIndex = CursorColumns.columnIndex(cursor, "exitRegion");
                    int exitLineIndex = CursorColumns.columnIndex(cursor, "exitLine");
                    int exitStationIndex = CursorColumns.columnIndex(cursor, "exitStation");
                    int balanceIndex = CursorColumns.columnIndex(cursor, "balance");
                    int costIndex = CursorColumns.columnIndex(cursor, "cost");
                    int chargeIndex = CursorColumns.columnIndex(cursor, "charge");
                    int numberIndex = CursorColumns.columnIndex(cursor, "number");
                    int memoIndex = CursorColumns.columnIndex(cursor, "memo");
                    // Capacity follows getCount, so a result with no rows yields an empty list of
                    // capacity 0.
                    ArrayList list = new ArrayList(cursor.getCount());
                    // moveToNext returns false once the last row has been read, which ends the
                    // loop; a one-row result runs the body exactly once.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        byte[] rawData = cursor.isNull(rawDataIndex) ? null : cursor.getBlob(rawDataIndex);
                        long cardId = cursor.getLong(cardIdIndex);
                        int terminalCode = cursor.getInt(terminalCodeIndex);
                        int processCode = cursor.getInt(processCodeIndex);
                        int year = cursor.getInt(yearIndex);
                        int month = cursor.getInt(monthIndex);
                        int date = cursor.getInt(dateIndex);
                        Integer hour = cursor.isNull(hourIndex) ? null : Integer.valueOf(cursor.getInt(hourIndex));
                        Integer minute = cursor.isNull(minuteIndex) ? null : Integer.valueOf(cursor.getInt(minuteIndex));
                        Integer entryRegion = cursor.isNull(entryRegionIndex) ? null : Integer.valueOf(cursor.getInt(entryRegionIndex));
                        Integer entryLine = cursor.isNull(entryLineIndex) ? null : Integer.valueOf(cursor.getInt(entryLineIndex));
                        Integer entryStation = cursor.isNull(entryStationIndex) ? null : Integer.valueOf(cursor.getInt(entryStationIndex));
                        Integer exitRegion = cursor.isNull(exitRegionIndex) ? null : Integer.valueOf(cursor.getInt(exitRegionIndex));
                        Integer exitLine = cursor.isNull(exitLineIndex) ? null : Integer.valueOf(cursor.getInt(exitLineIndex));
                        Integer exitStation = cursor.isNull(exitStationIndex) ? null : Integer.valueOf(cursor.getInt(exitStationIndex));
                        int balance = cursor.getInt(balanceIndex);
                        int cost = cursor.getInt(costIndex);
                        int charge = cursor.getInt(chargeIndex);
                        int number = cursor.getInt(numberIndex);
                        String memo = cursor.isNull(memoIndex) ? null : cursor.getString(memoIndex);
                        // If mapping any row throws, the exception leaves through the finally
                        // block, so the caller gets the exception and never a partly filled list.
                        list.add(new UsageRecord(id, rawData, cardId, terminalCode, processCode, year, month, date, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, balance, cost, charge, number, memo));
                    }
                    // The list filled above is returned as is; this method keeps no reference to
                    // it afterwards.
                    return list;
                } finally {
                    cursor.close();
                    readSession.release();
                }
            }
            // Mapping used by kind 2; it is identical to kind 0.
            case 2: {
                // Kind 2 repeats the kind 0 steps unchanged. The same mapping appears in sixteen
                // list branches plus the single-row kind 8 branch, so a change to the columns has
                // to be made in all of them to keep the kinds consistent.
                Cursor cursor = CursorFactory.query(recordContext.db, readSession, false);
                try {
                    int idIndex = CursorColumns.columnIndex(cursor, "id");
                    int rawDataIndex = CursorColumns.columnIndex(cursor, "rawData");
                    int cardIdIndex = CursorColumns.columnIndex(cursor, "cardId");
                    int terminalCodeIndex = CursorColumns.columnIndex(cursor, "terminalCode");
                    int processCodeIndex = CursorColumns.columnIndex(cursor, "processCode");
                    int yearIndex = CursorColumns.columnIndex(cursor, "year");
                    int monthIndex = CursorColumns.columnIndex(cursor, "month");
                    int dateIndex = CursorColumns.columnIndex(cursor, "date");
                    int hourIndex = CursorColumns.columnIndex(cursor, "hour");
                    int minuteIndex = CursorColumns.columnIndex(cursor, "minute");
                    int entryRegionIndex = CursorColumns.columnIndex(cursor, "entryRegion");
                    int entryLineIndex = CursorColumns.columnIndex(cursor, "entryLine");
                    int entryStationIndex = CursorColumns.columnIndex(cursor, "entryStation");
                    int exitRegionIndex = CursorColumns.columnIndex(cursor, "exitRegion");
                    int exitLineIndex = CursorColumns.columnIndex(cursor, "exitLine");
                    int exitStationIndex = CursorColumns.columnIndex(cursor, "exitStation");
                    int balanceIndex = CursorColumns.columnIndex(cursor, "balance");
                    int costIndex = CursorColumns.columnIndex(cursor, "cost");
                    int chargeIndex = CursorColumns.columnIndex(cursor, "charge");
                    int numberIndex = CursorColumns.columnIndex(cursor, "number");
                    int memoIndex = CursorColumns.columnIndex(cursor, "memo");
                    // Sizing from getCount asks the cursor for its row count before any row is
                    // read.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        byte[] rawData = cursor.isNull(rawDataIndex) ? null : cursor.getBlob(rawDataIndex);
                        long cardId = cursor.getLong(cardIdIndex);
                        int terminalCode = cursor.getInt(terminalCodeIndex);
                        int processCode = cursor.getInt(processCodeIndex);
                        int year = cursor.getInt(yearIndex);
                        int month = cursor.getInt(monthIndex);
                        int date = cursor.getInt(dateIndex);
                        Integer hour = cursor.isNull(hourIndex) ? null : Integer.valueOf(cursor.getInt(hourIndex));
                        Integer minute = cursor.isNull(minuteIndex) ? null : Integer.valueOf(cursor.getInt(minuteIndex));
                        Integer entryRegion = cursor.isNull(entryRegionIndex) ? null : Integer.valueOf(cursor.getInt(entryRegionIndex));
                        Integer entryLine = cursor.isNull(entryLineIndex) ? null : Integer.valueOf(cursor.getInt(entryLineIndex));
                        Integer entryStation = cursor.isNull(entryStationIndex) ? null : Integer.valueOf(cursor.getInt(entryStationIndex));
                        Integer exitRegion = cursor.isNull(exitRegionIndex) ? null : Integer.valueOf(cursor.getInt(exitRegionIndex));
                        Integer exitLine = cursor.isNull(exitLineIndex) ? null : Integer.valueOf(cursor.getInt(exitLineIndex));
                        Integer exitStation = cursor.isNull(exitStationIndex) ? null : Integer.valueOf(cursor.getInt(exitStationIndex));
                        int balance = cursor.getInt(balanceIndex);
                        int cost = cursor.getInt(costIndex);
                        int charge = cursor.getInt(chargeIndex);
                        int number = cursor.getInt(numberIndex);
                        String memo = cursor.isNull(memoIndex) ? null : cursor.getString(memoIndex);
                        // One record is added per row, and no row is skipped or filtered, so the
                        // list size equals the number of rows returned.
                        list.add(new UsageRecord(id, rawData, cardId, terminalCode, processCode, year, month, date, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, balance, cost, charge, number, memo));
                    }
                    return list;
                } finally {
                    cursor.close();
                    readSession.release();
                }
            }
            // Mapping used by kind 3; it is identical to kind 0.
            case 3: {
                // Kind 3 is the last inline copy; the cases that follow delegate to private
                // methods with the same steps.
                Cursor cursor = CursorFactory.query(recordContext.db, readSession, false);
                try {
                    // The lookups come before moveToNext, so they run even for an empty result,
                    // once per query.
                    int idIndex = CursorColumns.columnIndex(cursor, "id");
                    int rawDataIndex = CursorColumns.columnIndex(cursor, "rawData");
                    int cardIdIndex = CursorColumns.columnIndex(cursor, "cardId");
                    int terminalCodeIndex = CursorColumns.columnIndex(cursor, "terminalCode");
                    int processCodeIndex = CursorColumns.columnIndex(cursor, "processCode");
                    int yearIndex = CursorColumns.columnIndex(cursor, "year");
                    int monthIndex = CursorColumns.columnIndex(cursor, "month");
                    int dateIndex = CursorColumns.columnIndex(cursor, "date");
                    int hourIndex = CursorColumns.columnIndex(cursor, "hour");
                    int minuteIndex = CursorColumns.columnIndex(cursor, "minute");
                    int entryRegionIndex = CursorColumns.columnIndex(cursor, "entryRegion");
                    int entryLineIndex = CursorColumns.columnIndex(cursor, "entryLine");
                    int entryStationIndex = CursorColumns.columnIndex(cursor, "entryStation");
                    int exitRegionIndex = CursorColumns.columnIndex(cursor, "exitRegion");
                    int exitLineIndex = CursorColumns.columnIndex(cursor, "exitLine");
                    int exitStationIndex = CursorColumns.columnIndex(cursor, "exitStation");
                    int balanceIndex = CursorColumns.columnIndex(cursor, "balance");
                    int costIndex = CursorColumns.columnIndex(cursor, "cost");
                    int chargeIndex = CursorColumns.columnIndex(cursor, "charge");
                    int numberIndex = CursorColumns.columnIndex(cursor, "number");
                    int memoIndex = CursorColumns.columnIndex(cursor, "memo");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        // rawData may be null on any row, so one list can mix records with and
                        // without raw bytes.
                        byte[] rawData = cursor.isNull(rawDataIndex) ? null : cursor.getBlob(rawDataIndex);
                        long cardId = cursor.getLong(cardIdIndex);
                        int terminalCode = cursor.getInt(terminalCodeIndex);
                        int processCode = cursor.getInt(processCodeIndex);
                        int year = cursor.getInt(yearIndex);
                        int month = cursor.getInt(monthIndex);
                        int date = cursor.getInt(dateIndex);
                        // hour and minute are null-checked separately, so a row may carry an hour
                        // with a null minute.
                        Integer hour = cursor.isNull(hourIndex) ? null : Integer.valueOf(cursor.getInt(hourIndex));
                        Integer minute = cursor.isNull(minuteIndex) ? null : Integer.valueOf(cursor.getInt(minuteIndex));
                        Integer entryRegion = cursor.isNull(entryRegionIndex) ? null : Integer.valueOf(cursor.getInt(entryRegionIndex));
                        Integer entryLine = cursor.isNull(entryLineIndex) ? null : Integer.valueOf(cursor.getInt(entryLineIndex));
                        Integer entryStation = cursor.isNull(entryStationIndex) ? null : Integer.valueOf(cursor.getInt(entryStationIndex));
                        Integer exitRegion = cursor.isNull(exitRegionIndex) ? null : Integer.valueOf(cursor.getInt(exitRegionIndex));
                        Integer exitLine = cursor.isNull(exitLineIndex) ? null : Integer.valueOf(cursor.getInt(exitLineIndex));
                        Integer exitStation = cursor.isNull(exitStationIndex) ? null : Integer.valueOf(cursor.getInt(exitStationIndex));
                        int balance = cursor.getInt(balanceIndex);
                        int cost = cursor.getInt(costIndex);
                        int charge = cursor.getInt(chargeIndex);
                        int number = cursor.getInt(numberIndex);
                        String memo = cursor.isNull(memoIndex) ? null : cursor.getString(memoIndex);
                        list.add(new UsageRecord(id, rawData, cardId, terminalCode, processCode, year, month, date, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, balance, cost, charge, number, memo));
                    }
                    return list;
                } finally {
                    cursor.close();
                    readSession.release();
                }
            }
            // From kind 4 onward, each kind delegates to a separate method with the same body.
            // There is no case 8 or 13, because call() handles those two kinds itself.
            case 4:
                // The delegated methods take no arguments. They read this.query and
                // this.recordContext, which hold the same objects as the locals above.
                return queryKind4Records();
            case 5:
                return queryKind5Records();
            case 6:
                return queryKind6Records();
            case 7:
                return queryKind7Records();
            // Kind 9 follows 7 directly in this switch, because call() keeps kind 8 for itself.
            case 9:
                return queryKind9Records();
            case 10:
                return queryKind10Records();
            case 11:
                return queryKind11Records();
            case 12:
                return queryKind12Records();
            // Kind 14 follows 12 for the same reason, with 13 handled in call().
            case 14:
                return queryKind14Records();
            case 15:
                return queryKind15Records();
            // Kind 16 is the last delegated kind; anything higher falls to the default branch
            // below.
            case 16:
                return queryKind16Records();
            // Reached by any kind without its own case, including 8, 13, and values outside 0 to
            // 16.
            default: {
                // The query is issued here with no check on kind, so an unexpected kind still
                // executes the session's statement before any mapping is tried.
                Cursor cursor = CursorFactory.query(recordContext.db, readSession, false);
                try {
                    // Because columns are resolved by name, a result with additional columns, such
                    // as one from a join, maps the same way; the extra columns are ignored.
                    int idIndex = CursorColumns.columnIndex(cursor, "id");
                    int rawDataIndex = CursorColumns.columnIndex(cursor, "rawData");
                    int cardIdIndex = CursorColumns.columnIndex(cursor, "cardId");
                    int terminalCodeIndex = CursorColumns.columnIndex(cursor, "terminalCode");
                    int processCodeIndex = CursorColumns.columnIndex(cursor, "processCode");
                    int yearIndex = CursorColumns.columnIndex(cursor, "year");
                    int monthIndex = CursorColumns.columnIndex(cursor, "month");
                    int dateIndex = CursorColumns.columnIndex(cursor, "date");
                    int hourIndex = CursorColumns.columnIndex(cursor, "hour");
                    int minuteIndex = CursorColumns.columnIndex(cursor, "minute");
                    int entryRegionIndex = CursorColumns.columnIndex(cursor, "entryRegion");
                    int entryLineIndex = CursorColumns.columnIndex(cursor, "entryLine");
                    int entryStationIndex = CursorColumns.columnIndex(cursor, "entryStation");
                    int exitRegionIndex = CursorColumns.columnIndex(cursor, "exitRegion");
                    int exitLineIndex = CursorColumns.columnIndex(cursor, "exitLine");
                    int exitStationIndex = CursorColumns.columnIndex(cursor, "exitStation");
                    int balanceIndex = CursorColumns.columnIndex(cursor, "balance");
                    int costIndex = CursorColumns.columnIndex(cursor, "cost");
                    int chargeIndex = CursorColumns.columnIndex(cursor, "charge");
                    int numberIndex = CursorColumns.columnIndex(cursor, "number");
                    int memoIndex = CursorColumns.columnIndex(cursor, "memo");
                    // Same sizing as the other branches, one slot per row reported by the cursor.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The row reading below matches cases 0 to 3 field for field.
                        long id = cursor.getLong(idIndex);
                        byte[] rawData = cursor.isNull(rawDataIndex) ? null : cursor.getBlob(rawDataIndex);
                        long cardId = cursor.getLong(cardIdIndex);
                        int terminalCode = cursor.getInt(terminalCodeIndex);
                        int processCode = cursor.getInt(processCodeIndex);
                        int year = cursor.getInt(yearIndex);
                        int month = cursor.getInt(monthIndex);
                        int date = cursor.getInt(dateIndex);
                        Integer hour = cursor.isNull(hourIndex) ? null : Integer.valueOf(cursor.getInt(hourIndex));
                        Integer minute = cursor.isNull(minuteIndex) ? null : Integer.valueOf(cursor.getInt(minuteIndex));
                        Integer entryRegion = cursor.isNull(entryRegionIndex) ? null : Integer.valueOf(cursor.getInt(entryRegionIndex));
                        Integer entryLine = cursor.isNull(entryLineIndex) ? null : Integer.valueOf(cursor.getInt(entryLineIndex));
                        Integer entryStation = cursor.isNull(entryStationIndex) ? null : Integer.valueOf(cursor.getInt(entryStationIndex));
                        Integer exitRegion = cursor.isNull(exitRegionIndex) ? null : Integer.valueOf(cursor.getInt(exitRegionIndex));
                        Integer exitLine = cursor.isNull(exitLineIndex) ? null : Integer.valueOf(cursor.getInt(exitLineIndex));
                        Integer exitStation = cursor.isNull(exitStationIndex) ? null : Integer.valueOf(cursor.getInt(exitStationIndex));
                        int balance = cursor.getInt(balanceIndex);
                        int cost = cursor.getInt(costIndex);
                        int charge = cursor.getInt(chargeIndex);
                        int number = cursor.getInt(numberIndex);
                        String memo = cursor.isNull(memoIndex) ? null : cursor.getString(memoIndex);
                        // Records are appended in cursor order, so rows returned with ids 7, 3, 9
                        // give a list in the order 7, 3, 9; nothing here sorts.
                        list.add(new UsageRecord(id, rawData, cardId, terminalCode, processCode, year, month, date, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, balance, cost, charge, number, memo));
                    }
                    return list;
                } finally {
                    cursor.close();
                    readSession.release();
                }
            }
        }
    }

    /**
     * Reached only for kind 4. This method reads the session and the database from the fields, not
     * from parameters, and releases the session when it finishes.
     */
    private ArrayList queryKind4Records() {
        // This is the same session object loadRecords would have used, read from the field, and on
        // this path only this method uses it.
        ReadSession readSession = this.query;
        // As in the inline branches, the query runs outside the try, so the release in finally
        // applies only once a cursor has been returned.
        Cursor cursor = CursorFactory.query(this.recordContext.db, readSession, false);
        try {
            // Twenty-one name lookups, one per UsageRecord argument, all done before the first row
            // is read.
            int idIndex = CursorColumns.columnIndex(cursor, "id");
            int rawDataIndex = CursorColumns.columnIndex(cursor, "rawData");
            int cardIdIndex = CursorColumns.columnIndex(cursor, "cardId");
            int terminalCodeIndex = CursorColumns.columnIndex(cursor, "terminalCode");
            int processCodeIndex = CursorColumns.columnIndex(cursor, "processCode");
            int yearIndex = CursorColumns.columnIndex(cursor, "year");
            int monthIndex = CursorColumns.columnIndex(cursor, "month");
            int dateIndex = CursorColumns.columnIndex(cursor, "date");
            int hourIndex = CursorColumns.columnIndex(cursor, "hour");
            int minuteIndex = CursorColumns.columnIndex(cursor, "minute");
            int entryRegionIndex = CursorColumns.columnIndex(cursor, "entryRegion");
            int entryLineIndex = CursorColumns.columnIndex(cursor, "entryLine");
            int entryStationIndex = CursorColumns.columnIndex(cursor, "entryStation");
            int exitRegionIndex = CursorColumns.columnIndex(cursor, "exitRegion");
            int exitLineIndex = CursorColumns.columnIndex(cursor, "exitLine");
            int exitStationIndex = CursorColumns.columnIndex(cursor, "exitStation");
            int balanceIndex = CursorColumns.columnIndex(cursor, "balance");
            int costIndex = CursorColumns.columnIndex(cursor, "cost");
            int chargeIndex = CursorColumns.columnIndex(cursor, "charge");
            int numberIndex = CursorColumns.columnIndex(cursor, "number");
            int memoIndex = CursorColumns.columnIndex(cursor, "memo");
            // An empty cursor gives an empty list with capacity zero. The method returns that
            // list, not null.
            ArrayList list = new ArrayList(cursor.getCount());
            // Every row becomes one UsageRecord, and the list keeps the order in which the cursor
            // returns rows.
            while (cursor.moveToNext()) {
                // id keeps the full 64-bit range through getLong, and cardId below does too.
                long id = cursor.getLong(idIndex);
                // Only rawData, hour, minute, the entry and exit fields and memo become null when
                // the column is NULL. All other columns are read as primitives.
                byte[] rawData = cursor.isNull(rawDataIndex) ? null : cursor.getBlob(rawDataIndex);
                long cardId = cursor.getLong(cardIdIndex);
                int terminalCode = cursor.getInt(terminalCodeIndex);
                int processCode = cursor.getInt(processCodeIndex);
                int year = cursor.getInt(yearIndex);
                int month = cursor.getInt(monthIndex);
                int date = cursor.getInt(dateIndex);
                // hour and minute go through isNull, so a missing time stays null instead of
                // becoming a number.
                Integer hour = cursor.isNull(hourIndex) ? null : Integer.valueOf(cursor.getInt(hourIndex));
                Integer minute = cursor.isNull(minuteIndex) ? null : Integer.valueOf(cursor.getInt(minuteIndex));
                Integer entryRegion = cursor.isNull(entryRegionIndex) ? null : Integer.valueOf(cursor.getInt(entryRegionIndex));
                Integer entryLine = cursor.isNull(entryLineIndex) ? null : Integer.valueOf(cursor.getInt(entryLineIndex));
                Integer entryStation = cursor.isNull(entryStationIndex) ? null : Integer.valueOf(cursor.getInt(entryStationIndex));
                Integer exitRegion = cursor.isNull(exitRegionIndex) ? null : Integer.valueOf(cursor.getInt(exitRegionIndex));
                Integer exitLine = cursor.isNull(exitLineIndex) ? null : Integer.valueOf(cursor.getInt(exitLineIndex));
                Integer exitStation = cursor.isNull(exitStationIndex) ? null : Integer.valueOf(cursor.getInt(exitStationIndex));
                // The amounts are read as plain ints with no range check; a stored balance of -50
                // is passed on as -50.
                int balance = cursor.getInt(balanceIndex);
                int cost = cursor.getInt(costIndex);
                int charge = cursor.getInt(chargeIndex);
                int number = cursor.getInt(numberIndex);
                String memo = cursor.isNull(memoIndex) ? null : cursor.getString(memoIndex);
                // Each record is built from the values of the current row only; nothing is carried
                // over from the previous row.
                list.add(new UsageRecord(id, rawData, cardId, terminalCode, processCode, year, month, date, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, balance, cost, charge, number, memo));
            }
            // The caller receives this list through loadRecords and then call(), where it is typed
            // only as Object.
            return list;
        } finally {
            // Runs on every exit from the try block. The cursor is closed before the session is
            // released.
            cursor.close();
            readSession.release();
        }
    }

    /**
     * Reached only for kind 5; it has the same mapping and cleanup as queryKind4Records.
     */
    private ArrayList queryKind5Records() {
        // Only the kind that reaches it distinguishes this method from queryKind4Records; the
        // statement that runs comes from this.query.
        ReadSession readSession = this.query;
        Cursor cursor = CursorFactory.query(this.recordContext.db, readSession, false);
        try {
            int idIndex = CursorColumns.columnIndex(cursor, "id");
            int rawDataIndex = CursorColumns.columnIndex(cursor, "rawData");
            int cardIdIndex = CursorColumns.columnIndex(cursor, "cardId");
            int terminalCodeIndex = CursorColumns.columnIndex(cursor, "terminalCode");
            int processCodeIndex = CursorColumns.columnIndex(cursor, "processCode");
            int yearIndex = CursorColumns.columnIndex(cursor, "year");
            int monthIndex = CursorColumns.columnIndex(cursor, "month");
            int dateIndex = CursorColumns.columnIndex(cursor, "date");
            int hourIndex = CursorColumns.columnIndex(cursor, "hour");
            int minuteIndex = CursorColumns.columnIndex(cursor, "minute");
            int entryRegionIndex = CursorColumns.columnIndex(cursor, "entryRegion");
            int entryLineIndex = CursorColumns.columnIndex(cursor, "entryLine");
            int entryStationIndex = CursorColumns.columnIndex(cursor, "entryStation");
            int exitRegionIndex = CursorColumns.columnIndex(cursor, "exitRegion");
            int exitLineIndex = CursorColumns.columnIndex(cursor, "exitLine");
            int exitStationIndex = CursorColumns.columnIndex(cursor, "exitStation");
            int balanceIndex = CursorColumns.columnIndex(cursor, "balance");
            int costIndex = CursorColumns.columnIndex(cursor, "cost");
            int chargeIndex = CursorColumns.columnIndex(cursor, "charge");
            int numberIndex = CursorColumns.columnIndex(cursor, "number");
            int memoIndex = CursorColumns.columnIndex(cursor, "memo");
            // The capacity comes from the full row count, taken before the first row is read.
            ArrayList list = new ArrayList(cursor.getCount());
            // Iteration starts from the position before the first row, so no row is skipped.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                // A NULL rawData maps to null; a non-NULL value is read whole with getBlob.
                byte[] rawData = cursor.isNull(rawDataIndex) ? null : cursor.getBlob(rawDataIndex);
                long cardId = cursor.getLong(cardIdIndex);
                int terminalCode = cursor.getInt(terminalCodeIndex);
                int processCode = cursor.getInt(processCodeIndex);
                int year = cursor.getInt(yearIndex);
                int month = cursor.getInt(monthIndex);
                int date = cursor.getInt(dateIndex);
                // The time fields stay nullable here, exactly as in the other list branches.
                Integer hour = cursor.isNull(hourIndex) ? null : Integer.valueOf(cursor.getInt(hourIndex));
                Integer minute = cursor.isNull(minuteIndex) ? null : Integer.valueOf(cursor.getInt(minuteIndex));
                Integer entryRegion = cursor.isNull(entryRegionIndex) ? null : Integer.valueOf(cursor.getInt(entryRegionIndex));
                Integer entryLine = cursor.isNull(entryLineIndex) ? null : Integer.valueOf(cursor.getInt(entryLineIndex));
                Integer entryStation = cursor.isNull(entryStationIndex) ? null : Integer.valueOf(cursor.getInt(entryStationIndex));
                Integer exitRegion = cursor.isNull(exitRegionIndex) ? null : Integer.valueOf(cursor.getInt(exitRegionIndex));
                Integer exitLine = cursor.isNull(exitLineIndex) ? null : Integer.valueOf(cursor.getInt(exitLineIndex));
                Integer exitStation = cursor.isNull(exitStationIndex) ? null : Integer.valueOf(cursor.getInt(exitStationIndex));
                // balance is read for each row, so the list holds each row's own balance and not a
                // running total.
                int balance = cursor.getInt(balanceIndex);
                int cost = cursor.getInt(costIndex);
                int charge = cursor.getInt(chargeIndex);
                int number = cursor.getInt(numberIndex);
                String memo = cursor.isNull(memoIndex) ? null : cursor.getString(memoIndex);
                // Records are appended without any deduplication, so two rows with equal values
                // give two equal but separate records.
                list.add(new UsageRecord(id, rawData, cardId, terminalCode, processCode, year, month, date, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, balance, cost, charge, number, memo));
            }
            return list;
        } finally {
            // The session is released here on both normal return and exception.
            cursor.close();
            readSession.release();
        }
    }

    /**
     * Reached only for kind 6; it has the same mapping and cleanup as queryKind4Records.
     */
    private ArrayList queryKind6Records() {
        // Kind 6 reaches this method only through case 6 of loadRecords; nothing else in this
        // class calls it.
        ReadSession readSession = this.query;
        // The database comes from this.recordContext.db at call time, the same handle every branch
        // uses.
        Cursor cursor = CursorFactory.query(this.recordContext.db, readSession, false);
        try {
            int idIndex = CursorColumns.columnIndex(cursor, "id");
            int rawDataIndex = CursorColumns.columnIndex(cursor, "rawData");
            int cardIdIndex = CursorColumns.columnIndex(cursor, "cardId");
            int terminalCodeIndex = CursorColumns.columnIndex(cursor, "terminalCode");
            int processCodeIndex = CursorColumns.columnIndex(cursor, "processCode");
            int yearIndex = CursorColumns.columnIndex(cursor, "year");
            int monthIndex = CursorColumns.columnIndex(cursor, "month");
            int dateIndex = CursorColumns.columnIndex(cursor, "date");
            int hourIndex = CursorColumns.columnIndex(cursor, "hour");
            int minuteIndex = CursorColumns.columnIndex(cursor, "minute");
            int entryRegionIndex = CursorColumns.columnIndex(cursor, "entryRegion");
            int entryLineIndex = CursorColumns.columnIndex(cursor, "entryLine");
            int entryStationIndex = CursorColumns.columnIndex(cursor, "entryStation");
            int exitRegionIndex = CursorColumns.columnIndex(cursor, "exitRegion");
            int exitLineIndex = CursorColumns.columnIndex(cursor, "exitLine");
            int exitStationIndex = CursorColumns.columnIndex(cursor, "exitStation");
            int balanceIndex = CursorColumns.columnIndex(cursor, "balance");
            int costIndex = CursorColumns.columnIndex(cursor, "cost");
            int chargeIndex = CursorColumns.columnIndex(cursor, "charge");
            int numberIndex = CursorColumns.columnIndex(cursor, "number");
            int memoIndex = CursorColumns.columnIndex(cursor, "memo");
            // For 1000 rows, the list is allocated for 1000 entries once, before mapping starts.
            ArrayList list = new ArrayList(cursor.getCount());
            // One UsageRecord is created per row, in cursor order.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                byte[] rawData = cursor.isNull(rawDataIndex) ? null : cursor.getBlob(rawDataIndex);
                long cardId = cursor.getLong(cardIdIndex);
                int terminalCode = cursor.getInt(terminalCodeIndex);
                int processCode = cursor.getInt(processCodeIndex);
                int year = cursor.getInt(yearIndex);
                int month = cursor.getInt(monthIndex);
                int date = cursor.getInt(dateIndex);
                // hour is null only when the column is NULL, so a stored 0 stays 0.
                Integer hour = cursor.isNull(hourIndex) ? null : Integer.valueOf(cursor.getInt(hourIndex));
                Integer minute = cursor.isNull(minuteIndex) ? null : Integer.valueOf(cursor.getInt(minuteIndex));
                Integer entryRegion = cursor.isNull(entryRegionIndex) ? null : Integer.valueOf(cursor.getInt(entryRegionIndex));
                Integer entryLine = cursor.isNull(entryLineIndex) ? null : Integer.valueOf(cursor.getInt(entryLineIndex));
                Integer entryStation = cursor.isNull(entryStationIndex) ? null : Integer.valueOf(cursor.getInt(entryStationIndex));
                Integer exitRegion = cursor.isNull(exitRegionIndex) ? null : Integer.valueOf(cursor.getInt(exitRegionIndex));
                Integer exitLine = cursor.isNull(exitLineIndex) ? null : Integer.valueOf(cursor.getInt(exitLineIndex));
                Integer exitStation = cursor.isNull(exitStationIndex) ? null : Integer.valueOf(cursor.getInt(exitStationIndex));
                int balance = cursor.getInt(balanceIndex);
                int cost = cursor.getInt(costIndex);
                int charge = cursor.getInt(chargeIndex);
                int number = cursor.getInt(numberIndex);
                String memo = cursor.isNull(memoIndex) ? null : cursor.getString(memoIndex);
                // Every value for this record was read into a local before the cursor moves on, so
                // advancing the cursor does not change the record just added.
                list.add(new UsageRecord(id, rawData, cardId, terminalCode, processCode, year, month, date, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, balance, cost, charge, number, memo));
            }
            return list;
        } finally {
            // The cursor is closed before the session is released.
            cursor.close();
            readSession.release();
        }
    }

    /**
     * Reached only for kind 7; it has the same mapping and cleanup as queryKind4Records.
     */
    private ArrayList queryKind7Records() {
        // Kind 7 is the last list kind before 8, and this method still returns every row, not just
        // the first.
        ReadSession readSession = this.query;
        Cursor cursor = CursorFactory.query(this.recordContext.db, readSession, false);
        try {
            int idIndex = CursorColumns.columnIndex(cursor, "id");
            int rawDataIndex = CursorColumns.columnIndex(cursor, "rawData");
            int cardIdIndex = CursorColumns.columnIndex(cursor, "cardId");
            int terminalCodeIndex = CursorColumns.columnIndex(cursor, "terminalCode");
            int processCodeIndex = CursorColumns.columnIndex(cursor, "processCode");
            int yearIndex = CursorColumns.columnIndex(cursor, "year");
            int monthIndex = CursorColumns.columnIndex(cursor, "month");
            int dateIndex = CursorColumns.columnIndex(cursor, "date");
            int hourIndex = CursorColumns.columnIndex(cursor, "hour");
            int minuteIndex = CursorColumns.columnIndex(cursor, "minute");
            int entryRegionIndex = CursorColumns.columnIndex(cursor, "entryRegion");
            int entryLineIndex = CursorColumns.columnIndex(cursor, "entryLine");
            int entryStationIndex = CursorColumns.columnIndex(cursor, "entryStation");
            int exitRegionIndex = CursorColumns.columnIndex(cursor, "exitRegion");
            int exitLineIndex = CursorColumns.columnIndex(cursor, "exitLine");
            int exitStationIndex = CursorColumns.columnIndex(cursor, "exitStation");
            int balanceIndex = CursorColumns.columnIndex(cursor, "balance");
            int costIndex = CursorColumns.columnIndex(cursor, "cost");
            int chargeIndex = CursorColumns.columnIndex(cursor, "charge");
            int numberIndex = CursorColumns.columnIndex(cursor, "number");
            int memoIndex = CursorColumns.columnIndex(cursor, "memo");
            ArrayList list = new ArrayList(cursor.getCount());
            // No rows means the loop body never runs, and the method returns an empty list.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                byte[] rawData = cursor.isNull(rawDataIndex) ? null : cursor.getBlob(rawDataIndex);
                long cardId = cursor.getLong(cardIdIndex);
                int terminalCode = cursor.getInt(terminalCodeIndex);
                int processCode = cursor.getInt(processCodeIndex);
                int year = cursor.getInt(yearIndex);
                int month = cursor.getInt(monthIndex);
                int date = cursor.getInt(dateIndex);
                // Null checks apply to the time and station fields but not to year, month or date,
                // which this mapping requires.
                Integer hour = cursor.isNull(hourIndex) ? null : Integer.valueOf(cursor.getInt(hourIndex));
                Integer minute = cursor.isNull(minuteIndex) ? null : Integer.valueOf(cursor.getInt(minuteIndex));
                Integer entryRegion = cursor.isNull(entryRegionIndex) ? null : Integer.valueOf(cursor.getInt(entryRegionIndex));
                Integer entryLine = cursor.isNull(entryLineIndex) ? null : Integer.valueOf(cursor.getInt(entryLineIndex));
                Integer entryStation = cursor.isNull(entryStationIndex) ? null : Integer.valueOf(cursor.getInt(entryStationIndex));
                Integer exitRegion = cursor.isNull(exitRegionIndex) ? null : Integer.valueOf(cursor.getInt(exitRegionIndex));
                Integer exitLine = cursor.isNull(exitLineIndex) ? null : Integer.valueOf(cursor.getInt(exitLineIndex));
                Integer exitStation = cursor.isNull(exitStationIndex) ? null : Integer.valueOf(cursor.getInt(exitStationIndex));
                // cost and charge are kept apart; this mapping does not net one against the other.
                int balance = cursor.getInt(balanceIndex);
                int cost = cursor.getInt(costIndex);
                int charge = cursor.getInt(chargeIndex);
                int number = cursor.getInt(numberIndex);
                String memo = cursor.isNull(memoIndex) ? null : cursor.getString(memoIndex);
                // A mapping failure on one row, such as a value getBlob cannot read, ends the
                // whole method through the finally block.
                list.add(new UsageRecord(id, rawData, cardId, terminalCode, processCode, year, month, date, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, balance, cost, charge, number, memo));
            }
            return list;
        } finally {
            // The session is released on every path out of the try block.
            cursor.close();
            readSession.release();
        }
    }

    /**
     * Reached only for kind 9, because kind 8 is handled as a single record in call(). It has the
     * same mapping as queryKind4Records.
     */
    private ArrayList queryKind9Records() {
        ReadSession readSession = this.query;
        // A statement with limit 1 would give a list of at most one element here; the row count
        // comes from the statement, not from this loop.
        Cursor cursor = CursorFactory.query(this.recordContext.db, readSession, false);
        try {
            int idIndex = CursorColumns.columnIndex(cursor, "id");
            int rawDataIndex = CursorColumns.columnIndex(cursor, "rawData");
            int cardIdIndex = CursorColumns.columnIndex(cursor, "cardId");
            int terminalCodeIndex = CursorColumns.columnIndex(cursor, "terminalCode");
            int processCodeIndex = CursorColumns.columnIndex(cursor, "processCode");
            int yearIndex = CursorColumns.columnIndex(cursor, "year");
            int monthIndex = CursorColumns.columnIndex(cursor, "month");
            int dateIndex = CursorColumns.columnIndex(cursor, "date");
            int hourIndex = CursorColumns.columnIndex(cursor, "hour");
            int minuteIndex = CursorColumns.columnIndex(cursor, "minute");
            int entryRegionIndex = CursorColumns.columnIndex(cursor, "entryRegion");
            int entryLineIndex = CursorColumns.columnIndex(cursor, "entryLine");
            int entryStationIndex = CursorColumns.columnIndex(cursor, "entryStation");
            int exitRegionIndex = CursorColumns.columnIndex(cursor, "exitRegion");
            int exitLineIndex = CursorColumns.columnIndex(cursor, "exitLine");
            int exitStationIndex = CursorColumns.columnIndex(cursor, "exitStation");
            int balanceIndex = CursorColumns.columnIndex(cursor, "balance");
            int costIndex = CursorColumns.columnIndex(cursor, "cost");
            int chargeIndex = CursorColumns.columnIndex(cursor, "charge");
            int numberIndex = CursorColumns.columnIndex(cursor, "number");
            int memoIndex = CursorColumns.columnIndex(cursor, "memo");
            ArrayList list = new ArrayList(cursor.getCount());
            // Every row is mapped; nothing limits the list to the first row, unlike the kind 8
            // branch.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                byte[] rawData = cursor.isNull(rawDataIndex) ? null : cursor.getBlob(rawDataIndex);
                // cardId is read for every row, so one result can hold records of several cards
                // when the statement does not filter by card.
                long cardId = cursor.getLong(cardIdIndex);
                int terminalCode = cursor.getInt(terminalCodeIndex);
                int processCode = cursor.getInt(processCodeIndex);
                int year = cursor.getInt(yearIndex);
                int month = cursor.getInt(monthIndex);
                int date = cursor.getInt(dateIndex);
                Integer hour = cursor.isNull(hourIndex) ? null : Integer.valueOf(cursor.getInt(hourIndex));
                Integer minute = cursor.isNull(minuteIndex) ? null : Integer.valueOf(cursor.getInt(minuteIndex));
                // Each of the six station fields is checked on its own, so any subset of them may
                // be null in one record.
                Integer entryRegion = cursor.isNull(entryRegionIndex) ? null : Integer.valueOf(cursor.getInt(entryRegionIndex));
                Integer entryLine = cursor.isNull(entryLineIndex) ? null : Integer.valueOf(cursor.getInt(entryLineIndex));
                Integer entryStation = cursor.isNull(entryStationIndex) ? null : Integer.valueOf(cursor.getInt(entryStationIndex));
                Integer exitRegion = cursor.isNull(exitRegionIndex) ? null : Integer.valueOf(cursor.getInt(exitRegionIndex));
                Integer exitLine = cursor.isNull(exitLineIndex) ? null : Integer.valueOf(cursor.getInt(exitLineIndex));
                Integer exitStation = cursor.isNull(exitStationIndex) ? null : Integer.valueOf(cursor.getInt(exitStationIndex));
                int balance = cursor.getInt(balanceIndex);
                int cost = cursor.getInt(costIndex);
                int charge = cursor.getInt(chargeIndex);
                int number = cursor.getInt(numberIndex);
                String memo = cursor.isNull(memoIndex) ? null : cursor.getString(memoIndex);
                // Records are appended in the order the statement returns them, so any ordering
                // has to come from the statement itself.
                list.add(new UsageRecord(id, rawData, cardId, terminalCode, processCode, year, month, date, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, balance, cost, charge, number, memo));
            }
            return list;
        } finally {
            // The cursor is closed before the session is released.
            cursor.close();
            readSession.release();
        }
    }

    /**
     * Reached only for kind 10; it has the same mapping and cleanup as queryKind4Records.
     */
    private ArrayList queryKind10Records() {
        // This class binds no parameters, so any the statement needs must already be bound on the
        // session when this method runs.
        ReadSession readSession = this.query;
        Cursor cursor = CursorFactory.query(this.recordContext.db, readSession, false);
        try {
            int idIndex = CursorColumns.columnIndex(cursor, "id");
            int rawDataIndex = CursorColumns.columnIndex(cursor, "rawData");
            int cardIdIndex = CursorColumns.columnIndex(cursor, "cardId");
            int terminalCodeIndex = CursorColumns.columnIndex(cursor, "terminalCode");
            int processCodeIndex = CursorColumns.columnIndex(cursor, "processCode");
            int yearIndex = CursorColumns.columnIndex(cursor, "year");
            int monthIndex = CursorColumns.columnIndex(cursor, "month");
            int dateIndex = CursorColumns.columnIndex(cursor, "date");
            int hourIndex = CursorColumns.columnIndex(cursor, "hour");
            int minuteIndex = CursorColumns.columnIndex(cursor, "minute");
            int entryRegionIndex = CursorColumns.columnIndex(cursor, "entryRegion");
            int entryLineIndex = CursorColumns.columnIndex(cursor, "entryLine");
            int entryStationIndex = CursorColumns.columnIndex(cursor, "entryStation");
            int exitRegionIndex = CursorColumns.columnIndex(cursor, "exitRegion");
            int exitLineIndex = CursorColumns.columnIndex(cursor, "exitLine");
            int exitStationIndex = CursorColumns.columnIndex(cursor, "exitStation");
            int balanceIndex = CursorColumns.columnIndex(cursor, "balance");
            int costIndex = CursorColumns.columnIndex(cursor, "cost");
            int chargeIndex = CursorColumns.columnIndex(cursor, "charge");
            int numberIndex = CursorColumns.columnIndex(cursor, "number");
            int memoIndex = CursorColumns.columnIndex(cursor, "memo");
            // A result of 2 rows makes a list of capacity 2, and the list holds 2 records when the
            // loop ends.
            ArrayList list = new ArrayList(cursor.getCount());
            // Each row becomes one UsageRecord, in cursor order.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                byte[] rawData = cursor.isNull(rawDataIndex) ? null : cursor.getBlob(rawDataIndex);
                long cardId = cursor.getLong(cardIdIndex);
                int terminalCode = cursor.getInt(terminalCodeIndex);
                int processCode = cursor.getInt(processCodeIndex);
                int year = cursor.getInt(yearIndex);
                int month = cursor.getInt(monthIndex);
                int date = cursor.getInt(dateIndex);
                Integer hour = cursor.isNull(hourIndex) ? null : Integer.valueOf(cursor.getInt(hourIndex));
                Integer minute = cursor.isNull(minuteIndex) ? null : Integer.valueOf(cursor.getInt(minuteIndex));
                Integer entryRegion = cursor.isNull(entryRegionIndex) ? null : Integer.valueOf(cursor.getInt(entryRegionIndex));
                Integer entryLine = cursor.isNull(entryLineIndex) ? null : Integer.valueOf(cursor.getInt(entryLineIndex));
                Integer entryStation = cursor.isNull(entryStationIndex) ? null : Integer.valueOf(cursor.getInt(entryStationIndex));
                Integer exitRegion = cursor.isNull(exitRegionIndex) ? null : Integer.valueOf(cursor.getInt(exitRegionIndex));
                Integer exitLine = cursor.isNull(exitLineIndex) ? null : Integer.valueOf(cursor.getInt(exitLineIndex));
                Integer exitStation = cursor.isNull(exitStationIndex) ? null : Integer.valueOf(cursor.getInt(exitStationIndex));
                // balance, cost and charge are taken as stored, including zero and negative
                // values.
                int balance = cursor.getInt(balanceIndex);
                int cost = cursor.getInt(costIndex);
                int charge = cursor.getInt(chargeIndex);
                int number = cursor.getInt(numberIndex);
                String memo = cursor.isNull(memoIndex) ? null : cursor.getString(memoIndex);
                // Each add stores a newly built UsageRecord, so the list never holds null
                // elements.
                list.add(new UsageRecord(id, rawData, cardId, terminalCode, processCode, year, month, date, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, balance, cost, charge, number, memo));
            }
            return list;
        } finally {
            // The session is released on return and on exception.
            cursor.close();
            readSession.release();
        }
    }

    /**
     * Reached only for kind 11; it has the same mapping and cleanup as queryKind4Records.
     */
    private ArrayList queryKind11Records() {
        // Kind 11 has no behaviour of its own, so any change to the column set made in
        // queryKind4Records must be copied here too.
        ReadSession readSession = this.query;
        Cursor cursor = CursorFactory.query(this.recordContext.db, readSession, false);
        try {
            int idIndex = CursorColumns.columnIndex(cursor, "id");
            int rawDataIndex = CursorColumns.columnIndex(cursor, "rawData");
            int cardIdIndex = CursorColumns.columnIndex(cursor, "cardId");
            int terminalCodeIndex = CursorColumns.columnIndex(cursor, "terminalCode");
            int processCodeIndex = CursorColumns.columnIndex(cursor, "processCode");
            int yearIndex = CursorColumns.columnIndex(cursor, "year");
            int monthIndex = CursorColumns.columnIndex(cursor, "month");
            int dateIndex = CursorColumns.columnIndex(cursor, "date");
            int hourIndex = CursorColumns.columnIndex(cursor, "hour");
            int minuteIndex = CursorColumns.columnIndex(cursor, "minute");
            int entryRegionIndex = CursorColumns.columnIndex(cursor, "entryRegion");
            int entryLineIndex = CursorColumns.columnIndex(cursor, "entryLine");
            int entryStationIndex = CursorColumns.columnIndex(cursor, "entryStation");
            int exitRegionIndex = CursorColumns.columnIndex(cursor, "exitRegion");
            int exitLineIndex = CursorColumns.columnIndex(cursor, "exitLine");
            int exitStationIndex = CursorColumns.columnIndex(cursor, "exitStation");
            int balanceIndex = CursorColumns.columnIndex(cursor, "balance");
            int costIndex = CursorColumns.columnIndex(cursor, "cost");
            int chargeIndex = CursorColumns.columnIndex(cursor, "charge");
            int numberIndex = CursorColumns.columnIndex(cursor, "number");
            int memoIndex = CursorColumns.columnIndex(cursor, "memo");
            ArrayList list = new ArrayList(cursor.getCount());
            // All rows are collected, and an empty result gives an empty list.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                // Any non-NULL rawData, including a zero-length blob, is read as an array; only
                // NULL yields null.
                byte[] rawData = cursor.isNull(rawDataIndex) ? null : cursor.getBlob(rawDataIndex);
                long cardId = cursor.getLong(cardIdIndex);
                int terminalCode = cursor.getInt(terminalCodeIndex);
                int processCode = cursor.getInt(processCodeIndex);
                int year = cursor.getInt(yearIndex);
                int month = cursor.getInt(monthIndex);
                int date = cursor.getInt(dateIndex);
                Integer hour = cursor.isNull(hourIndex) ? null : Integer.valueOf(cursor.getInt(hourIndex));
                Integer minute = cursor.isNull(minuteIndex) ? null : Integer.valueOf(cursor.getInt(minuteIndex));
                Integer entryRegion = cursor.isNull(entryRegionIndex) ? null : Integer.valueOf(cursor.getInt(entryRegionIndex));
                Integer entryLine = cursor.isNull(entryLineIndex) ? null : Integer.valueOf(cursor.getInt(entryLineIndex));
                Integer entryStation = cursor.isNull(entryStationIndex) ? null : Integer.valueOf(cursor.getInt(entryStationIndex));
                Integer exitRegion = cursor.isNull(exitRegionIndex) ? null : Integer.valueOf(cursor.getInt(exitRegionIndex));
                Integer exitLine = cursor.isNull(exitLineIndex) ? null : Integer.valueOf(cursor.getInt(exitLineIndex));
                Integer exitStation = cursor.isNull(exitStationIndex) ? null : Integer.valueOf(cursor.getInt(exitStationIndex));
                int balance = cursor.getInt(balanceIndex);
                int cost = cursor.getInt(costIndex);
                int charge = cursor.getInt(chargeIndex);
                int number = cursor.getInt(numberIndex);
                // memo keeps whatever text is stored; this method neither trims nor checks it.
                String memo = cursor.isNull(memoIndex) ? null : cursor.getString(memoIndex);
                // Two rows that differ only in memo still produce two separate records.
                list.add(new UsageRecord(id, rawData, cardId, terminalCode, processCode, year, month, date, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, balance, cost, charge, number, memo));
            }
            return list;
        } finally {
            // The cursor is closed before the session is released.
            cursor.close();
            readSession.release();
        }
    }

    /**
     * Reached only for kind 12; it has the same mapping and cleanup as queryKind4Records.
     */
    private ArrayList queryKind12Records() {
        ReadSession readSession = this.query;
        // The cursor belongs to this method alone. It is closed here and never returned or stored.
        Cursor cursor = CursorFactory.query(this.recordContext.db, readSession, false);
        try {
            int idIndex = CursorColumns.columnIndex(cursor, "id");
            int rawDataIndex = CursorColumns.columnIndex(cursor, "rawData");
            int cardIdIndex = CursorColumns.columnIndex(cursor, "cardId");
            int terminalCodeIndex = CursorColumns.columnIndex(cursor, "terminalCode");
            int processCodeIndex = CursorColumns.columnIndex(cursor, "processCode");
            int yearIndex = CursorColumns.columnIndex(cursor, "year");
            int monthIndex = CursorColumns.columnIndex(cursor, "month");
            int dateIndex = CursorColumns.columnIndex(cursor, "date");
            int hourIndex = CursorColumns.columnIndex(cursor, "hour");
            int minuteIndex = CursorColumns.columnIndex(cursor, "minute");
            int entryRegionIndex = CursorColumns.columnIndex(cursor, "entryRegion");
            int entryLineIndex = CursorColumns.columnIndex(cursor, "entryLine");
            int entryStationIndex = CursorColumns.columnIndex(cursor, "entryStation");
            int exitRegionIndex = CursorColumns.columnIndex(cursor, "exitRegion");
            int exitLineIndex = CursorColumns.columnIndex(cursor, "exitLine");
            int exitStationIndex = CursorColumns.columnIndex(cursor, "exitStation");
            int balanceIndex = CursorColumns.columnIndex(cursor, "balance");
            int costIndex = CursorColumns.columnIndex(cursor, "cost");
            int chargeIndex = CursorColumns.columnIndex(cursor, "charge");
            int numberIndex = CursorColumns.columnIndex(cursor, "number");
            int memoIndex = CursorColumns.columnIndex(cursor, "memo");
            ArrayList list = new ArrayList(cursor.getCount());
            // One UsageRecord is created per row, in cursor order.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                byte[] rawData = cursor.isNull(rawDataIndex) ? null : cursor.getBlob(rawDataIndex);
                // cardId uses getLong like id, so card ids wider than an int keep their value.
                long cardId = cursor.getLong(cardIdIndex);
                int terminalCode = cursor.getInt(terminalCodeIndex);
                int processCode = cursor.getInt(processCodeIndex);
                int year = cursor.getInt(yearIndex);
                int month = cursor.getInt(monthIndex);
                int date = cursor.getInt(dateIndex);
                Integer hour = cursor.isNull(hourIndex) ? null : Integer.valueOf(cursor.getInt(hourIndex));
                Integer minute = cursor.isNull(minuteIndex) ? null : Integer.valueOf(cursor.getInt(minuteIndex));
                Integer entryRegion = cursor.isNull(entryRegionIndex) ? null : Integer.valueOf(cursor.getInt(entryRegionIndex));
                Integer entryLine = cursor.isNull(entryLineIndex) ? null : Integer.valueOf(cursor.getInt(entryLineIndex));
                Integer entryStation = cursor.isNull(entryStationIndex) ? null : Integer.valueOf(cursor.getInt(entryStationIndex));
                Integer exitRegion = cursor.isNull(exitRegionIndex) ? null : Integer.valueOf(cursor.getInt(exitRegionIndex));
                Integer exitLine = cursor.isNull(exitLineIndex) ? null : Integer.valueOf(cursor.getInt(exitLineIndex));
                Integer exitStation = cursor.isNull(exitStationIndex) ? null : Integer.valueOf(cursor.getInt(exitStationIndex));
                // balance comes from each row separately, so the last record's balance is simply
                // the last row's value.
                int balance = cursor.getInt(balanceIndex);
                int cost = cursor.getInt(costIndex);
                int charge = cursor.getInt(chargeIndex);
                int number = cursor.getInt(numberIndex);
                String memo = cursor.isNull(memoIndex) ? null : cursor.getString(memoIndex);
                // With no rows this line never runs, and the method returns the empty list created
                // above.
                list.add(new UsageRecord(id, rawData, cardId, terminalCode, processCode, year, month, date, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, balance, cost, charge, number, memo));
            }
            return list;
        } finally {
            // The session is released on every path out of the try block.
            cursor.close();
            readSession.release();
        }
    }

    /**
     * Reached only for kind 14, because kind 13 is handled as a DbInfo in call(). It has the same
     * mapping as queryKind4Records.
     */
    private ArrayList queryKind14Records() {
        // Kind 14 reads from this.query like the others and maps only to UsageRecord, whatever
        // table the statement reads.
        ReadSession readSession = this.query;
        Cursor cursor = CursorFactory.query(this.recordContext.db, readSession, false);
        try {
            int idIndex = CursorColumns.columnIndex(cursor, "id");
            int rawDataIndex = CursorColumns.columnIndex(cursor, "rawData");
            int cardIdIndex = CursorColumns.columnIndex(cursor, "cardId");
            int terminalCodeIndex = CursorColumns.columnIndex(cursor, "terminalCode");
            int processCodeIndex = CursorColumns.columnIndex(cursor, "processCode");
            int yearIndex = CursorColumns.columnIndex(cursor, "year");
            int monthIndex = CursorColumns.columnIndex(cursor, "month");
            int dateIndex = CursorColumns.columnIndex(cursor, "date");
            int hourIndex = CursorColumns.columnIndex(cursor, "hour");
            int minuteIndex = CursorColumns.columnIndex(cursor, "minute");
            int entryRegionIndex = CursorColumns.columnIndex(cursor, "entryRegion");
            int entryLineIndex = CursorColumns.columnIndex(cursor, "entryLine");
            int entryStationIndex = CursorColumns.columnIndex(cursor, "entryStation");
            int exitRegionIndex = CursorColumns.columnIndex(cursor, "exitRegion");
            int exitLineIndex = CursorColumns.columnIndex(cursor, "exitLine");
            int exitStationIndex = CursorColumns.columnIndex(cursor, "exitStation");
            int balanceIndex = CursorColumns.columnIndex(cursor, "balance");
            int costIndex = CursorColumns.columnIndex(cursor, "cost");
            int chargeIndex = CursorColumns.columnIndex(cursor, "charge");
            int numberIndex = CursorColumns.columnIndex(cursor, "number");
            int memoIndex = CursorColumns.columnIndex(cursor, "memo");
            // Capacity equals the row count at query time, so it is 0 for an empty result.
            ArrayList list = new ArrayList(cursor.getCount());
            // All rows are mapped, and no row produces null.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                byte[] rawData = cursor.isNull(rawDataIndex) ? null : cursor.getBlob(rawDataIndex);
                long cardId = cursor.getLong(cardIdIndex);
                int terminalCode = cursor.getInt(terminalCodeIndex);
                int processCode = cursor.getInt(processCodeIndex);
                int year = cursor.getInt(yearIndex);
                int month = cursor.getInt(monthIndex);
                int date = cursor.getInt(dateIndex);
                // A NULL hour or minute leaves only that field null in the record; the other time
                // fields are unaffected.
                Integer hour = cursor.isNull(hourIndex) ? null : Integer.valueOf(cursor.getInt(hourIndex));
                Integer minute = cursor.isNull(minuteIndex) ? null : Integer.valueOf(cursor.getInt(minuteIndex));
                Integer entryRegion = cursor.isNull(entryRegionIndex) ? null : Integer.valueOf(cursor.getInt(entryRegionIndex));
                Integer entryLine = cursor.isNull(entryLineIndex) ? null : Integer.valueOf(cursor.getInt(entryLineIndex));
                Integer entryStation = cursor.isNull(entryStationIndex) ? null : Integer.valueOf(cursor.getInt(entryStationIndex));
                Integer exitRegion = cursor.isNull(exitRegionIndex) ? null : Integer.valueOf(cursor.getInt(exitRegionIndex));
                Integer exitLine = cursor.isNull(exitLineIndex) ? null : Integer.valueOf(cursor.getInt(exitLineIndex));
                Integer exitStation = cursor.isNull(exitStationIndex) ? null : Integer.valueOf(cursor.getInt(exitStationIndex));
                int balance = cursor.getInt(balanceIndex);
                int cost = cursor.getInt(costIndex);
                int charge = cursor.getInt(chargeIndex);
                int number = cursor.getInt(numberIndex);
                String memo = cursor.isNull(memoIndex) ? null : cursor.getString(memoIndex);
                // A record is built only after all twenty-one values of the row have been read, so
                // no partial record is ever added.
                list.add(new UsageRecord(id, rawData, cardId, terminalCode, processCode, year, month, date, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, balance, cost, charge, number, memo));
            }
            return list;
        } finally {
            // The cursor is closed before the session is released.
            cursor.close();
            readSession.release();
        }
    }

    /**
     * Reached only for kind 15; it has the same mapping and cleanup as queryKind4Records.
     */
    private ArrayList queryKind15Records() {
        ReadSession readSession = this.query;
        Cursor cursor = CursorFactory.query(this.recordContext.db, readSession, false);
        try {
            int idIndex = CursorColumns.columnIndex(cursor, "id");
            int rawDataIndex = CursorColumns.columnIndex(cursor, "rawData");
            int cardIdIndex = CursorColumns.columnIndex(cursor, "cardId");
            int terminalCodeIndex = CursorColumns.columnIndex(cursor, "terminalCode");
            int processCodeIndex = CursorColumns.columnIndex(cursor, "processCode");
            int yearIndex = CursorColumns.columnIndex(cursor, "year");
            int monthIndex = CursorColumns.columnIndex(cursor, "month");
            int dateIndex = CursorColumns.columnIndex(cursor, "date");
            int hourIndex = CursorColumns.columnIndex(cursor, "hour");
            int minuteIndex = CursorColumns.columnIndex(cursor, "minute");
            int entryRegionIndex = CursorColumns.columnIndex(cursor, "entryRegion");
            int entryLineIndex = CursorColumns.columnIndex(cursor, "entryLine");
            int entryStationIndex = CursorColumns.columnIndex(cursor, "entryStation");
            int exitRegionIndex = CursorColumns.columnIndex(cursor, "exitRegion");
            int exitLineIndex = CursorColumns.columnIndex(cursor, "exitLine");
            int exitStationIndex = CursorColumns.columnIndex(cursor, "exitStation");
            int balanceIndex = CursorColumns.columnIndex(cursor, "balance");
            int costIndex = CursorColumns.columnIndex(cursor, "cost");
            int chargeIndex = CursorColumns.columnIndex(cursor, "charge");
            int numberIndex = CursorColumns.columnIndex(cursor, "number");
            int memoIndex = CursorColumns.columnIndex(cursor, "memo");
            // Sizing matches the rows counted, so a result of 250 rows needs no reallocation
            // during the loop.
            ArrayList list = new ArrayList(cursor.getCount());
            // Each row becomes one UsageRecord, and an empty result gives an empty list.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                byte[] rawData = cursor.isNull(rawDataIndex) ? null : cursor.getBlob(rawDataIndex);
                long cardId = cursor.getLong(cardIdIndex);
                int terminalCode = cursor.getInt(terminalCodeIndex);
                int processCode = cursor.getInt(processCodeIndex);
                int year = cursor.getInt(yearIndex);
                int month = cursor.getInt(monthIndex);
                int date = cursor.getInt(dateIndex);
                // hour is boxed only when present. Integer.valueOf returns a shared instance for
                // values from -128 to 127, which covers every hour from 0 to 23.
                Integer hour = cursor.isNull(hourIndex) ? null : Integer.valueOf(cursor.getInt(hourIndex));
                Integer minute = cursor.isNull(minuteIndex) ? null : Integer.valueOf(cursor.getInt(minuteIndex));
                Integer entryRegion = cursor.isNull(entryRegionIndex) ? null : Integer.valueOf(cursor.getInt(entryRegionIndex));
                Integer entryLine = cursor.isNull(entryLineIndex) ? null : Integer.valueOf(cursor.getInt(entryLineIndex));
                Integer entryStation = cursor.isNull(entryStationIndex) ? null : Integer.valueOf(cursor.getInt(entryStationIndex));
                Integer exitRegion = cursor.isNull(exitRegionIndex) ? null : Integer.valueOf(cursor.getInt(exitRegionIndex));
                Integer exitLine = cursor.isNull(exitLineIndex) ? null : Integer.valueOf(cursor.getInt(exitLineIndex));
                Integer exitStation = cursor.isNull(exitStationIndex) ? null : Integer.valueOf(cursor.getInt(exitStationIndex));
                // balance, cost and charge are read as stored; this method does no arithmetic on
                // them.
                int balance = cursor.getInt(balanceIndex);
                int cost = cursor.getInt(costIndex);
                int charge = cursor.getInt(chargeIndex);
                int number = cursor.getInt(numberIndex);
                String memo = cursor.isNull(memoIndex) ? null : cursor.getString(memoIndex);
                // Records appear in the list in the order the cursor returned their rows.
                list.add(new UsageRecord(id, rawData, cardId, terminalCode, processCode, year, month, date, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, balance, cost, charge, number, memo));
            }
            return list;
        } finally {
            // The session is released on return and on exception.
            cursor.close();
            readSession.release();
        }
    }

    /**
     * Reached only for kind 16, the highest kind with its own case. Higher kinds fall to the
     * default branch of loadRecords instead.
     */
    private ArrayList queryKind16Records() {
        // The highest delegated kind uses the same session field; no kind above 16 reaches a
        // private method.
        ReadSession readSession = this.query;
        Cursor cursor = CursorFactory.query(this.recordContext.db, readSession, false);
        try {
            int idIndex = CursorColumns.columnIndex(cursor, "id");
            int rawDataIndex = CursorColumns.columnIndex(cursor, "rawData");
            int cardIdIndex = CursorColumns.columnIndex(cursor, "cardId");
            int terminalCodeIndex = CursorColumns.columnIndex(cursor, "terminalCode");
            int processCodeIndex = CursorColumns.columnIndex(cursor, "processCode");
            int yearIndex = CursorColumns.columnIndex(cursor, "year");
            int monthIndex = CursorColumns.columnIndex(cursor, "month");
            int dateIndex = CursorColumns.columnIndex(cursor, "date");
            int hourIndex = CursorColumns.columnIndex(cursor, "hour");
            int minuteIndex = CursorColumns.columnIndex(cursor, "minute");
            int entryRegionIndex = CursorColumns.columnIndex(cursor, "entryRegion");
            int entryLineIndex = CursorColumns.columnIndex(cursor, "entryLine");
            int entryStationIndex = CursorColumns.columnIndex(cursor, "entryStation");
            int exitRegionIndex = CursorColumns.columnIndex(cursor, "exitRegion");
            int exitLineIndex = CursorColumns.columnIndex(cursor, "exitLine");
            int exitStationIndex = CursorColumns.columnIndex(cursor, "exitStation");
            int balanceIndex = CursorColumns.columnIndex(cursor, "balance");
            int costIndex = CursorColumns.columnIndex(cursor, "cost");
            int chargeIndex = CursorColumns.columnIndex(cursor, "charge");
            int numberIndex = CursorColumns.columnIndex(cursor, "number");
            int memoIndex = CursorColumns.columnIndex(cursor, "memo");
            ArrayList list = new ArrayList(cursor.getCount());
            // Every row is mapped in cursor order.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                byte[] rawData = cursor.isNull(rawDataIndex) ? null : cursor.getBlob(rawDataIndex);
                // cardId is read for each row; nothing here groups the records by card.
                long cardId = cursor.getLong(cardIdIndex);
                int terminalCode = cursor.getInt(terminalCodeIndex);
                int processCode = cursor.getInt(processCodeIndex);
                int year = cursor.getInt(yearIndex);
                int month = cursor.getInt(monthIndex);
                int date = cursor.getInt(dateIndex);
                // Reading the time fields through isNull keeps NULL as null, matching every other
                // usage-record branch.
                Integer hour = cursor.isNull(hourIndex) ? null : Integer.valueOf(cursor.getInt(hourIndex));
                Integer minute = cursor.isNull(minuteIndex) ? null : Integer.valueOf(cursor.getInt(minuteIndex));
                Integer entryRegion = cursor.isNull(entryRegionIndex) ? null : Integer.valueOf(cursor.getInt(entryRegionIndex));
                Integer entryLine = cursor.isNull(entryLineIndex) ? null : Integer.valueOf(cursor.getInt(entryLineIndex));
                Integer entryStation = cursor.isNull(entryStationIndex) ? null : Integer.valueOf(cursor.getInt(entryStationIndex));
                Integer exitRegion = cursor.isNull(exitRegionIndex) ? null : Integer.valueOf(cursor.getInt(exitRegionIndex));
                Integer exitLine = cursor.isNull(exitLineIndex) ? null : Integer.valueOf(cursor.getInt(exitLineIndex));
                Integer exitStation = cursor.isNull(exitStationIndex) ? null : Integer.valueOf(cursor.getInt(exitStationIndex));
                int balance = cursor.getInt(balanceIndex);
                int cost = cursor.getInt(costIndex);
                int charge = cursor.getInt(chargeIndex);
                int number = cursor.getInt(numberIndex);
                String memo = cursor.isNull(memoIndex) ? null : cursor.getString(memoIndex);
                // A failing row stops the loop, and finally still closes the cursor and releases
                // the session before the exception reaches the caller.
                list.add(new UsageRecord(id, rawData, cardId, terminalCode, processCode, year, month, date, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, balance, cost, charge, number, memo));
            }
            // The list goes back through loadRecords and call() unchanged.
            return list;
        } finally {
            // The cursor is closed before the session is released, on every path.
            cursor.close();
            readSession.release();
        }
    }

}
