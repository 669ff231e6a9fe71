/*
 * Wraps the use-history Room database. The constructor fetches the shared database through the
 * application context and caches each DAO once; every method then works through those cached DAOs.
 * Reads come back either as a suspending one-shot call (findCardById) or as LiveData that re-runs
 * while observed (queryUseHistory). saveUsage wraps a write in one transaction, and the deletion
 * and backup calls pass straight to their DAOs.
 */
package app.cardadmin.station;

import android.content.Context;
import android.os.CancellationSignal;

import app.backup.AdAndMenuHelper;
import app.backup.BackupHelper;
import app.backup.CardDetailLoader;
import app.backup.CardHistoryRepository;
import app.backup.CardLoader;
import app.backup.ProcessCodeFilters_Impl;
import app.backup.UsageDao;
import app.backup.ListenerHolder;
import app.backup.MultiHolder;
import app.backup.MultiRoleWrapper;
import app.backup.ProcessCodeFilters;
import app.backup.CardWriteFunction;
import app.backup.DeletedCard;
import app.backup.CardHistoryRepository_Impl;
import app.backup.UsageQueryCallable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import net.drarera.cardadmin.db.use_history.BackupData;
import net.drarera.cardadmin.db.use_history.UseHistoryDatabase;
import net.drarera.cardadmin.model.use_history.Card;

import androidx.room.RoomDatabase;
import androidx.lifecycle.LiveData;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import database.ReadSession;
import query.RoomSqlQueryFactory;

import sqlite.SimpleSqlQuery;

public final class UseHistoryRepository implements UseHistoryStore {

    public static final UseHistoryRepositoryCompanion Companion = new UseHistoryRepositoryCompanion();

    // Database instance
    public final UseHistoryDatabase database;

    // DAO instances
    public final MultiHolder cardDao;
    public final AdAndMenuHelper statsDao;
    public final ListenerHolder useHistoryDao;
    public final MultiRoleWrapper monthlySummaryDao;
    public final MultiHolder yearlySummaryDao;
    public final CardHistoryRepository transactionDao;
    public final CardDetailLoader cardUseDao;
    public final ProcessCodeFilters useHistoryQueryDao;
    public final UsageDao dailySummaryDao;
    public final BackupHelper backupDao;
    public final CardListLoader cardLoader;

    /**
     * The application context, not the caller's, is kept; restore and loadBackupData hand it to
     * backupDao.
     */
    public final Context appContext;

    /**
     * Both the database lookup and the stored context use context.getApplicationContext(), so
     * passing an Activity does not keep that Activity alive through this object.
     */
    public UseHistoryRepository(Context context) {
        // Get database instance from provider
        UseHistoryDatabase database = UseHistoryDatabase.Companion.getInstance(
                context.getApplicationContext()
        );

        // Initialize database and context
        this.database = database;
        Context appContext = context.getApplicationContext();

        this.appContext = appContext;

        // Initialize all DAOs
        this.cardDao = this.database.cardDao();
        this.statsDao = this.database.statsDao();
        this.useHistoryDao = this.database.useHistoryDao();
        this.monthlySummaryDao = this.database.monthlySummaryDao();
        this.yearlySummaryDao = this.database.yearlySummaryDao();
        this.transactionDao = this.database.transactionDao();
        this.cardUseDao = this.database.cardUseDao();
        this.useHistoryQueryDao = this.database.useHistoryQueryDao();
        this.dailySummaryDao = this.database.dailySummaryDao();
        this.backupDao = this.database.backupDao();
        this.cardLoader = new CardListLoader(this.cardDao);
    }

    /**
     * Looks up one card by id: the query with its bound id goes to CardLoader, and
     * CoroutinesRoom.execute runs it outside a transaction, suspending the caller until it
     * finishes.
     */
    public final Object findCardById(long id, kotlin.coroutines.Continuation<? super Card> continuation) {
        MultiHolder cardDao = this.cardDao;
        // getClass() is used only to throw NullPointerException here if cardDao is null.
        cardDao.getClass();

        ReadSession query = RoomSqlQueryFactory.acquire(
                "select * from cards where id = ?", 1);
        query.bindLong(id, 1);
        CardLoader callable = new CardLoader(cardDao, query, 1);
        // A fresh CancellationSignal per call lets Room abort the running query if the calling
        // coroutine is cancelled.
        CancellationSignal cancellationSignal = new CancellationSignal();

        // cardDao.primary must be the RoomDatabase instance; the cast throws ClassCastException
        // otherwise.
        return CoroutinesRoom.execute((RoomDatabase) cardDao.primary, false, cancellationSignal, callable, continuation);
    }

    /**
     * Builds a useHistory query for queryType 0 (one day), 1 (date range), 2 (month) or 3 (year),
     * optionally limited to one card. Only the start fields are read for types 0, 2 and 3. Returns
     * the LiveData produced by the database's invalidation tracker.
     */
    public final LiveData queryUseHistory(
            int queryType,
            Long cardId,
            int filterMode,
            int startYear,
            int startMonth,
            int startDay,
            int endYear,
            int endMonth,
            int endDay
    ) {
        Collection<?> dateParams;
        String sql;
        String whereCondition;
        Pair dateCondition = null;

        // Build date range condition for detailed query type
        ProcessCodeFilters useHistoryQueryDao = this.useHistoryQueryDao;
        // Fails fast with NullPointerException if the query DAO is null, before any SQL is built.
        useHistoryQueryDao.getClass();

        // Only the range type needs a condition whose shape depends on the inputs, so its SQL
        // fragment and its values are built together in one Pair and later read back in the same
        // order.
        if (queryType == 1) {
            List<Object> dateParamsList = new ArrayList<>();

            // Build date range condition based on start and end dates

            StringBuilder sb = new StringBuilder();
            // Years differ, so six values fill the two branches: start month 12 day 28 in year y
            // to end month 1 day 3 in year y+1 gives args [y, 12, 28, y+1, 1, 3].
            if (startYear != endYear) {
                CollectionsKt.addAll(dateParamsList, new Integer[]{startYear, startMonth, startDay, endYear, endMonth, endDay});
                sb.append(" ((year = ? and month = ? and ? <= date) or (year = ? and month = ? and date <= ?))");
            } else {
                // Same year, different months: the year is bound once, giving five values, for
                // example [y, 3, 28, 4, 2].
                if (startMonth != endMonth) {
                    CollectionsKt.addAll(dateParamsList, new Integer[]{startYear, startMonth, startDay, endMonth, endDay});
                    sb.append(" year = ? and ((month = ? and ? <= date) or (month = ? and date <= ?))");
                } else {
                    // Same year and month: endYear and endMonth are not bound, only startDay and
                    // endDay as the inclusive between bounds, for example [y, 5, 10, 20].
                    CollectionsKt.addAll(dateParamsList, new Integer[]{startYear, startMonth, startDay, endDay});
                    sb.append(" year = ? and month = ? and date between ? and ?");
                }
            }
            String dateConditionStr = sb.toString();
            dateCondition = new Pair(dateConditionStr, dateParamsList);
        }

        // Build where clause for card ID and date conditions
        StringBuilder whereClauseBuilder = new StringBuilder();
        // A card filter puts its placeholder first in the SQL, which is why cardId is also the
        // first value added to orderedParams below.
        boolean hasCardId = (cardId != null);
        if (!hasCardId) {
            whereClauseBuilder.append(" where");
        } else {
            whereClauseBuilder.append(" where cardId = ? and");
        }

        // Add date condition based on query type
        switch (queryType) {
            case 0:
                whereClauseBuilder.append(" year = ? and month = ? and date = ?");
                break;
            case 1:
                if (dateCondition != null) {
                    String detailCondition = (String) dateCondition.getFirst();
                    if (detailCondition == null) {
                        detailCondition = "";
                    }
                    whereClauseBuilder.append(detailCondition);
                }
                break;
            case 2:
                whereClauseBuilder.append(" year = ? and month = ?");
                break;
            case 3:
                whereClauseBuilder.append(" year = ?");
                break;
            default:
                break;
        }

        // Add filter conditions based on filterMode
        String filterCondition = "";

        switch (filterMode) {
            case 0:
                filterCondition = " and " + ProcessCodeFilters.ALL_PAYMENTS_FILTER;
                break;
            case 1:
                filterCondition = " and " + ProcessCodeFilters.TRAIN_OR_BUS_FILTER;
                break;
            case 2:
                filterCondition = " and " + ProcessCodeFilters.TRAIN_FILTER;
                break;
            case 3:
                filterCondition = " and " + ProcessCodeFilters.BUS_FILTER;
                break;
            case 4:
                filterCondition = " and " + ProcessCodeFilters.SHOPPING_FILTER;
                break;
            case 5:
                filterCondition = " and " + ProcessCodeFilters.CHARGE_FILTER;
                break;
            default:
                // Keep default filterCondition
                break;
        }

        whereCondition = whereClauseBuilder.toString();

        // Build final query with order by
        StringBuilder finalQueryBuilder = new StringBuilder();

        // Every query also drops rows whose cost equals Integer.MIN_VALUE; the filter, if any,
        // follows with its own leading and.
        whereCondition = finalQueryBuilder
                .append("select * from useHistory")
                .append(whereCondition)
                .append(" and -2147483648 <> cost")
                .append(filterCondition)
                .toString();

        // Results are ascending by year, then month, then date; row order within one day is left
        // to SQLite.
        sql = whereCondition + " order by year, month, date";

        // Prepare query parameters
        List<Object> orderedParams = new ArrayList<>();

        // For queryType 2, cardId 7, filterMode 3 and start year y, month 4, this yields args [7,
        // y, 4] against select * from useHistory where cardId = ? and year = ? and month = ? and
        // -2147483648 <> cost and ProcessCodeFilters.BUS_FILTER order by year, month, date.
        if (cardId != null) {
            orderedParams.add(cardId);
        }

        // Add date parameters based on query type
        switch (queryType) {
            case 0:
                dateParams = CollectionsKt.listOf(new Integer[]{startYear, startMonth, startDay});
                orderedParams.addAll(dateParams);
                break;
            case 1:
                if (dateCondition != null) {
                    Collection detailParams = (Collection) dateCondition.getSecond();
                    if (detailParams == null) {
                        detailParams = CollectionsKt.emptyList();
                    }
                    orderedParams.addAll(detailParams);
                } else {
                    orderedParams.addAll(CollectionsKt.emptyList());
                }
                break;
            case 2:
                dateParams = CollectionsKt.listOf(new Integer[]{startYear, startMonth});
                orderedParams.addAll(dateParams);
                break;
            case 3:
                orderedParams.add(startYear);
                break;
            default:
                break;
        }

        Object[] queryArgs = orderedParams.toArray(new Object[0]);

        // Execute query using ProcessCodeFilters's database instance
        SimpleSqlQuery statement = new SimpleSqlQuery(sql, queryArgs);

        // Throws ClassCastException unless the query DAO is a ProcessCodeFilters_Impl.
        ProcessCodeFilters_Impl loader = (ProcessCodeFilters_Impl) useHistoryQueryDao;
        // Room's invalidation tracker returns LiveData that runs UsageQueryCallable while observed
        // and again whenever the useHistory table is changed.
        return loader.database.getInvalidationTracker().createLiveData(
                new String[]{"useHistory"},
                new UsageQueryCallable(loader, statement, 1)
        );
    }

    /**
     * Writes a card with its usage records and points inside one Room transaction;
     * CardWriteFunction takes points before usageRecords, the reverse of this method's parameter
     * order.
     */
    public final Object saveUsage(
            Card card,
            List usageRecords,
            List points,
            kotlin.coroutines.Continuation continuation
    ) {
        // Throws ClassCastException unless transactionDao is a CardHistoryRepository_Impl.
        CardHistoryRepository_Impl transactionDao = (CardHistoryRepository_Impl) this.transactionDao;
        // Throws NullPointerException if transactionDao is null, since the cast above lets null
        // through.
        transactionDao.getClass();

        CardWriteFunction transaction = new CardWriteFunction(
                transactionDao, card, points, usageRecords);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;

        // withTransaction commits only if the write completes and rolls back if it throws.
        Object result = RoomDatabaseKt.withTransaction(transactionDao.database, transaction, continuation);

        // The caller gets the suspension marker while the transaction is pending and Unit once
        // done; whatever the write itself returned is dropped.
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()
                ? result
                : unit;
    }

    // Deletes the card with its usage records and points and hands them back, so the list can undo.
    public final Object deleteCard(long id, kotlin.coroutines.Continuation<? super DeletedCard> continuation) {
        return this.cardUseDao.deleteCard(id, continuation);
    }

    // overwrite replaces the cards and history with the backup's; otherwise the backup is merged in.
    public final Object restore(BackupData data, boolean overwrite, kotlin.coroutines.Continuation<? super BackupData> continuation) {
        // importBackup receives the inverse of overwrite; keep that negation if either side's flag
        // changes meaning.
        return this.backupDao.importBackup(this.appContext, data, !overwrite, continuation);
    }

    /**
     * Reads the backup through backupDao, passing the stored application context rather than any
     * caller context.
     */
    public final Object loadBackupData(kotlin.coroutines.Continuation<? super BackupData> continuation) {
        return this.backupDao.loadBackupData(this.appContext, continuation);
    }
}
