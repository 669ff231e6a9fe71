/*
 * Declares the use-history Room database and its DAO accessors. The shared instance is reached
 * through getInstance, which passes the context to the UseHistoryDatabaseProvider held in
 * Companion. The public methods with DAO-style names each forward to one of the abstract accessors
 * that UseHistoryDatabase_Impl implements.
 */
package net.drarera.cardadmin.db.use_history;

import app.backup.AdAndMenuHelper;
import app.backup.BackupHelper;
import app.backup.CardDetailLoader;
import app.backup.CardHistoryRepository;
import app.backup.ListenerHolder;
import app.backup.MultiHolder;
import app.backup.MultiRoleWrapper;
import app.backup.ProcessCodeFilters;
import app.backup.UsageDao;
import app.backup.UseHistoryDatabaseProvider;

import q1.AppDatabase;

public abstract class UseHistoryDatabase extends AppDatabase {
    /**
     * Volatile, so a write from one thread is seen by readers on other threads.
     */
    public static volatile UseHistoryDatabase INSTANCE;
    public static final UseHistoryDatabaseProvider Companion = new UseHistoryDatabaseProvider();

    /**
     * The schema version that UseHistoryDatabase_Impl opens.
     */
    public static final int VERSION = 8;

    public static UseHistoryDatabase getInstance(android.content.Context context) {
        return Companion.getInstance(context);
    }

    /**
     * The DAO that refreshes what is derived from the history.
     */
    public UsageDao useCountDao() {
        // Gives the same DAO as dailySummaryDao(), since both forward to usageDao().
        return usageDao();
    }

    // The DAO names the repository uses.
    public AdAndMenuHelper statsDao() {
        return adAndMenuHelper();
    }

    public ListenerHolder useHistoryDao() {
        return listenerHolder();
    }

    public MultiRoleWrapper monthlySummaryDao() {
        return multiRoleWrapper();
    }

    /**
     * Goes through multiHolder(), not cardDao(); in UseHistoryDatabase_Impl the two return
     * different cached objects.
     */
    public MultiHolder yearlySummaryDao() {
        return multiHolder();
    }

    public CardHistoryRepository transactionDao() {
        return cardHistoryRepository();
    }

    public CardDetailLoader cardUseDao() {
        return cardDetailLoader();
    }

    public ProcessCodeFilters useHistoryQueryDao() {
        return processCodeFilters();
    }

    public UsageDao dailySummaryDao() {
        return usageDao();
    }

    public BackupHelper backupDao() {
        return backupHelper();
    }

    public abstract ProcessCodeFilters processCodeFilters();

    public abstract AdAndMenuHelper adAndMenuHelper();

    public abstract MultiHolder cardDao();

    public abstract UsageDao usageDao();

    public abstract ListenerHolder listenerHolder();

    public abstract MultiRoleWrapper multiRoleWrapper();

    public abstract MultiHolder multiHolder();

    public abstract BackupHelper backupHelper();

    public abstract CardHistoryRepository cardHistoryRepository();

    public abstract CardDetailLoader cardDetailLoader();
}
