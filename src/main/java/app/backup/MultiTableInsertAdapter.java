/*
 * Supplies insert SQL and per-row bindings for one of three tables, cards, useHistory or points,
 * picked by the kind number given at construction. m() returns the INSERT text for the kind, and
 * z(statement, value) casts value to the matching model class and passes its fields to statement,
 * each call carrying the 1-based position of its column in that INSERT. The two methods must stay
 * in step: every column added to an INSERT needs a call with the matching position in z.
 */
package app.backup;

import net.drarera.cardadmin.model.use_history.Card;
import net.drarera.cardadmin.model.use_history.Point;
import net.drarera.cardadmin.model.use_history.UsageRecord;

import androidx.room.RoomDatabase;

public final class MultiTableInsertAdapter extends q1.i_2 {
    /**
     * 0 selects cards, 1 selects useHistory, and any other value selects points, in both m() and
     * z().
     */
    public final int kind;

    public MultiTableInsertAdapter(RoomDatabase database, int kind) {
        super(database, 1);
        this.kind = kind;
    }

    @Override
    public final String m() {
        switch (this.kind) {
            case 0:
                // nullif(?, 0) turns an id of 0 into NULL and passes any other id through, so id 0
                // is inserted as NULL while id 42 is inserted as 42. OR ABORT makes a row that
                // breaks a constraint fail its statement instead of replacing or skipping an
                // existing row.
                return "INSERT OR ABORT INTO `cards` (`id`,`IDm`,`cardType`,`name`,`iconType`,`balance`,`year`,`month`,`date`,`displayOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            case 1:
                // 21 columns and 21 placeholders; the positions 1 to 21 used in z's kind 1 branch
                // follow this column list.
                return "INSERT OR ABORT INTO `useHistory` (`id`,`rawData`,`cardId`,`terminalCode`,`processCode`,`year`,`month`,`date`,`hour`,`minute`,`entryRegion`,`entryLine`,`entryStation`,`exitRegion`,`exitLine`,`exitStation`,`balance`,`cost`,`charge`,`number`,`memo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR ABORT INTO `points` (`id`,`cardId`,`year`,`month`,`date`,`points`) VALUES (nullif(?, 0),?,?,?,?,?)";
        }
    }

    @Override
    public final void z(w1.i_2 statement, Object value) {
        switch (this.kind) {
            case 0:
                Card entity = (Card) value;
                // The position argument counts up in the order of the cards column list, from id
                // at 1 through displayOrder at 10.
                statement.q(entity.id, 1);
                String str = entity.IDm;
                // A null string gets an n call with its position instead of a D call, so a null
                // IDm is never handed to D.
                if (str == null) {
                    statement.n(2);
                } else {
                    statement.D(str, 2);
                }
                statement.q(entity.cardType, 3);
                String str2 = entity.name;
                if (str2 == null) {
                    statement.n(4);
                } else {
                    statement.D(str2, 4);
                }
                statement.q(entity.iconType, 5);
                statement.q(entity.balance, 6);
                statement.q(entity.year, 7);
                statement.q(entity.month, 8);
                statement.q(entity.date, 9);
                statement.q(entity.displayOrder, 10);
                break;
            case 1:
                UsageRecord entity2 = (UsageRecord) value;
                statement.q(entity2.id, 1);
                byte[] bArr = entity2.rawData;
                if (bArr == null) {
                    statement.n(2);
                } else {
                    // The blob call takes the position first and the array second, the reverse of
                    // the other value calls.
                    statement.B(2, bArr);
                }
                statement.q(entity2.cardId, 3);
                statement.q(entity2.terminalCode, 4);
                statement.q(entity2.processCode, 5);
                statement.q(entity2.year, 6);
                statement.q(entity2.month, 7);
                statement.q(entity2.date, 8);
                // The eight boxed Integer fields, hour through exitStation at positions 9 to 16,
                // each take n when null; the other number fields are primitives and go straight to
                // q.
                Integer hour = entity2.hour;
                if (hour == null) {
                    statement.n(9);
                } else {
                    statement.q(hour.intValue(), 9);
                }
                Integer minute = entity2.minute;
                if (minute == null) {
                    statement.n(10);
                } else {
                    statement.q(minute.intValue(), 10);
                }
                Integer entryRegion = entity2.entryRegion;
                if (entryRegion == null) {
                    statement.n(11);
                } else {
                    statement.q(entryRegion.intValue(), 11);
                }
                Integer entryLine = entity2.entryLine;
                if (entryLine == null) {
                    statement.n(12);
                } else {
                    statement.q(entryLine.intValue(), 12);
                }
                Integer entryStation = entity2.entryStation;
                if (entryStation == null) {
                    statement.n(13);
                } else {
                    statement.q(entryStation.intValue(), 13);
                }
                Integer exitRegion = entity2.exitRegion;
                if (exitRegion == null) {
                    statement.n(14);
                } else {
                    statement.q(exitRegion.intValue(), 14);
                }
                Integer exitLine = entity2.exitLine;
                if (exitLine == null) {
                    statement.n(15);
                } else {
                    statement.q(exitLine.intValue(), 15);
                }
                Integer exitStation = entity2.exitStation;
                if (exitStation == null) {
                    statement.n(16);
                } else {
                    statement.q(exitStation.intValue(), 16);
                }
                statement.q(entity2.balance, 17);
                statement.q(entity2.cost, 18);
                statement.q(entity2.charge, 19);
                statement.q(entity2.number, 20);
                String str3 = entity2.memo;
                if (str3 == null) {
                    statement.n(21);
                } else {
                    statement.D(str3, 21);
                }
                break;
            default:
                // Any kind other than 0 and 1 lands here and is cast to Point, matching the points
                // INSERT returned by m().
                Point entity3 = (Point) value;
                // Points has no nullable field, so all six positions are passed directly.
                statement.q(entity3.id, 1);
                statement.q(entity3.cardId, 2);
                statement.q(entity3.year, 3);
                statement.q(entity3.month, 4);
                statement.q(entity3.date, 5);
                statement.q(entity3.points, 6);
                break;
        }
    }
}
