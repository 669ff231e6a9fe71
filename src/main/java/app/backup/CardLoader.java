/*
 * Reads rows of id, IDm, cardType, name, iconType, balance, year, month, date and displayOrder
 * from a query on the database held by source, and builds a Card from each row. call() is the
 * entry point: kinds 0 to 2 yield one Card or null, and every other kind yields a list. Every
 * branch closes its cursor in a finally block. For kinds 1 to 5 that block also releases handle,
 * while kinds 0 and 6 leave it held until finalize() runs. The same handle is used both to open
 * the query and to release it, so one instance covers one query.
 */
package app.backup;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import net.drarera.cardadmin.model.use_history.Card;
import q1.AppDatabase;
import database.ReadSession;
import columns.CursorUtil;
import y3.CursorFactory;

/**
 * Runs a card query; {@code kind} selects whether a single card or a list is read
 * and whether the query is released after reading or in {@link #finalize()}.
 */
public final class CardLoader implements Callable {

    /**
     * Chooses both the loader method and when handle is released. Values 0 to 2 go to loadCard,
     * and every other value goes to loadCards.
     */
    public final int kind;
    /**
     * Only its database field is used. It is cast to AppDatabase before each query, so any other
     * runtime type there throws ClassCastException when the query runs.
     */
    public final MultiHolder source;
    /**
     * Both the query passed to CursorFactory.query and the object released after reading, either
     * in a finally block or in finalize().
     */
    public final ReadSession handle;

    /**
     * Only stores its arguments. No query runs until call().
     */
    public CardLoader(MultiHolder source, ReadSession handle, int kind) {
        this.kind = kind;
        this.source = source;
        this.handle = handle;
    }

    /**
     * The raw Callable returns Object, so callers must cast the result themselves. Kind 0, 1 or 2
     * gives a Card or null. Any other kind gives an ArrayList of Card that may be empty but is
     * never null.
     */
    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return loadCard();
            case 1:
                return loadCard();
            case 2:
                return loadCard();
            case 3:
                return loadCards();
            case 4:
                return loadCards();
            case 5:
                return loadCards();
            default:
                return loadCards();
        }
    }

    /**
     * Releases handle here for kinds 0 and 6 only. These are the branches whose finally blocks
     * skip release. Finalization runs whenever the garbage collector gets to it, so the handle
     * stays held for an unknown time after the data is read. Every other kind goes to
     * super.finalize() instead.
     */
    @Override
    public final void finalize() throws Throwable {
        switch (kind) {
            case 0:
                handle.release();
                return;
            case 6:
                handle.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    /**
     * All four branches map rows the same way. They differ only in whether handle is released once
     * reading ends. For example, a cursor with three rows gives a three-element list in cursor
     * order.
     */
    public final ArrayList loadCards() {
        switch (kind) {
            case 3:
                {
                    // The cursor is opened before the try. If the query itself throws, there is
                    // nothing to close and this branch does not release the handle.
                    Cursor cursor = CursorFactory.query((AppDatabase) source.database, handle, false);
                    ArrayList arrayList;
                    try {
                        // Column positions are looked up once, before the loop, so each row is
                        // read by index and not by name.
                        int idColumn = CursorUtil.columnIndex(cursor, "id");
                        int idmColumn = CursorUtil.columnIndex(cursor, "IDm");
                        int cardTypeColumn = CursorUtil.columnIndex(cursor, "cardType");
                        int nameColumn = CursorUtil.columnIndex(cursor, "name");
                        int iconTypeColumn = CursorUtil.columnIndex(cursor, "iconType");
                        int balanceColumn = CursorUtil.columnIndex(cursor, "balance");
                        int yearColumn = CursorUtil.columnIndex(cursor, "year");
                        int monthColumn = CursorUtil.columnIndex(cursor, "month");
                        int dateColumn = CursorUtil.columnIndex(cursor, "date");
                        int displayOrderColumn = CursorUtil.columnIndex(cursor, "displayOrder");
                        // Sized from the row count up front, so adding each row never has to grow
                        // the list.
                        arrayList = new ArrayList<>(cursor.getCount());
                        // A fresh cursor sits before its first row, so moveToNext visits each row
                        // exactly once. An empty result skips the loop and returns the empty list.
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idColumn);
                            // Only IDm and name are checked for SQL NULL, which maps them to Java
                            // null.
                            String idm = cursor.isNull(idmColumn) ? null : cursor.getString(idmColumn);
                            int cardType = cursor.getInt(cardTypeColumn);
                            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                            int iconType = cursor.getInt(iconTypeColumn);
                            // The numeric columns are read without a NULL check, so a NULL there
                            // becomes whatever getInt returns for it.
                            int balance = cursor.getInt(balanceColumn);
                            int year = cursor.getInt(yearColumn);
                            int month = cursor.getInt(monthColumn);
                            int date = cursor.getInt(dateColumn);
                            int displayOrder = cursor.getInt(displayOrderColumn);
                            arrayList.add(new Card(id, idm, cardType, name, iconType, balance, year, month, date, displayOrder));
                        }
                    } finally {
                        // Runs whether reading finished or threw. The cursor is closed before its
                        // query is released, and any exception still propagates after both steps.
                        cursor.close();
                        handle.release();
                    }
                    // Declared outside the try so it can be returned once the finally block has
                    // run.
                    return arrayList;
                }
            case 4:
                {
                    // Reads rows the same way as kind 3 and also releases the handle at the end.
                    Cursor cursor = CursorFactory.query((AppDatabase) source.database, handle, false);
                    ArrayList arrayList;
                    try {
                        int idColumn = CursorUtil.columnIndex(cursor, "id");
                        int idmColumn = CursorUtil.columnIndex(cursor, "IDm");
                        int cardTypeColumn = CursorUtil.columnIndex(cursor, "cardType");
                        int nameColumn = CursorUtil.columnIndex(cursor, "name");
                        int iconTypeColumn = CursorUtil.columnIndex(cursor, "iconType");
                        int balanceColumn = CursorUtil.columnIndex(cursor, "balance");
                        int yearColumn = CursorUtil.columnIndex(cursor, "year");
                        int monthColumn = CursorUtil.columnIndex(cursor, "month");
                        int dateColumn = CursorUtil.columnIndex(cursor, "date");
                        int displayOrderColumn = CursorUtil.columnIndex(cursor, "displayOrder");
                        arrayList = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idColumn);
                            String idm = cursor.isNull(idmColumn) ? null : cursor.getString(idmColumn);
                            int cardType = cursor.getInt(cardTypeColumn);
                            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                            int iconType = cursor.getInt(iconTypeColumn);
                            int balance = cursor.getInt(balanceColumn);
                            int year = cursor.getInt(yearColumn);
                            int month = cursor.getInt(monthColumn);
                            int date = cursor.getInt(dateColumn);
                            int displayOrder = cursor.getInt(displayOrderColumn);
                            arrayList.add(new Card(id, idm, cardType, name, iconType, balance, year, month, date, displayOrder));
                        }
                    } finally {
                        cursor.close();
                        handle.release();
                    }
                    return arrayList;
                }
            case 5:
                {
                    // Same reading and release as kinds 3 and 4.
                    Cursor cursor = CursorFactory.query((AppDatabase) source.database, handle, false);
                    ArrayList arrayList;
                    try {
                        int idColumn = CursorUtil.columnIndex(cursor, "id");
                        int idmColumn = CursorUtil.columnIndex(cursor, "IDm");
                        int cardTypeColumn = CursorUtil.columnIndex(cursor, "cardType");
                        int nameColumn = CursorUtil.columnIndex(cursor, "name");
                        int iconTypeColumn = CursorUtil.columnIndex(cursor, "iconType");
                        int balanceColumn = CursorUtil.columnIndex(cursor, "balance");
                        int yearColumn = CursorUtil.columnIndex(cursor, "year");
                        int monthColumn = CursorUtil.columnIndex(cursor, "month");
                        int dateColumn = CursorUtil.columnIndex(cursor, "date");
                        int displayOrderColumn = CursorUtil.columnIndex(cursor, "displayOrder");
                        arrayList = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idColumn);
                            String idm = cursor.isNull(idmColumn) ? null : cursor.getString(idmColumn);
                            int cardType = cursor.getInt(cardTypeColumn);
                            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                            int iconType = cursor.getInt(iconTypeColumn);
                            int balance = cursor.getInt(balanceColumn);
                            int year = cursor.getInt(yearColumn);
                            int month = cursor.getInt(monthColumn);
                            int date = cursor.getInt(dateColumn);
                            int displayOrder = cursor.getInt(displayOrderColumn);
                            arrayList.add(new Card(id, idm, cardType, name, iconType, balance, year, month, date, displayOrder));
                        }
                    } finally {
                        cursor.close();
                        handle.release();
                    }
                    return arrayList;
                }
            default:
                {
                    // The query is released in finalize() for this kind.
                    Cursor cursor = CursorFactory.query((AppDatabase) source.database, handle, false);
                    // Reached for kind 6 and for any kind above 5 that is sent to loadCards.
                    ArrayList arrayList;
                    try {
                        int idColumn = CursorUtil.columnIndex(cursor, "id");
                        int idmColumn = CursorUtil.columnIndex(cursor, "IDm");
                        int cardTypeColumn = CursorUtil.columnIndex(cursor, "cardType");
                        int nameColumn = CursorUtil.columnIndex(cursor, "name");
                        int iconTypeColumn = CursorUtil.columnIndex(cursor, "iconType");
                        int balanceColumn = CursorUtil.columnIndex(cursor, "balance");
                        int yearColumn = CursorUtil.columnIndex(cursor, "year");
                        int monthColumn = CursorUtil.columnIndex(cursor, "month");
                        int dateColumn = CursorUtil.columnIndex(cursor, "date");
                        int displayOrderColumn = CursorUtil.columnIndex(cursor, "displayOrder");
                        arrayList = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idColumn);
                            String idm = cursor.isNull(idmColumn) ? null : cursor.getString(idmColumn);
                            int cardType = cursor.getInt(cardTypeColumn);
                            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                            int iconType = cursor.getInt(iconTypeColumn);
                            int balance = cursor.getInt(balanceColumn);
                            int year = cursor.getInt(yearColumn);
                            int month = cursor.getInt(monthColumn);
                            int date = cursor.getInt(dateColumn);
                            int displayOrder = cursor.getInt(displayOrderColumn);
                            arrayList.add(new Card(id, idm, cardType, name, iconType, balance, year, month, date, displayOrder));
                        }
                    } finally {
                        // Only the cursor is closed here. The handle stays held after this
                        // returns, and also if reading throws.
                        cursor.close();
                    }
                    // For kind 6 the list stays valid because every value was copied into Card
                    // objects before the cursor closed.
                    return arrayList;
                }
        }
    }

    /**
     * Reads at most one row. With no rows it returns null. With three rows it builds a Card from
     * the first and ignores the other two.
     */
    public final Card loadCard() {
        // Stays null when the cursor is empty, and that null is what callers receive.
        Card card = null;
        switch (kind) {
            case 0:
                {
                    // The query is released in finalize() for this kind.
                    Cursor cursor = CursorFactory.query((AppDatabase) source.database, handle, false);
                    // A failure during reading still reaches the finally block, so the cursor is
                    // never left open.
                    try {
                        int idColumn = CursorUtil.columnIndex(cursor, "id");
                        int idmColumn = CursorUtil.columnIndex(cursor, "IDm");
                        int cardTypeColumn = CursorUtil.columnIndex(cursor, "cardType");
                        int nameColumn = CursorUtil.columnIndex(cursor, "name");
                        int iconTypeColumn = CursorUtil.columnIndex(cursor, "iconType");
                        int balanceColumn = CursorUtil.columnIndex(cursor, "balance");
                        int yearColumn = CursorUtil.columnIndex(cursor, "year");
                        int monthColumn = CursorUtil.columnIndex(cursor, "month");
                        int dateColumn = CursorUtil.columnIndex(cursor, "date");
                        int displayOrderColumn = CursorUtil.columnIndex(cursor, "displayOrder");
                        // Moves to the first row and reports false on an empty result, so no
                        // column is read from an empty cursor.
                        if (cursor.moveToFirst()) {
                            long id = cursor.getLong(idColumn);
                            // As in the list branches, only IDm and name are checked for NULL.
                            String idm = cursor.isNull(idmColumn) ? null : cursor.getString(idmColumn);
                            int cardType = cursor.getInt(cardTypeColumn);
                            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                            int iconType = cursor.getInt(iconTypeColumn);
                            int balance = cursor.getInt(balanceColumn);
                            int year = cursor.getInt(yearColumn);
                            int month = cursor.getInt(monthColumn);
                            int date = cursor.getInt(dateColumn);
                            int displayOrder = cursor.getInt(displayOrderColumn);
                            card = new Card(id, idm, cardType, name, iconType, balance, year, month, date, displayOrder);
                        }
                    } finally {
                        // Only the cursor is closed for kind 0. Releasing the handle is left to
                        // finalize().
                        cursor.close();
                    }
                    return card;
                }
            // Kind 1 reads the same columns as kind 0 but releases the handle as soon as reading
            // ends.
            case 1:
                {
                    Cursor cursor = CursorFactory.query((AppDatabase) source.database, handle, false);
                    try {
                        int idColumn = CursorUtil.columnIndex(cursor, "id");
                        int idmColumn = CursorUtil.columnIndex(cursor, "IDm");
                        int cardTypeColumn = CursorUtil.columnIndex(cursor, "cardType");
                        int nameColumn = CursorUtil.columnIndex(cursor, "name");
                        int iconTypeColumn = CursorUtil.columnIndex(cursor, "iconType");
                        int balanceColumn = CursorUtil.columnIndex(cursor, "balance");
                        int yearColumn = CursorUtil.columnIndex(cursor, "year");
                        int monthColumn = CursorUtil.columnIndex(cursor, "month");
                        int dateColumn = CursorUtil.columnIndex(cursor, "date");
                        int displayOrderColumn = CursorUtil.columnIndex(cursor, "displayOrder");
                        // Rows after the first are never visited, so the query's ordering decides
                        // which card is returned.
                        if (cursor.moveToFirst()) {
                            long id = cursor.getLong(idColumn);
                            String idm = cursor.isNull(idmColumn) ? null : cursor.getString(idmColumn);
                            int cardType = cursor.getInt(cardTypeColumn);
                            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                            int iconType = cursor.getInt(iconTypeColumn);
                            int balance = cursor.getInt(balanceColumn);
                            int year = cursor.getInt(yearColumn);
                            int month = cursor.getInt(monthColumn);
                            int date = cursor.getInt(dateColumn);
                            int displayOrder = cursor.getInt(displayOrderColumn);
                            card = new Card(id, idm, cardType, name, iconType, balance, year, month, date, displayOrder);
                        }
                    } finally {
                        cursor.close();
                        // Closing the cursor comes first, so the query is released only after its
                        // rows are no longer read.
                        handle.release();
                    }
                    return card;
                }
            default:
                {
                    // Serves kind 2, the only other kind call() sends here.
                    Cursor cursor = CursorFactory.query((AppDatabase) source.database, handle, false);
                    try {
                        int idColumn = CursorUtil.columnIndex(cursor, "id");
                        int idmColumn = CursorUtil.columnIndex(cursor, "IDm");
                        int cardTypeColumn = CursorUtil.columnIndex(cursor, "cardType");
                        int nameColumn = CursorUtil.columnIndex(cursor, "name");
                        int iconTypeColumn = CursorUtil.columnIndex(cursor, "iconType");
                        int balanceColumn = CursorUtil.columnIndex(cursor, "balance");
                        int yearColumn = CursorUtil.columnIndex(cursor, "year");
                        int monthColumn = CursorUtil.columnIndex(cursor, "month");
                        int dateColumn = CursorUtil.columnIndex(cursor, "date");
                        int displayOrderColumn = CursorUtil.columnIndex(cursor, "displayOrder");
                        // An empty result leaves card null, and null is returned after the finally
                        // block.
                        if (cursor.moveToFirst()) {
                            long id = cursor.getLong(idColumn);
                            String idm = cursor.isNull(idmColumn) ? null : cursor.getString(idmColumn);
                            int cardType = cursor.getInt(cardTypeColumn);
                            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                            int iconType = cursor.getInt(iconTypeColumn);
                            int balance = cursor.getInt(balanceColumn);
                            int year = cursor.getInt(yearColumn);
                            int month = cursor.getInt(monthColumn);
                            int date = cursor.getInt(dateColumn);
                            int displayOrder = cursor.getInt(displayOrderColumn);
                            card = new Card(id, idm, cardType, name, iconType, balance, year, month, date, displayOrder);
                        }
                    } finally {
                        cursor.close();
                        // Runs on both success and failure, so for kind 2 the handle is never held
                        // past this method.
                        handle.release();
                    }
                    // Returned only after both cleanup steps have run.
                    return card;
                }
        }
    }
}
