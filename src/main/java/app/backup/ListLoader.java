/*
 * Runs one prepared read against the database held by a BackupHelper_Impl and maps every row of
 * the result into a list whose element type is chosen by the kind number: Card for 0, BackupUsage
 * for 1, Point for 2, and DbInfo for any other value. call() always delegates to loadList, which
 * holds all four mappings. Each mapping opens a cursor with the stored ReadSession, walks it row
 * by row, and then closes the cursor and releases the ReadSession in a finally block. An empty
 * result gives an empty list, never null.
 */
package app.backup;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import net.drarera.cardadmin.db.use_history.BackupUsage;
import net.drarera.cardadmin.model.use_history.Card;
import net.drarera.cardadmin.model.use_history.DbInfo;
import net.drarera.cardadmin.model.use_history.Point;

import database.ReadSession;

/**
 * The Object result is an ArrayList whose element type depends on kind, so callers cast
 * accordingly.
 */
public final class ListLoader implements Callable<Object> {
    /**
     * 0, 1 and 2 select Card, BackupUsage and Point lists; any other value, such as 3 or -1,
     * selects DbInfo.
     */
    public final int kind;
    public final BackupHelper_Impl owner;
    public final ReadSession query;

    /**
     * No check is made on kind; a value that matches no case falls to the DbInfo branch.
     */
    public ListLoader(BackupHelper_Impl owner, ReadSession query, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.query = query;
    }

    /**
     * Returns a raw ArrayList so that one method can serve all four element types; the switch
     * picks the row mapping.
     */
    public final ArrayList loadList() {
        int kind = this.kind;
        ReadSession query = this.query;
        BackupHelper_Impl owner = this.owner;
        switch (kind) {
            case 0:
                // The cursor is opened before the try, so the cleanup below covers only failures
                // that happen after the cursor exists.
                Cursor db = DBUtil.query(owner.database, query, false, null);
                ArrayList<Card> result;
                try {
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
                    // The list is presized to the cursor's row count; with zero rows the loop
                    // below never runs and an empty list is returned.
                    ArrayList<Card> _result = new ArrayList<Card>(db.getCount());
                    // A fresh cursor sits before its first row, so moveToNext both advances and
                    // reports whether a row exists; the loop ends on the first false.
                    while (true) {
                        if (!db.moveToNext()) {
                            break;
                        }
                        long tmpId;
                        tmpId = db.getLong(columnId);
                        String tmpIDm;
                        // IDm and name are nullable here, as in the single-card reader; the other
                        // Card fields are primitives.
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
                        Card _item;
                        // Each row becomes one Card, appended in cursor order, so the list order
                        // is the row order of the query.
                        _item = new Card(tmpId, tmpIDm, tmpCardType, tmpName, tmpIconType, tmpBalance, tmpYear, tmpMonth, tmpDate, tmpDisplayOrder);
                        _result.add(_item);
                    }
                    result = _result;
                } finally {
                    db.close();
                    query.release();
                }
                return result;
            case 1:
                Cursor db3 = DBUtil.query(owner.database, query, false, null);
                ArrayList<BackupUsage> result3;
                try {
                    // Unlike the other kinds, this case reads by position rather than by name. The
                    // query must select exactly cardId, rawData, cost, charge, number and memo, in
                    // that order, at indexes 0 to 5. Reordering the SELECT shifts every field.
                    ArrayList<BackupUsage> _result3 = new ArrayList<BackupUsage>(db3.getCount());
                    while (true) {
                        if (!db3.moveToNext()) {
                            break;
                        }
                        long tmpCardId3;
                        tmpCardId3 = db3.getLong(0);
                        byte[] tmpRawData3;
                        // rawData at position 1 and memo at position 5 are the only nullable
                        // fields in this row shape.
                        if (db3.isNull(1)) {
                            tmpRawData3 = null;
                        } else {
                            tmpRawData3 = db3.getBlob(1);
                        }
                        int tmpCost3;
                        tmpCost3 = db3.getInt(2);
                        int tmpCharge3;
                        tmpCharge3 = db3.getInt(3);
                        int tmpNumber3;
                        tmpNumber3 = db3.getInt(4);
                        String tmpMemo3;
                        if (db3.isNull(5)) {
                            tmpMemo3 = null;
                        } else {
                            tmpMemo3 = db3.getString(5);
                        }
                        BackupUsage _item3;
                        // For example, a row (7, blob, 210, 0, 3, NULL) yields cardId 7, cost 210,
                        // charge 0, number 3 and a null memo.
                        _item3 = new BackupUsage(tmpCardId3, tmpRawData3, tmpCost3, tmpCharge3, tmpNumber3, tmpMemo3);
                        _result3.add(_item3);
                    }
                    result3 = _result3;
                } finally {
                    // Cleanup runs even if a row fails to read, with the close before query.release().
                    db3.close();
                    query.release();
                }
                return result3;
            case 2:
                Cursor db5 = DBUtil.query(owner.database, query, false, null);
                ArrayList<Point> result5;
                try {
                    // Point rows need six named columns, and none of them is read with a null
                    // check.
                    int columnId5 = CursorUtil.getColumnIndexOrThrow(db5, "id");
                    int columnCardId5 = CursorUtil.getColumnIndexOrThrow(db5, "cardId");
                    int columnYear5 = CursorUtil.getColumnIndexOrThrow(db5, "year");
                    int columnMonth5 = CursorUtil.getColumnIndexOrThrow(db5, "month");
                    int columnDate5 = CursorUtil.getColumnIndexOrThrow(db5, "date");
                    int columnPoints5 = CursorUtil.getColumnIndexOrThrow(db5, "points");
                    ArrayList<Point> _result5 = new ArrayList<Point>(db5.getCount());
                    while (true) {
                        if (!db5.moveToNext()) {
                            break;
                        }
                        long tmpId5;
                        tmpId5 = db5.getLong(columnId5);
                        long tmpCardId5;
                        tmpCardId5 = db5.getLong(columnCardId5);
                        int tmpYear5;
                        tmpYear5 = db5.getInt(columnYear5);
                        int tmpMonth5;
                        tmpMonth5 = db5.getInt(columnMonth5);
                        int tmpDate5;
                        tmpDate5 = db5.getInt(columnDate5);
                        int tmpPoints5;
                        tmpPoints5 = db5.getInt(columnPoints5);
                        Point _item5;
                        // The arguments follow the lookup order: id, cardId, year, month, date,
                        // points.
                        _item5 = new Point(tmpId5, tmpCardId5, tmpYear5, tmpMonth5, tmpDate5, tmpPoints5);
                        _result5.add(_item5);
                    }
                    result5 = _result5;
                } finally {
                    db5.close();
                    query.release();
                }
                return result5;
            default:
                // Reached for every kind other than 0, 1 and 2.
                Cursor db7 = DBUtil.query(owner.database, query, false, null);
                ArrayList<DbInfo> result7;
                try {
                    int columnId7 = CursorUtil.getColumnIndexOrThrow(db7, "id");
                    int columnName7 = CursorUtil.getColumnIndexOrThrow(db7, "name");
                    int columnValue7 = CursorUtil.getColumnIndexOrThrow(db7, "value");
                    // Presized like the other branches; an empty result gives an empty list.
                    ArrayList<DbInfo> _result7 = new ArrayList<DbInfo>(db7.getCount());
                    while (true) {
                        if (!db7.moveToNext()) {
                            break;
                        }
                        long tmpId7;
                        tmpId7 = db7.getLong(columnId7);
                        String tmpName7;
                        // name and value are both nullable strings, so a row whose value is NULL
                        // produces a DbInfo with a null value.
                        if (db7.isNull(columnName7)) {
                            tmpName7 = null;
                        } else {
                            tmpName7 = db7.getString(columnName7);
                        }
                        String tmpValue7;
                        if (db7.isNull(columnValue7)) {
                            tmpValue7 = null;
                        } else {
                            tmpValue7 = db7.getString(columnValue7);
                        }
                        DbInfo _item7;
                        _item7 = new DbInfo(tmpId7, tmpName7, tmpValue7);
                        _result7.add(_item7);
                    }
                    result7 = _result7;
                } finally {
                    db7.close();
                    query.release();
                }
                return result7;
        }
    }

    @Override
    public final Object call() {
        // Every branch calls loadList, which runs its own switch on kind, so this switch does not
        // change the result.
        switch (this.kind) {
            case 0:
                return loadList();
            case 1:
                return loadList();
            case 2:
                return loadList();
            default:
                return loadList();
        }
    }
}
