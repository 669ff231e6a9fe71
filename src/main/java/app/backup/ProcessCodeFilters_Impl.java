/*
 * Loads card rows for relation mapping and chart totals from the app's database. loadCards fills a
 * map whose keys are card ids, replacing each value with the matching Card, and loadList maps
 * chart rows to TotalAmount. Both close their cursor in a finally block, including on an early
 * return.
 */
package app.backup;

import android.database.Cursor;

import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteQuery;

import collection.LongSparseMap;
import q1.AppDatabase;
import database.ReadSession;
import androidx.room.util.CursorUtil;
import y3.CursorFactory;
import net.drarera.cardadmin.model.use_history.Card;
import query.RoomSqlQueryFactory;

public final class ProcessCodeFilters_Impl extends ProcessCodeFilters {
    public final AppDatabase database;

    public ProcessCodeFilters_Impl(AppDatabase appDatabase) {
        this.database = appDatabase;
    }

    /**
     * Precondition: the keys are the card ids to load. Values are overwritten only for ids found
     * in the cards table, so an id with no row keeps its old value.
     */
    public final void loadCards(androidx.collection.LongSparseArray cards) {
        if (cards.size() == 0) {
            return;
        }

        // larger key sets are loaded in batches
        if (cards.size() > 999) {
            // Above 999 keys, a single IN list would need more than 999 bound parameters, which is
            // SQLite's default limit. The work is therefore handed to fetchRecursively with a
            // RelationChunkFunction over this loader.
            CursorFactory.fetchRecursively(
                    cards,
                    false,
                    new RelationChunkFunction(1, this)
            );
            return;
        }

        StringBuilder sb = new StringBuilder("SELECT `id`,`IDm`,`cardType`,`name`,`iconType`,`balance`,`year`,`month`,`date`,`displayOrder` FROM `cards` WHERE `id` IN (");
        int count = cards.size();
        // Adds one placeholder per key, so 3 keys give three placeholders.
        StringUtil.appendPlaceholders(sb, count);
        sb.append(")");

        String sql = sb.toString();
        ReadSession statement = RoomSqlQueryFactory.acquire(sql, count);

        // SQL parameters are 1-based while keyAt is 0-based, hence two counters: the key at
        // position 0 binds to parameter 1.
        int bindIndex = 1;
        int position = 0;
        while (position < cards.size()) {
            statement.bindLong(cards.keyAt(position), bindIndex);
            position++;
            bindIndex++;
        }

        Cursor cursor = CursorFactory.query(database, statement, false);
        try {
            int idColumn = 0;
            int idIndex = CursorUtil.getColumnIndex(cursor, "id");
            // Without an id column no row can be matched to a key, so nothing is filled; the
            // finally block still closes the cursor.
            if (idIndex == -1) {
                return;
            }

            while (cursor.moveToNext()) {
                long key = cursor.getLong(idIndex);
                // Only requested keys are filled.
                if (cards.containsKey(key)) {
                    // Columns 0 to 9 follow the SELECT list order above, so reordering that list
                    // would shift every index here.
                    long id = cursor.getLong(idColumn);

                    String idm = cursor.isNull(1) ? null : cursor.getString(1);
                    int cardType = cursor.getInt(2);
                    String name = cursor.isNull(3) ? null : cursor.getString(3);
                    int iconType = cursor.getInt(4);
                    int balance = cursor.getInt(5);
                    int year = cursor.getInt(6);
                    int month = cursor.getInt(7);
                    int date = cursor.getInt(8);
                    int displayOrder = cursor.getInt(9);

                    cards.put(key, new Card(id, idm, cardType, name, iconType, balance, year, month, date, displayOrder));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * The rows of a chart query, which selects year, month, date and totalAmount; month and date
     * may be null.
     */
    public final List<TotalAmount> loadList(SupportSQLiteQuery query) {
        Cursor cursor = CursorFactory.query(database, query, false);
        try {
            int yearColumn = CursorUtil.getColumnIndex(cursor, "year");
            int monthColumn = CursorUtil.getColumnIndex(cursor, "month");
            int dateColumn = CursorUtil.getColumnIndex(cursor, "date");
            int totalAmountColumn = CursorUtil.getColumnIndex(cursor, "totalAmount");
            List<TotalAmount> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Integer month = cursor.isNull(monthColumn) ? null : cursor.getInt(monthColumn);
                Integer date = cursor.isNull(dateColumn) ? null : cursor.getInt(dateColumn);
                list.add(new TotalAmount(cursor.getInt(yearColumn), month, date, cursor.getInt(totalAmountColumn)));
            }
            return list;
        } finally {
            cursor.close();
        }
    }
}
