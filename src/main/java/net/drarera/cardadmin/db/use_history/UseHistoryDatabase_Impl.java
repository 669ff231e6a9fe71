/*
 * Backs UseHistoryDatabase with the Room plumbing. It lists the four tables that change tracking
 * watches, builds the open helper from Room's configuration and deletes every row from those
 * tables on request. Each DAO object is created on its first request and then cached in a volatile
 * field. Every accessor uses the same double-checked pattern, locked on this database, so each
 * field holds at most one object for the life of the instance. No auto migrations are declared and
 * no DAO asks for a type converter.
 */
package net.drarera.cardadmin.db.use_history;

import android.content.Context;

import app.db.migration.DatabaseSchemaDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.backup.AdAndMenuHelper;
import app.backup.AdAndMenuHelper_Impl;
import app.backup.BackupHelper;
import app.backup.ProcessCodeFilters_Impl;
import app.backup.BackupHelper_Impl;
import app.backup.CardDetailLoader;
import app.backup.CardHistoryRepository;
import app.backup.ListenerHolder;
import app.backup.ListenerHolder_Impl;
import app.backup.MultiHolder;
import app.backup.MultiHolder_Impl;
import app.backup.MultiRoleWrapper;
import app.backup.MultiRoleWrapper_Impl;
import app.backup.ProcessCodeFilters;
import app.backup.UsageDao;
import app.backup.UsageDao_Impl;
import app.backup.CardDetailLoader_Impl;
import app.backup.CardHistoryRepository_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import q1.OpenHelperDelegate;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class UseHistoryDatabase_Impl extends UseHistoryDatabase {
  /**
   * Filled by cardDao() with a MultiHolder built directly; this is separate from _multiHolder,
   * which multiHolder() fills with a MultiHolder_Impl.
   */
  public volatile MultiHolder _cardDao;

  public volatile UsageDao _usageDao;

  public volatile CardDetailLoader _cardDetailLoader;

  public volatile ProcessCodeFilters _processCodeFilters;

  public volatile BackupHelper _backupHelper;

  /**
   * Typed as CardHistoryRepository_Impl; cardHistoryRepository() hands it out as a CardHistoryRepository.
   */
  public volatile CardHistoryRepository_Impl _cardHistoryRepository;

  public volatile MultiRoleWrapper_Impl _multiRoleWrapper;

  public volatile ListenerHolder_Impl _listenerHolder;

  public volatile MultiHolder_Impl _multiHolder;

  public volatile AdAndMenuHelper_Impl _adAndMenuHelper;

  @Override
  public final ProcessCodeFilters processCodeFilters() {
    // Lock-free fast path: once the volatile field is set, it is returned without synchronizing.
    if (_processCodeFilters != null) {
      return _processCodeFilters;
    }
    // Locks on this database, the same monitor every accessor here uses, so two threads asking at
    // once build only one ProcessCodeFilters_Impl.
    synchronized (this) {
      if (_processCodeFilters == null) {
        _processCodeFilters = new ProcessCodeFilters_Impl(this);
      }
      return _processCodeFilters;
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    HashMap _shadowTablesMap = new HashMap<>(0);
    HashMap _viewTables = new HashMap<>(0);
    // Observers of cards, useHistory, points or dbInfo are told when writes through this database
    // touch them; no shadow or view tables map onto them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cards", "useHistory", "points", "dbInfo");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    OpenHelperDelegate _openCallback = new OpenHelperDelegate(config, new DatabaseSchemaDelegate(this, 8, 2),
        "7499d81a191fde47a2ecfc652eafcb34", "88d7e11f4841619b41b895337a18e1b7");
    Context _context = config.context;
    // Built with only the context, name and callback, so the builder's defaults apply to every
    // other option.
    SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty, so Room has no auto migrations to run for this database.
    return new ArrayList<>();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public final Map getRequiredTypeConverters() {
    HashMap _typeConvertersMap = new HashMap<>();
    // Each DAO type maps to an empty list, meaning it needs no type converter; MultiHolder.class
    // is put twice, and the second put replaces the first with the same empty list.
    _typeConvertersMap.put(MultiHolder.class, Collections.emptyList());
    _typeConvertersMap.put(UsageDao.class, Collections.emptyList());
    _typeConvertersMap.put(CardDetailLoader.class, Collections.emptyList());
    _typeConvertersMap.put(ProcessCodeFilters.class, Collections.emptyList());
    _typeConvertersMap.put(BackupHelper.class, Collections.emptyList());
    // these static reads only touch the implementation classes
    int cardHistoryStable = CardHistoryRepository_Impl.version;
    _typeConvertersMap.put(CardHistoryRepository.class, Collections.emptyList());
    _typeConvertersMap.put(MultiRoleWrapper.class, Collections.emptyList());
    int listenerHolderStable = ListenerHolder_Impl.stable;
    _typeConvertersMap.put(ListenerHolder.class, Collections.emptyList());
    _typeConvertersMap.put(MultiHolder.class, Collections.emptyList());
    int adAndMenuHelperStable = AdAndMenuHelper_Impl.stable;
    _typeConvertersMap.put(AdAndMenuHelper.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final AdAndMenuHelper adAndMenuHelper() {
    if (_adAndMenuHelper != null) {
      return _adAndMenuHelper;
    }
    synchronized (this) {
      if (_adAndMenuHelper == null) {
        _adAndMenuHelper = new AdAndMenuHelper_Impl(this);
      }
      return _adAndMenuHelper;
    }
  }

  @Override
  public final MultiHolder cardDao() {
    if (_cardDao != null) {
      return _cardDao;
    }
    synchronized (this) {
      if (_cardDao == null) {
        // Unlike the other accessors, this one builds MultiHolder itself, with a second argument
        // of 0, instead of using an _Impl class.
        _cardDao = new MultiHolder(this, 0);
      }
      return _cardDao;
    }
  }

  @Override
  public final UsageDao usageDao() {
    if (_usageDao != null) {
      return _usageDao;
    }
    synchronized (this) {
      if (_usageDao == null) {
        _usageDao = new UsageDao_Impl(this);
      }
      return _usageDao;
    }
  }

  @Override
  public final ListenerHolder listenerHolder() {
    if (_listenerHolder != null) {
      return _listenerHolder;
    }
    synchronized (this) {
      if (_listenerHolder == null) {
        // Stored in a field typed as ListenerHolder_Impl and returned as ListenerHolder.
        _listenerHolder = new ListenerHolder_Impl(this);
      }
      return _listenerHolder;
    }
  }

  @Override
  public final MultiRoleWrapper multiRoleWrapper() {
    if (_multiRoleWrapper != null) {
      return _multiRoleWrapper;
    }
    synchronized (this) {
      if (_multiRoleWrapper == null) {
        _multiRoleWrapper = new MultiRoleWrapper_Impl(this);
      }
      return _multiRoleWrapper;
    }
  }

  @Override
  public final MultiHolder multiHolder() {
    if (_multiHolder != null) {
      return _multiHolder;
    }
    synchronized (this) {
      if (_multiHolder == null) {
        // Kept apart from _cardDao, so yearlySummaryDao() and cardDao() get different objects.
        _multiHolder = new MultiHolder_Impl(this);
      }
      return _multiHolder;
    }
  }

  @Override
  public final BackupHelper backupHelper() {
    if (_backupHelper != null) {
      return _backupHelper;
    }
    synchronized (this) {
      if (_backupHelper == null) {
        _backupHelper = new BackupHelper_Impl(this);
      }
      return _backupHelper;
    }
  }

  @Override
  public final CardHistoryRepository cardHistoryRepository() {
    if (_cardHistoryRepository != null) {
      return _cardHistoryRepository;
    }
    synchronized (this) {
      if (_cardHistoryRepository == null) {
        // The concrete class here is CardHistoryRepository_Impl, returned as CardHistoryRepository.
        _cardHistoryRepository = new CardHistoryRepository_Impl(this);
      }
      return _cardHistoryRepository;
    }
  }

  @Override
  public final CardDetailLoader cardDetailLoader() {
    if (_cardDetailLoader != null) {
      return _cardDetailLoader;
    }
    synchronized (this) {
      if (_cardDetailLoader == null) {
        _cardDetailLoader = new CardDetailLoader_Impl(this);
      }
      return _cardDetailLoader;
    }
  }

  @Override
  public final void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // All four deletes run in one transaction; if any delete fails, setTransactionSuccessful is
      // never reached and endTransaction commits none of them.
      _db.execSQL("DELETE FROM `cards`");
      _db.execSQL("DELETE FROM `useHistory`");
      _db.execSQL("DELETE FROM `points`");
      _db.execSQL("DELETE FROM `dbInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed delete; the full checkpoint moves the write-ahead log into the
      // main file before VACUUM rebuilds it to drop freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so VACUUM is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
