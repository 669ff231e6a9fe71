/*
 * Turns the rows of a Room query into an ArrayList of entities, the mapping picked by kind: kind 0
 * yields CardWithPoints, each Card paired with its Point list, and every other kind yields
 * UsageRecord rows. For kind 0 the cursor is read twice, first for card ids and then for cards,
 * with owner's loadPoints filling the point lists in between, so owner must then be an
 * AdAndMenuHelper whose target is the RoomDatabase. query, database and tableNames go to s1.c_2
 * unchanged.
 */
package app.backup;

import android.database.Cursor;

import java.util.ArrayList;

import net.drarera.cardadmin.model.use_history.Card;
import net.drarera.cardadmin.model.use_history.UsageRecord;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;

import database.ReadSession;

public final class RecordCursorMapper extends s1.c_2 {

    public final int kind;

    public final Object owner;

    public RecordCursorMapper(Object owner, ReadSession query, RoomDatabase database, String[] tableNames, int kind) {
        super(query, database, tableNames);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final ArrayList b(Cursor cursor) {
        switch (this.kind) {
            case 0: {
                // Columns are found by name, so their order in the query does not matter, but a
                // missing column makes getColumnIndexOrThrow throw IllegalArgumentException before
                // any row is read.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int idmIndex = CursorUtil.getColumnIndexOrThrow(cursor, "IDm");
                int cardTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int iconTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iconType");
                int balanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
                int yearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "year");
                int monthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "month");
                int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                int displayOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayOrder");
                // Maps card id to that card's Point list; rows with ids 4 and 9 give keys 4 and 9,
                // each with an empty ArrayList, until loadPoints adds the points whose cardId is 4
                // or 9.
                o.d_2 pointsByCard = new o.d_2();
                // First pass: collect the card ids so their points can be loaded together
                while (cursor.moveToNext()) {
                    long cardId = cursor.getLong(idIndex);
                    // A repeated id keeps its first list, so every row of one card shares a single
                    // list.
                    if (!pointsByCard.containsKey(cardId)) {
                        pointsByCard.g(cardId, new ArrayList());
                    }
                }
                // Rewinds to before the first row so the second loop sees every row again; without
                // it the cursor would stay past the last row and the result would be empty.
                cursor.moveToPosition(-1);
                ((AdAndMenuHelper) this.owner).loadPoints(pointsByCard);
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idIndex);
                    String idm = cursor.isNull(idmIndex) ? null : cursor.getString(idmIndex);
                    int cardType = cursor.getInt(cardTypeIndex);
                    String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    // The first pass put a list under every id, so each card gets a list, empty
                    // when it has no points, never null.
                    arrayList.add(new CardWithPoints(new Card(id, idm, cardType, name, cursor.getInt(iconTypeIndex), cursor.getInt(balanceIndex), cursor.getInt(yearIndex), cursor.getInt(monthIndex), cursor.getInt(dateIndex), cursor.getInt(displayOrderIndex)), (ArrayList) pointsByCard.e(cursor.getLong(idIndex), null)));
                }
                return arrayList;
            }
            default: {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int rawDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawData");
                int cardIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardId");
                int terminalCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "terminalCode");
                int processCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "processCode");
                int yearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "year");
                int monthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "month");
                int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                int hourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hour");
                int minuteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minute");
                int entryRegionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entryRegion");
                int entryLineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entryLine");
                int entryStationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entryStation");
                int exitRegionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exitRegion");
                int exitLineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exitLine");
                int exitStationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exitStation");
                int balanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
                int costIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cost");
                int chargeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "charge");
                int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                int memoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memo");
                ArrayList usageRecords = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idIndex);
                    // Nullable columns are tested with isNull first: rawData, hour, minute, the
                    // entry and exit columns and memo come back as null, while the int columns are
                    // read with getInt directly.
                    byte[] blob = cursor.isNull(rawDataIndex) ? null : cursor.getBlob(rawDataIndex);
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
                    usageRecords.add(new UsageRecord(id, blob, cardId, terminalCode, processCode, year, month, date, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, balance, cost, charge, number, memo));
                }
                return usageRecords;
            }
        }
    }
}
