/*
 * Supplies the Room plumbing behind StationInfoDatabase. It names the two tables that change
 * tracking watches, builds the SQLite open helper from the configuration Room passes in, and wipes
 * both tables on request. It also creates one StationDao and one BusStopDao bound to this database
 * on first request and caches them. Auto migrations and type converters are declared empty.
 */
package net.drarera.cardadmin.db.station_info;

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

import app.stationdb.BusStopDao;
import app.stationdb.StationDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import q1.OpenHelperDelegate;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class StationInfoDatabase_Impl extends StationInfoDatabase {
  /**
   * Volatile, so a DAO set under the lock in stationDao() or busStopDao() is seen by threads on
   * the lock-free path.
   */
  public volatile StationDao _stationDao;

  public volatile BusStopDao _busStopDao;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    HashMap _shadowTablesMap = new HashMap<>(0);
    HashMap _viewTables = new HashMap<>(0);
    // Observers of stations or busStops are told when writes through this database touch them;
    // with empty shadow and view maps, no other names map onto them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stations", "busStops");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    OpenHelperDelegate _openCallback = new OpenHelperDelegate(config, new DatabaseSchemaDelegate(this, 167, 1),
        "9d22156755562c73a8df61dcbaf6767e", "680d84fe2416875b4885f0e22a0135b2");
    Context _context = config.context;
    // The two false flags leave the androidx Configuration options for the no-backup directory and
    // for data loss on recovery turned off.
    SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, config.name, _openCallback, false, false);
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes run in one transaction; if one fails, setTransactionSuccessful is never
      // reached and endTransaction does not commit either delete.
      _db.execSQL("DELETE FROM `stations`");
      _db.execSQL("DELETE FROM `busStops`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed delete; the full checkpoint moves the write-ahead log into the
      // main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so VACUUM is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final List getAutoMigrations(Map autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public final Map getRequiredTypeConverters() {
    HashMap _typeConvertersMap = new HashMap<>();
    // Neither DAO needs a type converter.
    _typeConvertersMap.put(StationDao.class, Collections.emptyList());
    _typeConvertersMap.put(BusStopDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final BusStopDao busStopDao() {
    if (_busStopDao != null) {
      return _busStopDao;
    }
    synchronized (this) {
      if (_busStopDao == null) {
        _busStopDao = new BusStopDao(this);
      }
      return _busStopDao;
    }
  }

  @Override
  public final StationDao stationDao() {
    if (_stationDao != null) {
      return _stationDao;
    }
    synchronized (this) {
      if (_stationDao == null) {
        _stationDao = new StationDao(this);
      }
      return _stationDao;
    }
  }
}
