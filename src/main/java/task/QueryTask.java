/*
 * Runs one of several background jobs through a single Callable, with kind choosing the branch and
 * target and argument carrying its inputs. Kinds 5, 6 and 13 read lists through queryList(), and
 * kinds 7 to 9, 11, 12, 14 and 15 write inside a transaction through runWrite(). Kind 10 and every
 * unlisted kind read one row plus related objects inside a transaction in call() itself. Kinds 0
 * to 4 run the a_2 task, look up a user agent, set up WebSettings or forward to methods on the
 * argument object. Query arguments are released right after reading, except for kind 13, whose
 * release waits for finalize().
 */
package task;

import a3.j0_2;
import a3.k0_2;
import a3.p0_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Binder;
import android.os.Process;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.google.android.gms.internal.ads.ur;
import com.google.android.gms.internal.ads.ve;

import app.backup.CardDetailLoader_Impl;
import app.backup.MultiHolder;
import app.backup.DeletedCard;
import app.backup.BackupHelper_Impl;
import app.backup.UsageDao_Impl;
import app.backup.CardHistoryRepository_Impl;
import app.backup.MultiRoleWrapper;
import app.backup.UsageRecordWithCard;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.drarera.cardadmin.model.use_history.Card;
import net.drarera.cardadmin.model.use_history.DbInfo;
import net.drarera.cardadmin.model.use_history.Point;
import net.drarera.cardadmin.model.use_history.UsageRecord;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import q1.i_2;

import app.station.BusStop;
import app.station.Station;

import app.stationdb.BusStopDao;
import app.stationdb.StationDao;

import kotlin.Unit;

import y2.r;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

// Shared callable; kind selects which task call() runs.
public final class QueryTask implements Callable {
    /**
     * Picks the branch in call(), queryList(), runWrite() and finalize(); because it is final, an
     * instance always runs the same branch.
     */
    public final int kind;
    /**
     * Query, entity, list, Context or other input, cast according to kind; it is the only
     * non-final field and stays null after the a_2 constructor.
     */
    public Object argument;
    /**
     * The object the branch acts on, for example a DAO holding a RoomDatabase, a Context, a string
     * or an a_2, cast according to kind.
     */
    public final Object target;

    public QueryTask(int kind, Object argument, Object target) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Builds a kind 0 task; argument is left null because that branch only reads target.
     */
    public QueryTask(a_2 task) {
        this.kind = 0;
        this.target = task;
    }

    /**
     * Takes target first and kind last, the reverse of the first constructor; swapping the two
     * objects makes each branch cast the wrong one.
     */
    public QueryTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Maps every row of the query in argument to an entity and returns them in cursor order, so an
     * empty result gives an empty list. Kind 5 builds BusStop rows, kind 6 Station rows and any
     * other kind Point rows; call() sends only kind 13 to that last branch.
     */
    public final ArrayList queryList() {
        switch (this.kind) {
            case 5: {
                Cursor cursor = DBUtil.query(((BusStopDao) this.target).database, (SupportSQLiteQuery) this.argument, false, null);
                ArrayList arrayList;
                try {
                    // Column positions are looked up by name once, before the loop, so column
                    // order in the query does not matter, but getColumnIndexOrThrow throws when a
                    // listed column is missing, and that exception leaves through the finally
                    // block.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int routeCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "routeCode");
                    int stopCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopCode");
                    int companyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "company");
                    int stopIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stop");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int startYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startYear");
                    int startMonthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startMonth");
                    int startDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
                    // The list is presized to the row count, for example 12 rows gives capacity
                    // 12, so it never grows while filling.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Only company and stop keep SQL NULL as null; every other column is read
                        // with getLong or getInt directly.
                        arrayList.add(new BusStop(
                                cursor.getLong(idIndex),
                                cursor.getInt(routeCodeIndex),
                                cursor.getInt(stopCodeIndex),
                                cursor.isNull(companyIndex) ? null : cursor.getString(companyIndex),
                                cursor.isNull(stopIndex) ? null : cursor.getString(stopIndex),
                                cursor.getInt(typeIndex),
                                cursor.getInt(startYearIndex),
                                cursor.getInt(startMonthIndex),
                                cursor.getInt(startDateIndex)
                        ));
                    }
                } finally {
                    // Runs whether reading succeeds or throws, so the cursor is closed and release() is
                    // called on the query argument on every run.
                    cursor.close();
                    ((RoomSQLiteQuery) this.argument).release();
                }
                // Reached only after the finally block has closed the cursor and released the
                // query; a reading error propagates instead of returning.
                return arrayList;
            }
            case 6: {
                // Same read pattern as kind 5, against StationDao's database; for both kinds
                // argument must be a RoomSQLiteQuery because finally casts it to release it.
                Cursor cursor = DBUtil.query(((StationDao) this.target).database, (SupportSQLiteQuery) this.argument, false, null);
                ArrayList arrayList;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int regionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "regionCode");
                    int lineCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lineCode");
                    int stationCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stationCode");
                    int companyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "company");
                    int lineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "line");
                    int stationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "station");
                    int startYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startYear");
                    int startMonthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startMonth");
                    int startDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Company, line and station may be null; the codes and the start date
                        // parts are plain numbers.
                        arrayList.add(new Station(
                                cursor.getLong(idIndex),
                                cursor.getInt(regionCodeIndex),
                                cursor.getInt(lineCodeIndex),
                                cursor.getInt(stationCodeIndex),
                                cursor.isNull(companyIndex) ? null : cursor.getString(companyIndex),
                                cursor.isNull(lineIndex) ? null : cursor.getString(lineIndex),
                                cursor.isNull(stationIndex) ? null : cursor.getString(stationIndex),
                                cursor.getInt(startYearIndex),
                                cursor.getInt(startMonthIndex),
                                cursor.getInt(startDateIndex)
                        ));
                    }
                } finally {
                    cursor.close();
                    ((RoomSQLiteQuery) this.argument).release();
                }
                return arrayList;
            }
            default: {
                // Any kind other than 5 and 6 lands here and reads Point rows through
                // BackupHelper_Impl's database; argument only has to be a SupportSQLiteQuery,
                // since nothing here casts it further.
                Cursor cursor = DBUtil.query(((BackupHelper_Impl) this.target).database, (SupportSQLiteQuery) this.argument, false, null);
                ArrayList arrayList;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int cardIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardId");
                    int yearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "year");
                    int monthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "month");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int pointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "points");
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Every Point column is numeric, so no null checks are made.
                        arrayList.add(new Point(
                                cursor.getLong(idIndex),
                                cursor.getLong(cardIdIndex),
                                cursor.getInt(yearIndex),
                                cursor.getInt(monthIndex),
                                cursor.getInt(dateIndex),
                                cursor.getInt(pointsIndex)
                        ));
                    }
                } finally {
                    // Unlike kinds 5 and 6, release() is not called on the query argument here. For kind
                    // 13 finalize() does that when the task is collected.
                    cursor.close();
                }
                return arrayList;
            }
        }
    }

    /**
     * Runs one adapter call from target inside its own transaction and returns Unit.INSTANCE, with
     * exceptions propagating after endTransaction(). Kinds 7, 8, 11 and 14 pass one entity to B,
     * kind 12 passes a UsageRecord to A, kind 9 passes a Card to A on secondary, and any other
     * kind, which is 15 when coming from call(), passes a List to C.
     */
    public final Unit runWrite() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 7: {
                BackupHelper_Impl writer = (BackupHelper_Impl) this.target;
                RoomDatabase database = writer.database;
                // beginTransaction() is outside the try, so endTransaction() in finally runs only
                // after it succeeded. setTransactionSuccessful() is reached only when the write
                // returns normally, so a throwing write reaches endTransaction() without it. Every
                // case below follows this order.
                database.beginTransaction();
                try {
                    writer.usageInsertAdapter.B((UsageRecord) this.argument);
                    writer.database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // call() ignores this value and returns its own Unit, which is the same
                // Unit.INSTANCE.
                return unit;
            }
            case 8: {
                BackupHelper_Impl writer = (BackupHelper_Impl) this.target;
                RoomDatabase database = writer.database;
                database.beginTransaction();
                try {
                    writer.cardInsertAdapter.B((Card) this.argument);
                    writer.database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return unit;
            }
            case 9: {
                // MultiHolder supplies both the database that owns the transaction and, through
                // secondary, the object that receives the Card.
                MultiHolder writer = (MultiHolder) this.target;
                writer.database.beginTransaction();
                try {
                    ((i_2) writer.secondary).A((Card) this.argument);
                    writer.database.setTransactionSuccessful();
                } finally {
                    writer.database.endTransaction();
                }
                return unit;
            }
            case 11: {
                BackupHelper_Impl infoDao = (BackupHelper_Impl) this.target;
                RoomDatabase database = infoDao.database;
                database.beginTransaction();
                try {
                    infoDao.dbInfoInsertAdapter.B((DbInfo) this.argument);
                    infoDao.database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return unit;
            }
            case 12: {
                // UsageDao_Impl's adapter is reached through queryAdapter and called with A, not B
                // as in the other single-entity cases.
                UsageDao_Impl infoDao = (UsageDao_Impl) this.target;
                RoomDatabase database = infoDao.database;
                database.beginTransaction();
                try {
                    infoDao.queryAdapter.A((UsageRecord) this.argument);
                    infoDao.database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return unit;
            }
            case 14: {
                CardHistoryRepository_Impl recordDao = (CardHistoryRepository_Impl) this.target;
                RoomDatabase database = recordDao.database;
                database.beginTransaction();
                try {
                    recordDao.usageInsertAdapter.B((UsageRecord) this.argument);
                    recordDao.database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return unit;
            }
            // Kind 15 arrives here; argument must be a List, and the whole list goes through one
            // transaction, so a throw anywhere means endTransaction() runs without the success
            // mark and rolls the whole list back.
            default: {
                CardHistoryRepository_Impl recordDao = (CardHistoryRepository_Impl) this.target;
                RoomDatabase database = recordDao.database;
                database.beginTransaction();
                try {
                    recordDao.usageInsertAdapter.C((List) this.argument);
                    recordDao.database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return unit;
            }
        }
    }

    @Override
    public final Object call() {
        // Only kind 1 assigns and returns obj.
        Object obj;
        Unit unit = Unit.INSTANCE;
        switch(this.kind) {
            // Kind 0 runs the work of the a_2 task in target and returns null; the only value
            // passed on is the null given to a() in the finally block.
            case 0: {
                a_2 task = (a_2) this.target;
                // r is set before any work, so TaskFuture.done() sees it and leaves the a(null)
                // call to this branch's finally block.
                task.r.set(true);
                try {
                    // 10 is Process.THREAD_PRIORITY_BACKGROUND, so the calling thread runs the
                    // work at background priority.
                    Process.setThreadPriority(10);
                    task.t.c();
                    Binder.flushPendingCommands();
                } catch (Throwable th) {
                    // q is set only when the work throws, just before the exception is rethrown;
                    // ResultHandler reads it to choose its failure path.
                    task.q.set(true);
                    throw th;
                } finally {
                    // Runs after success and after the catch alike, so every started run ends with
                    // a(null).
                    task.a(null);
                }
                return null;
            }
            // Kind 1 uses the argument Context's preferences when there is one, else the target's;
            // 0 is MODE_PRIVATE.
            case 1:
                Context context = (Context) this.argument;
                Context context2 = (Context) this.target;
                SharedPreferences sharedPreferences;
                if (context != null) {
                    j0_2.a("Attempting to read user agent from Google Play Services.");
                    sharedPreferences = context.getSharedPreferences("admob_user_agent", 0);
                } else {
                    j0_2.a("Attempting to read user agent from local cache.");
                    sharedPreferences = context2.getSharedPreferences("admob_user_agent", 0);
                }
                // If nothing usable is stored, the fallback below asks WebSettings with the target
                // Context, even when the argument Context supplied the preferences.
                String string = sharedPreferences.getString("user_agent", "");
                if (TextUtils.isEmpty(string)) {
                    j0_2.a("Reading user agent from WebSettings");
                    string = WebSettings.getDefaultUserAgent(context2);
                    // only the locally cached agent is persisted
                    if (context == null) {
                        // apply() writes in the background and the value is returned at once.
                        // Example: with a null argument and nothing stored, the first call reads
                        // WebSettings and stores the agent, and later calls return the stored
                        // value without asking WebSettings.
                        sharedPreferences.edit().putString("user_agent", string).apply();
                        j0_2.a("Persisting user agent.");
                    }
                }
                obj = string;
                return obj;
            // Kind 2 configures the WebSettings in argument using the target Context and returns
            // Boolean.TRUE when every setting has been applied.
            case 2:
                Context context3 = (Context) this.target;
                WebSettings webSettings = (WebSettings) this.argument;
                k0_2 util = p0_2.k;
                // The web database goes under the target Context's database directory.
                webSettings.setDatabasePath(context3.getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath());
                webSettings.setDatabaseEnabled(true);
                webSettings.setDomStorageEnabled(true);
                // Built-in zoom stays enabled while its on-screen controls are hidden.
                webSettings.setDisplayZoomControls(false);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setSupportZoom(true);
                // Text zoom is fixed at 100 only when this configuration value is true; otherwise
                // the current text zoom is kept.
                if (false != ((Boolean) r.d.c.a(ve.A0)).booleanValue()) {
                    webSettings.setTextZoom(100);
                }
                webSettings.setAllowContentAccess(false);
                return Boolean.TRUE;
            case 3:
                // Kind 3 passes the target string to the argument's getClickSignals and returns
                // that result unchanged.
                String str = (String) this.target;
                return ((g3.a_2) this.argument).getClickSignals(str);
            case 4:
                // Kind 4 calls y3 on the argument object with its own p field and four fields of
                // the target params.
                ur params = (ur) this.target;
                g3.b_2 provider = (g3.b_2) this.argument;
                return provider.y3(provider.p, params.n, params.o, params.p, params.q);
            // Kinds 5, 6 and 13 return the list from queryList(); kinds 7 to 9, 11, 12, 14 and 15
            // run runWrite() and return Unit.
            case 5:
                return queryList();
            case 6:
                return queryList();
            case 7:
                runWrite();
                return unit;
            case 8:
                runWrite();
                return unit;
            case 9:
                runWrite();
                return unit;
            // Kind 10 loads one card with two child lists and returns null when the query has no
            // rows. A first pass only collects card ids, the two loaders then run with those maps,
            // and only the first row becomes the Card.
            case 10: {
                CardDetailLoader_Impl cardDao = (CardDetailLoader_Impl) this.target;
                RoomDatabase database = cardDao.database;
                // The query, both fill calls and the row read all run between beginTransaction()
                // and endTransaction(). setTransactionSuccessful() is reached only if the
                // CardWithChildren was built without throwing.
                database.beginTransaction();
                // Left unassigned only when an exception leaves the try, and then nothing is
                // returned.
                DeletedCard cardWithChildren;
                try {
                    Cursor cursor = DBUtil.query(cardDao.database, (SupportSQLiteQuery) this.argument, true, null);
                    try {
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
                        // child lists keyed by card id
                        o.d_2 firstChildren = new o.d_2();
                        o.d_2 secondChildren = new o.d_2();
                        // Every row's id gets an empty list in both maps; the containsKey checks
                        // keep the first list when ids repeat, so rows with ids 4, 4 and 9 leave
                        // two keys in each map.
                        while (cursor.moveToNext()) {
                            long cardId = cursor.getLong(idIndex);
                            if (firstChildren.n) {
                                firstChildren.d();
                            }
                            if (!firstChildren.containsKey(cardId)) {
                                firstChildren.g(cardId, new ArrayList<>());
                            }
                            // The id is read again for the second map, so both maps end up with
                            // the same keys.
                            long cardId2 = cursor.getLong(idIndex);
                            if (secondChildren.n) {
                                secondChildren.d();
                            }
                            if (!secondChildren.containsKey(cardId2)) {
                                secondChildren.g(cardId2, new ArrayList<>());
                            }
                        }
                        // Rewinds the cursor after the key scan; the row is read again later
                        // through moveToFirst().
                        cursor.moveToPosition(-1);
                        // Both loaders are called only after the scan, when each map already holds
                        // every id from the result.
                        cardDao.loadUsageRecords(firstChildren);
                        cardDao.loadPoints(secondChildren);
                        // Only the first row becomes the result, even when the query returns more;
                        // an empty result makes moveToFirst() false and gives null.
                        if (cursor.moveToFirst()) {
                            Card card = new Card(
                                    cursor.getLong(idIndex),
                                    cursor.isNull(idmIndex) ? null : cursor.getString(idmIndex),
                                    cursor.getInt(cardTypeIndex),
                                    cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex),
                                    cursor.getInt(iconTypeIndex),
                                    cursor.getInt(balanceIndex),
                                    cursor.getInt(yearIndex),
                                    cursor.getInt(monthIndex),
                                    cursor.getInt(dateIndex),
                                    cursor.getInt(displayOrderIndex)
                            );
                            // Both lists are taken from the maps under the same row id, so they
                            // are the lists the loaders were given.
                            ArrayList list = (ArrayList) firstChildren.e(cursor.getLong(idIndex), null);
                            ArrayList list2 = (ArrayList) secondChildren.e(cursor.getLong(idIndex), null);
                            cardWithChildren = new DeletedCard(card, list, list2);
                        } else {
                            cardWithChildren = null;
                        }
                        // Reached both when a card was built and when the result is null, so an
                        // empty query still ends as a successful transaction.
                        cardDao.database.setTransactionSuccessful();
                    } finally {
                        // The cursor is closed and release() called on the query before the outer
                        // finally runs endTransaction().
                        cursor.close();
                        ((RoomSQLiteQuery) this.argument).release();
                    }
                } finally {
                    database.endTransaction();
                }
                return cardWithChildren;
            }
            case 11:
                runWrite();
                return unit;
            case 12:
                runWrite();
                return unit;
            case 13:
                return queryList();
            case 14:
                runWrite();
                return unit;
            case 15:
                runWrite();
                return unit;
            // Any unlisted kind loads one usage record with its card inside a transaction on
            // reader.target, which is cast to RoomDatabase, and returns null when there are no
            // rows.
            default: {
                MultiRoleWrapper reader = (MultiRoleWrapper) this.target;
                ((RoomDatabase) reader.target).beginTransaction();
                UsageRecordWithCard recordWithCard;
                try {
                    Cursor cursor = DBUtil.query((RoomDatabase) reader.target, (SupportSQLiteQuery) this.argument, true, null);
                    try {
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
                        // cards keyed by card id
                        o.d_2 cards = new o.d_2();
                        // Each row's cardId goes into cards with a null value; a repeated id only
                        // stores null again, so cardIds 2, 2 and 5 leave two keys.
                        while (cursor.moveToNext()) {
                            cards.g(cursor.getLong(cardIdIndex), null);
                        }
                        cursor.moveToPosition(-1);
                        // loadCards runs after every cardId is in the map and after the cursor has
                        // been rewound.
                        reader.loadCards(cards);
                        if (cursor.moveToFirst()) {
                            // Hour, minute, entry and exit columns may be NULL and are boxed as
                            // Integer so the null is kept; the other numeric columns are read as
                            // plain ints.
                            UsageRecord record = new UsageRecord(
                                    cursor.getLong(idIndex),
                                    cursor.isNull(rawDataIndex) ? null : cursor.getBlob(rawDataIndex),
                                    cursor.getLong(cardIdIndex),
                                    cursor.getInt(terminalCodeIndex),
                                    cursor.getInt(processCodeIndex),
                                    cursor.getInt(yearIndex),
                                    cursor.getInt(monthIndex),
                                    cursor.getInt(dateIndex),
                                    cursor.isNull(hourIndex) ? null : Integer.valueOf(cursor.getInt(hourIndex)),
                                    cursor.isNull(minuteIndex) ? null : Integer.valueOf(cursor.getInt(minuteIndex)),
                                    cursor.isNull(entryRegionIndex) ? null : Integer.valueOf(cursor.getInt(entryRegionIndex)),
                                    cursor.isNull(entryLineIndex) ? null : Integer.valueOf(cursor.getInt(entryLineIndex)),
                                    cursor.isNull(entryStationIndex) ? null : Integer.valueOf(cursor.getInt(entryStationIndex)),
                                    cursor.isNull(exitRegionIndex) ? null : Integer.valueOf(cursor.getInt(exitRegionIndex)),
                                    cursor.isNull(exitLineIndex) ? null : Integer.valueOf(cursor.getInt(exitLineIndex)),
                                    cursor.isNull(exitStationIndex) ? null : Integer.valueOf(cursor.getInt(exitStationIndex)),
                                    cursor.getInt(balanceIndex),
                                    cursor.getInt(costIndex),
                                    cursor.getInt(chargeIndex),
                                    cursor.getInt(numberIndex),
                                    cursor.isNull(memoIndex) ? null : cursor.getString(memoIndex)
                            );
                            // The record is paired with whatever cards holds for its cardId once
                            // loadCards has run.
                            Card card = (Card) cards.e(cursor.getLong(cardIdIndex), null);
                            recordWithCard = new UsageRecordWithCard(record, card);
                        } else {
                            recordWithCard = null;
                        }
                        ((RoomDatabase) reader.target).setTransactionSuccessful();
                    } finally {
                        cursor.close();
                        ((RoomSQLiteQuery) this.argument).release();
                    }
                } finally {
                    ((RoomDatabase) reader.target).endTransaction();
                }
                // null when the query returned no rows.
                return recordWithCard;
            }
        }
    }

    // kind 13 keeps its query open until the task is collected
    @Override
    public final void finalize() throws Throwable {
        switch(this.kind) {
            // Only kind 13 releases its query here, and it returns without calling
            // super.finalize().
            case 13:
                ((RoomSQLiteQuery) this.argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
