/*
 * Defines, checks and drops one of three fixed SQLite schemas, chosen by an integer variant, on
 * behalf of Room's open helper. Variant 0 holds work-scheduling tables linked to WorkSpec by
 * cascading foreign keys, variant 1 holds station and bus-stop lookup tables, and any other value
 * holds card, usage-history, points and dbInfo tables. Room calls createAllTables and onCreate for
 * a new file, onPreMigrate, onValidateSchema and onPostMigrate around upgrades, dropAllTables on
 * destructive resets, and onOpen each time a connection is opened. Each variant casts the stored
 * database to its own generated class, so variant and database must be paired consistently.
 */
package app.db.migration;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import net.drarera.cardadmin.db.station_info.StationInfoDatabase_Impl;
import net.drarera.cardadmin.db.use_history.UseHistoryDatabase_Impl;

import androidx.room.RoomDatabaseMembers;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomDatabase;
import q1.ValidationResult;
import u1.Column;
import androidx.room.util.TableInfo.ForeignKey;
import u1.Index;
import u1.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import y3.CursorFactory;

/**
 * One delegate type serves three database classes; each overridden method switches on variant and
 * runs the block for that schema, so every switch must keep the same case-to-schema mapping.
 */
public final class DatabaseSchemaDelegate extends Delegate {
    /**
     * Selects the schema: 0, 1, or anything else for the default branch (for example 2 or -1 both
     * take the card/history schema).
     */
    public final int variant;
    /**
     * The database this delegate serves; dropAllTables, onCreate and onOpen cast it to the class
     * matching variant, so a mismatched pair fails there with ClassCastException.
     */
    public final RoomDatabase database;

    /**
     * version goes to the Delegate superclass, which Room compares with the file's stored version;
     * variant alone decides which SQL and expectations the other methods use.
     */
    public DatabaseSchemaDelegate(RoomDatabase database, int version, int variant) {
        super(version);
        this.variant = variant;
        this.database = database;
    }

    /**
     * Builds every table and index of the selected schema and then stamps room_master_table; all
     * statements use IF NOT EXISTS, so running this on a file that already has some of them skips
     * those objects instead of failing.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase sdb) {
        switch (variant) {
            // Work-scheduling schema: every table except Preference points its work_spec_id at
            // WorkSpec.id with ON UPDATE and ON DELETE CASCADE, so deleting a WorkSpec row removes
            // its dependent rows once foreign keys are enabled in onOpen.
            case 0:
                // Dependency is created before the WorkSpec table it references; SQLite accepts
                // this because foreign-key targets are only checked when rows change, not when the
                // table is declared.
                sdb.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                sdb.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                sdb.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // Only input_merger_class_name, required_network_type and content_uri_triggers are
                // nullable here; onValidateSchema expects exactly those three to be nullable, so
                // changing one side means changing the other.
                sdb.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                sdb.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                sdb.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                sdb.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                sdb.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                sdb.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                sdb.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                sdb.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                sdb.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                sdb.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                // Room's bookkeeping table holding the identity hash of the schema it expects; it
                // is created in each variant with the same definition.
                sdb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed key 42 keeps a single row, so re-running creation
                // overwrites the stored hash instead of adding a second row.
                sdb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                return;
            case 1:
                // Station lookup schema with an autoincrement id; rows are found by the three code
                // columns rather than by id.
                sdb.execSQL("CREATE TABLE IF NOT EXISTS `stations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `regionCode` INTEGER NOT NULL, `lineCode` INTEGER NOT NULL, `stationCode` INTEGER NOT NULL, `company` TEXT NOT NULL, `line` TEXT NOT NULL, `station` TEXT NOT NULL, `startYear` INTEGER NOT NULL, `startMonth` INTEGER NOT NULL, `startDate` INTEGER NOT NULL)");
                // Composite index in the order regionCode, lineCode, stationCode; onValidateSchema
                // lists the same columns in the same order, both ascending.
                sdb.execSQL("CREATE INDEX IF NOT EXISTS `index_region_line_station_code` ON `stations` (`regionCode`, `lineCode`, `stationCode`)");
                // Bus stops get a parallel layout keyed by routeCode and stopCode instead of
                // region, line and station codes.
                sdb.execSQL("CREATE TABLE IF NOT EXISTS `busStops` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `routeCode` INTEGER NOT NULL, `stopCode` INTEGER NOT NULL, `company` TEXT NOT NULL, `stop` TEXT NOT NULL, `type` INTEGER NOT NULL, `startYear` INTEGER NOT NULL, `startMonth` INTEGER NOT NULL, `startDate` INTEGER NOT NULL)");
                sdb.execSQL("CREATE INDEX IF NOT EXISTS `index_route_stop_code` ON `busStops` (`routeCode`, `stopCode`)");
                sdb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                sdb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d22156755562c73a8df61dcbaf6767e')");
                return;
            // Any variant other than 0 or 1 lands here, so an unexpected value silently selects
            // this schema rather than raising an error.
            default:
                sdb.execSQL("CREATE TABLE IF NOT EXISTS `cards` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `IDm` TEXT NOT NULL, `cardType` INTEGER NOT NULL, `name` TEXT NOT NULL, `iconType` INTEGER NOT NULL, `balance` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `date` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL)");
                // The only unique index in any variant: inserting a second card with the same IDm
                // fails with a constraint error.
                sdb.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cards_IDm` ON `cards` (`IDm`)");
                // hour, minute, the six entry and exit columns and memo are the nullable columns;
                // all others are NOT NULL, matching the expectations in onValidateSchema.
                sdb.execSQL("CREATE TABLE IF NOT EXISTS `useHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rawData` BLOB NOT NULL, `cardId` INTEGER NOT NULL, `terminalCode` INTEGER NOT NULL, `processCode` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `date` INTEGER NOT NULL, `hour` INTEGER, `minute` INTEGER, `entryRegion` INTEGER, `entryLine` INTEGER, `entryStation` INTEGER, `exitRegion` INTEGER, `exitLine` INTEGER, `exitStation` INTEGER, `balance` INTEGER NOT NULL, `cost` INTEGER NOT NULL, `charge` INTEGER NOT NULL, `number` INTEGER NOT NULL, `memo` TEXT)");
                sdb.execSQL("CREATE TABLE IF NOT EXISTS `points` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cardId` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `date` INTEGER NOT NULL, `points` INTEGER NOT NULL)");
                sdb.execSQL("CREATE TABLE IF NOT EXISTS `dbInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL)");
                sdb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                sdb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7499d81a191fde47a2ecfc652eafcb34')");
                return;
        }
    }

    /**
     * Removes every table of the selected schema, using IF EXISTS so missing tables are skipped,
     * then walks the database's callback list; room_master_table and the indexes are not dropped
     * by name here.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase sdb) {
        switch (this.variant) {
            case 0:
                // Dependency is dropped before the WorkSpec table it references, then the
                // remaining children follow.
                sdb.execSQL("DROP TABLE IF EXISTS `Dependency`");
                sdb.execSQL("DROP TABLE IF EXISTS `WorkSpec`");
                sdb.execSQL("DROP TABLE IF EXISTS `WorkTag`");
                sdb.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`");
                sdb.execSQL("DROP TABLE IF EXISTS `WorkName`");
                sdb.execSQL("DROP TABLE IF EXISTS `WorkProgress`");
                sdb.execSQL("DROP TABLE IF EXISTS `Preference`");
                // The callback list is read through RoomDatabaseMembers after the cast; a null
                // list skips the walk entirely.
                List list = RoomDatabaseMembers.mCallbacks((WorkDatabase_Impl) this.database);
                if (list != null) {
                    int size = list.size();
                    // Each pass re-reads the list and casts element i to MigrationCallback; a null
                    // element or one of another type throws, and otherwise nothing else is done
                    // with it.
                    for (int i = 0; i < size; i++) {
                        ((MigrationCallback) RoomDatabaseMembers.mCallbacks((WorkDatabase_Impl) this.database).get(i)).getClass();
                    }
                }
                return;
            case 1:
                sdb.execSQL("DROP TABLE IF EXISTS `stations`");
                sdb.execSQL("DROP TABLE IF EXISTS `busStops`");
                // Same walk as variant 0, using the StationInfoDatabase_Impl cast and an enhanced
                // for loop, which also throws on an element that is not a MigrationCallback.
                List list2 = RoomDatabaseMembers.mCallbacks((StationInfoDatabase_Impl) this.database);
                if (list2 != null) {
                    for (MigrationCallback callback : (List<MigrationCallback>) list2) {
                        callback.getClass();
                    }
                }
                return;
            default:
                // Four card-schema tables are dropped; none declares foreign keys, so their order
                // does not matter here.
                sdb.execSQL("DROP TABLE IF EXISTS `cards`");
                sdb.execSQL("DROP TABLE IF EXISTS `useHistory`");
                sdb.execSQL("DROP TABLE IF EXISTS `points`");
                sdb.execSQL("DROP TABLE IF EXISTS `dbInfo`");
                // Same null-guarded walk for the card/history database.
                List list3 = RoomDatabaseMembers.mCallbacks((UseHistoryDatabase_Impl) this.database);
                if (list3 != null) {
                    for (MigrationCallback callback : (List<MigrationCallback>) list3) {
                        callback.getClass();
                    }
                }
                return;
        }
    }

    /**
     * Runs after createAllTables on a new file; it only walks the callback list for the selected
     * database, casting and dereferencing each element as dropAllTables does.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase sdb) {
        switch (this.variant) {
            case 0:
                // A null list means no callbacks are registered and the method returns without
                // further work.
                List list = RoomDatabaseMembers.mCallbacks((WorkDatabase_Impl) this.database);
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((MigrationCallback) RoomDatabaseMembers.mCallbacks((WorkDatabase_Impl) this.database).get(i)).getClass();
                    }
                }
                return;
            case 1:
                // Station schema: same walk over the StationInfoDatabase_Impl callbacks.
                List list2 = RoomDatabaseMembers.mCallbacks((StationInfoDatabase_Impl) this.database);
                if (list2 != null) {
                    for (MigrationCallback callback : (List<MigrationCallback>) list2) {
                        callback.getClass();
                    }
                }
                return;
            default:
                // Card/history schema: same walk over the UseHistoryDatabase_Impl callbacks.
                List list3 = RoomDatabaseMembers.mCallbacks((UseHistoryDatabase_Impl) this.database);
                if (list3 != null) {
                    for (MigrationCallback callback : (List<MigrationCallback>) list3) {
                        callback.getClass();
                    }
                }
                return;
        }
    }

    /**
     * Runs on every connection open: stores the connection in the database, enables foreign keys
     * for variant 0 only, initialises the invalidation tracker on that connection, then calls
     * MigrationCallback.onOpenInternal once per registered callback.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase sdb) {
        switch (this.variant) {
            case 0:
                // The open connection is handed to the database before anything else, so the
                // tracker setup and callbacks that follow act on a database that already holds it.
                RoomDatabaseMembers.mDatabase((WorkDatabase_Impl) this.database, sdb);
                sdb.execSQL("PRAGMA foreign_keys = ON");
                RoomDatabaseMembers.internalInitInvalidationTracker((WorkDatabase_Impl) this.database, sdb);
                List list = RoomDatabaseMembers.mCallbacks((WorkDatabase_Impl) this.database);
                if (list != null) {
                    int size = list.size();
                    int i = 0;
                    // The static onOpenInternal is called once for each list entry, so three
                    // registered callbacks mean three calls with the same connection; an empty
                    // list means none.
                    while (i < size) {
                        MigrationCallback callback = (MigrationCallback) RoomDatabaseMembers.mCallbacks((WorkDatabase_Impl) this.database).get(i);
                        callback.getClass();
                        MigrationCallback.onOpenInternal(sdb);
                        i++;
                    }
                    return;
                }
                return;
            case 1:
                RoomDatabaseMembers.mDatabase((StationInfoDatabase_Impl) this.database, sdb);
                RoomDatabaseMembers.internalInitInvalidationTracker((StationInfoDatabase_Impl) this.database, sdb);
                List list2 = RoomDatabaseMembers.mCallbacks((StationInfoDatabase_Impl) this.database);
                if (list2 != null) {
                    // The enhanced for loop behaves like the indexed loop in variant 0: one
                    // onOpenInternal call per element.
                    for (MigrationCallback callback : (List<MigrationCallback>) list2) {
                        callback.getClass();
                        MigrationCallback.onOpenInternal(sdb);
                    }
                    return;
                }
                return;
            default:
                RoomDatabaseMembers.mDatabase((UseHistoryDatabase_Impl) this.database, sdb);
                RoomDatabaseMembers.internalInitInvalidationTracker((UseHistoryDatabase_Impl) this.database, sdb);
                List list3 = RoomDatabaseMembers.mCallbacks((UseHistoryDatabase_Impl) this.database);
                if (list3 != null) {
                    for (MigrationCallback callback : (List<MigrationCallback>) list3) {
                        callback.getClass();
                        MigrationCallback.onOpenInternal(sdb);
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Nothing runs after a migration for any variant.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase sdb) {
    }

    /**
     * Runs before migrations; all three branches make the identical CursorFactory.apply call, so
     * the variant does not change behaviour here.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase sdb) {
        switch (this.variant) {
            case 0:
                CursorFactory.apply(sdb);
                return;
            case 1:
                CursorFactory.apply(sdb);
                return;
            default:
                CursorFactory.apply(sdb);
                return;
        }
    }

    /**
     * Checks the live file against the expected schema table by table, returning a failed result
     * with an Expected/Found message for the first mismatch and a successful result with a null
     * message only when every table matches.
     */
    @Override
    public final ValidationResult onValidateSchema(SupportSQLiteDatabase sdb) {
        switch (this.variant) {
            case 0:
                // The first Column argument matches each column's place in the PRIMARY KEY clause
                // (work_spec_id 1, prerequisite_id 2, other columns 0), and the final boolean is
                // true exactly for the NOT NULL columns of the CREATE statement.
                HashMap hashMap = new HashMap(2);
                hashMap.put("work_spec_id", new Column(1, 1, "work_spec_id", "TEXT", null, true));
                hashMap.put("prerequisite_id", new Column(2, 1, "prerequisite_id", "TEXT", null, true));
                HashSet hashSet = new HashSet(2);
                // Each ForeignKey repeats a REFERENCES clause from createAllTables: parent table,
                // the two CASCADE actions, the child column and the parent column.
                hashSet.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                hashSet.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
                HashSet hashSet2 = new HashSet(2);
                // In this variant indexes are described by name and column list only, unlike the
                // two other variants, which also pass a uniqueness flag and sort orders.
                hashSet2.add(new Index("index_Dependency_work_spec_id", Arrays.asList("work_spec_id")));
                hashSet2.add(new Index("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id")));
                TableInfo tableInfo = new TableInfo("Dependency", hashMap, hashSet, hashSet2);
                // The expected description is compared with what TableInfo.read reports for the
                // same table name; for example, if the file lacks index_Dependency_prerequisite_id
                // the comparison fails here and WorkSpec and the later tables are never read.
                TableInfo read = TableInfo.read(sdb, "Dependency");
                if (!tableInfo.equals(read)) {
                    // The message names the table and the entity class and prints both
                    // descriptions so the difference can be read from the log.
                    return new ValidationResult("Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + tableInfo + "\n Found:\n" + read, false);
                }
                // The capacity of 25 equals the number of WorkSpec columns, and id is the single
                // primary-key column, so it alone gets position 1.
                HashMap hashMap2 = new HashMap(25);
                hashMap2.put("id", new Column(1, 1, "id", "TEXT", null, true));
                hashMap2.put("state", new Column(0, 1, "state", "INTEGER", null, true));
                hashMap2.put("worker_class_name", new Column(0, 1, "worker_class_name", "TEXT", null, true));
                // Passing false here is what lets a NULL input_merger_class_name pass validation;
                // it must agree with the missing NOT NULL in the CREATE statement.
                hashMap2.put("input_merger_class_name", new Column(0, 1, "input_merger_class_name", "TEXT", null, false));
                hashMap2.put("input", new Column(0, 1, "input", "BLOB", null, true));
                hashMap2.put("output", new Column(0, 1, "output", "BLOB", null, true));
                hashMap2.put("initial_delay", new Column(0, 1, "initial_delay", "INTEGER", null, true));
                hashMap2.put("interval_duration", new Column(0, 1, "interval_duration", "INTEGER", null, true));
                hashMap2.put("flex_duration", new Column(0, 1, "flex_duration", "INTEGER", null, true));
                hashMap2.put("run_attempt_count", new Column(0, 1, "run_attempt_count", "INTEGER", null, true));
                hashMap2.put("backoff_policy", new Column(0, 1, "backoff_policy", "INTEGER", null, true));
                hashMap2.put("backoff_delay_duration", new Column(0, 1, "backoff_delay_duration", "INTEGER", null, true));
                hashMap2.put("period_start_time", new Column(0, 1, "period_start_time", "INTEGER", null, true));
                hashMap2.put("minimum_retention_duration", new Column(0, 1, "minimum_retention_duration", "INTEGER", null, true));
                hashMap2.put("schedule_requested_at", new Column(0, 1, "schedule_requested_at", "INTEGER", null, true));
                hashMap2.put("run_in_foreground", new Column(0, 1, "run_in_foreground", "INTEGER", null, true));
                hashMap2.put("out_of_quota_policy", new Column(0, 1, "out_of_quota_policy", "INTEGER", null, true));
                hashMap2.put("required_network_type", new Column(0, 1, "required_network_type", "INTEGER", null, false));
                hashMap2.put("requires_charging", new Column(0, 1, "requires_charging", "INTEGER", null, true));
                hashMap2.put("requires_device_idle", new Column(0, 1, "requires_device_idle", "INTEGER", null, true));
                hashMap2.put("requires_battery_not_low", new Column(0, 1, "requires_battery_not_low", "INTEGER", null, true));
                hashMap2.put("requires_storage_not_low", new Column(0, 1, "requires_storage_not_low", "INTEGER", null, true));
                hashMap2.put("trigger_content_update_delay", new Column(0, 1, "trigger_content_update_delay", "INTEGER", null, true));
                hashMap2.put("trigger_max_content_delay", new Column(0, 1, "trigger_max_content_delay", "INTEGER", null, true));
                hashMap2.put("content_uri_triggers", new Column(0, 1, "content_uri_triggers", "BLOB", null, false));
                // WorkSpec is the parent of every foreign key but declares none itself, so its
                // expected foreign-key set is empty.
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(2);
                hashSet4.add(new Index("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at")));
                hashSet4.add(new Index("index_WorkSpec_period_start_time", Arrays.asList("period_start_time")));
                TableInfo tableInfo2 = new TableInfo("WorkSpec", hashMap2, hashSet3, hashSet4);
                TableInfo read2 = TableInfo.read(sdb, "WorkSpec");
                if (!tableInfo2.equals(read2)) {
                    return new ValidationResult("WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2, false);
                }
                HashMap hashMap3 = new HashMap(2);
                // WorkTag's composite key is tag first, then work_spec_id, matching PRIMARY
                // KEY(tag, work_spec_id).
                hashMap3.put("tag", new Column(1, 1, "tag", "TEXT", null, true));
                hashMap3.put("work_spec_id", new Column(2, 1, "work_spec_id", "TEXT", null, true));
                HashSet hashSet5 = new HashSet(1);
                hashSet5.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet hashSet6 = new HashSet(1);
                hashSet6.add(new Index("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id")));
                TableInfo tableInfo3 = new TableInfo("WorkTag", hashMap3, hashSet5, hashSet6);
                TableInfo read3 = TableInfo.read(sdb, "WorkTag");
                if (!tableInfo3.equals(read3)) {
                    return new ValidationResult("WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3, false);
                }
                HashMap hashMap4 = new HashMap(2);
                hashMap4.put("work_spec_id", new Column(1, 1, "work_spec_id", "TEXT", null, true));
                hashMap4.put("system_id", new Column(0, 1, "system_id", "INTEGER", null, true));
                HashSet hashSet7 = new HashSet(1);
                hashSet7.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                // SystemIdInfo expects a foreign key but no indexes, because createAllTables
                // creates none for it.
                TableInfo tableInfo4 = new TableInfo("SystemIdInfo", hashMap4, hashSet7, new HashSet(0));
                TableInfo read4 = TableInfo.read(sdb, "SystemIdInfo");
                if (!tableInfo4.equals(read4)) {
                    return new ValidationResult("SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4, false);
                }
                HashMap hashMap5 = new HashMap(2);
                hashMap5.put("name", new Column(1, 1, "name", "TEXT", null, true));
                hashMap5.put("work_spec_id", new Column(2, 1, "work_spec_id", "TEXT", null, true));
                HashSet hashSet8 = new HashSet(1);
                hashSet8.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet hashSet9 = new HashSet(1);
                hashSet9.add(new Index("index_WorkName_work_spec_id", Arrays.asList("work_spec_id")));
                TableInfo tableInfo5 = new TableInfo("WorkName", hashMap5, hashSet8, hashSet9);
                TableInfo read5 = TableInfo.read(sdb, "WorkName");
                if (!tableInfo5.equals(read5)) {
                    return new ValidationResult("WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + tableInfo5 + "\n Found:\n" + read5, false);
                }
                HashMap hashMap6 = new HashMap(2);
                hashMap6.put("work_spec_id", new Column(1, 1, "work_spec_id", "TEXT", null, true));
                hashMap6.put("progress", new Column(0, 1, "progress", "BLOB", null, true));
                HashSet hashSet10 = new HashSet(1);
                hashSet10.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                // WorkProgress follows the same one-key, no-index pattern as SystemIdInfo.
                TableInfo tableInfo6 = new TableInfo("WorkProgress", hashMap6, hashSet10, new HashSet(0));
                TableInfo read6 = TableInfo.read(sdb, "WorkProgress");
                if (!tableInfo6.equals(read6)) {
                    return new ValidationResult("WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + tableInfo6 + "\n Found:\n" + read6, false);
                }
                HashMap hashMap7 = new HashMap(2);
                hashMap7.put("key", new Column(1, 1, "key", "TEXT", null, true));
                hashMap7.put("long_value", new Column(0, 1, "long_value", "INTEGER", null, false));
                // Preference has neither foreign keys nor indexes; long_value is its only nullable
                // column.
                TableInfo tableInfo7 = new TableInfo("Preference", hashMap7, new HashSet(0), new HashSet(0));
                TableInfo read7 = TableInfo.read(sdb, "Preference");
                if (!tableInfo7.equals(read7)) {
                    return new ValidationResult("Preference(androidx.work.impl.model.Preference).\n Expected:\n" + tableInfo7 + "\n Found:\n" + read7, false);
                }
                // Reached only after all seven work tables have matched.
                return new ValidationResult(null, true);
            case 1:
                HashMap hashMap8 = new HashMap(10);
                // id is the INTEGER primary key, so it gets position 1 and every other station
                // column gets 0.
                hashMap8.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                hashMap8.put("regionCode", new Column(0, 1, "regionCode", "INTEGER", null, true));
                hashMap8.put("lineCode", new Column(0, 1, "lineCode", "INTEGER", null, true));
                hashMap8.put("stationCode", new Column(0, 1, "stationCode", "INTEGER", null, true));
                hashMap8.put("company", new Column(0, 1, "company", "TEXT", null, true));
                hashMap8.put("line", new Column(0, 1, "line", "TEXT", null, true));
                hashMap8.put("station", new Column(0, 1, "station", "TEXT", null, true));
                hashMap8.put("startYear", new Column(0, 1, "startYear", "INTEGER", null, true));
                hashMap8.put("startMonth", new Column(0, 1, "startMonth", "INTEGER", null, true));
                hashMap8.put("startDate", new Column(0, 1, "startDate", "INTEGER", null, true));
                HashSet hashSet11 = new HashSet(0);
                HashSet hashSet12 = new HashSet(1);
                // Here the Index carries a uniqueness flag (false) and one sort order per column,
                // three ASC entries for the three indexed columns.
                hashSet12.add(new Index("index_region_line_station_code", false, Arrays.asList("regionCode", "lineCode", "stationCode"), Arrays.asList("ASC", "ASC", "ASC")));
                TableInfo tableInfo8 = new TableInfo("stations", hashMap8, hashSet11, hashSet12);
                TableInfo read8 = TableInfo.read(sdb, "stations");
                if (!tableInfo8.equals(read8)) {
                    // The failure message for the first station table follows the same
                    // Expected/Found pattern as variant 0.
                    return new ValidationResult("stations(net.drarera.cardadmin.model.station_info.Station).\n Expected:\n" + tableInfo8 + "\n Found:\n" + read8, false);
                }
                HashMap hashMap9 = new HashMap(9);
                hashMap9.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                hashMap9.put("routeCode", new Column(0, 1, "routeCode", "INTEGER", null, true));
                hashMap9.put("stopCode", new Column(0, 1, "stopCode", "INTEGER", null, true));
                hashMap9.put("company", new Column(0, 1, "company", "TEXT", null, true));
                hashMap9.put("stop", new Column(0, 1, "stop", "TEXT", null, true));
                hashMap9.put("type", new Column(0, 1, "type", "INTEGER", null, true));
                hashMap9.put("startYear", new Column(0, 1, "startYear", "INTEGER", null, true));
                hashMap9.put("startMonth", new Column(0, 1, "startMonth", "INTEGER", null, true));
                hashMap9.put("startDate", new Column(0, 1, "startDate", "INTEGER", null, true));
                HashSet hashSet13 = new HashSet(0);
                HashSet hashSet14 = new HashSet(1);
                // Two columns, two ASC orders; the list sizes must match for the description to be
                // consistent.
                hashSet14.add(new Index("index_route_stop_code", false, Arrays.asList("routeCode", "stopCode"), Arrays.asList("ASC", "ASC")));
                TableInfo tableInfo9 = new TableInfo("busStops", hashMap9, hashSet13, hashSet14);
                TableInfo read9 = TableInfo.read(sdb, "busStops");
                if (!tableInfo9.equals(read9)) {
                    return new ValidationResult("busStops(net.drarera.cardadmin.model.station_info.BusStop).\n Expected:\n" + tableInfo9 + "\n Found:\n" + read9, false);
                }
                // Both station tables matched.
                return new ValidationResult(null, true);
            default:
                HashMap hashMap10 = new HashMap(10);
                // The capacity of 10 equals the cards column count.
                hashMap10.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                hashMap10.put("IDm", new Column(0, 1, "IDm", "TEXT", null, true));
                hashMap10.put("cardType", new Column(0, 1, "cardType", "INTEGER", null, true));
                hashMap10.put("name", new Column(0, 1, "name", "TEXT", null, true));
                hashMap10.put("iconType", new Column(0, 1, "iconType", "INTEGER", null, true));
                hashMap10.put("balance", new Column(0, 1, "balance", "INTEGER", null, true));
                hashMap10.put("year", new Column(0, 1, "year", "INTEGER", null, true));
                hashMap10.put("month", new Column(0, 1, "month", "INTEGER", null, true));
                hashMap10.put("date", new Column(0, 1, "date", "INTEGER", null, true));
                hashMap10.put("displayOrder", new Column(0, 1, "displayOrder", "INTEGER", null, true));
                HashSet hashSet15 = new HashSet(0);
                HashSet hashSet16 = new HashSet(1);
                // true marks the index as unique, matching CREATE UNIQUE INDEX; describing it as
                // non-unique would make every existing file fail validation.
                hashSet16.add(new Index("index_cards_IDm", true, Arrays.asList("IDm"), Arrays.asList("ASC")));
                TableInfo tableInfo10 = new TableInfo("cards", hashMap10, hashSet15, hashSet16);
                TableInfo read10 = TableInfo.read(sdb, "cards");
                if (!tableInfo10.equals(read10)) {
                    return new ValidationResult("cards(net.drarera.cardadmin.model.use_history.Card).\n Expected:\n" + tableInfo10 + "\n Found:\n" + read10, false);
                }
                // The capacity of 21 equals the useHistory column count; rawData is checked as a
                // non-null BLOB.
                HashMap hashMap11 = new HashMap(21);
                hashMap11.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                hashMap11.put("rawData", new Column(0, 1, "rawData", "BLOB", null, true));
                hashMap11.put("cardId", new Column(0, 1, "cardId", "INTEGER", null, true));
                hashMap11.put("terminalCode", new Column(0, 1, "terminalCode", "INTEGER", null, true));
                hashMap11.put("processCode", new Column(0, 1, "processCode", "INTEGER", null, true));
                hashMap11.put("year", new Column(0, 1, "year", "INTEGER", null, true));
                hashMap11.put("month", new Column(0, 1, "month", "INTEGER", null, true));
                hashMap11.put("date", new Column(0, 1, "date", "INTEGER", null, true));
                // From hour onward, the false flags mark the nullable time and entry/exit columns;
                // balance, cost, charge and number revert to NOT NULL, and memo is nullable again.
                hashMap11.put("hour", new Column(0, 1, "hour", "INTEGER", null, false));
                hashMap11.put("minute", new Column(0, 1, "minute", "INTEGER", null, false));
                hashMap11.put("entryRegion", new Column(0, 1, "entryRegion", "INTEGER", null, false));
                hashMap11.put("entryLine", new Column(0, 1, "entryLine", "INTEGER", null, false));
                hashMap11.put("entryStation", new Column(0, 1, "entryStation", "INTEGER", null, false));
                hashMap11.put("exitRegion", new Column(0, 1, "exitRegion", "INTEGER", null, false));
                hashMap11.put("exitLine", new Column(0, 1, "exitLine", "INTEGER", null, false));
                hashMap11.put("exitStation", new Column(0, 1, "exitStation", "INTEGER", null, false));
                hashMap11.put("balance", new Column(0, 1, "balance", "INTEGER", null, true));
                hashMap11.put("cost", new Column(0, 1, "cost", "INTEGER", null, true));
                hashMap11.put("charge", new Column(0, 1, "charge", "INTEGER", null, true));
                hashMap11.put("number", new Column(0, 1, "number", "INTEGER", null, true));
                hashMap11.put("memo", new Column(0, 1, "memo", "TEXT", null, false));
                // useHistory is expected to have no foreign keys or indexes, even though its
                // cardId column holds card ids.
                TableInfo tableInfo11 = new TableInfo("useHistory", hashMap11, new HashSet(0), new HashSet(0));
                TableInfo read11 = TableInfo.read(sdb, "useHistory");
                if (!tableInfo11.equals(read11)) {
                    return new ValidationResult("useHistory(net.drarera.cardadmin.model.use_history.UsageRecord).\n Expected:\n" + tableInfo11 + "\n Found:\n" + read11, false);
                }
                HashMap hashMap12 = new HashMap(6);
                hashMap12.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                hashMap12.put("cardId", new Column(0, 1, "cardId", "INTEGER", null, true));
                hashMap12.put("year", new Column(0, 1, "year", "INTEGER", null, true));
                hashMap12.put("month", new Column(0, 1, "month", "INTEGER", null, true));
                hashMap12.put("date", new Column(0, 1, "date", "INTEGER", null, true));
                hashMap12.put("points", new Column(0, 1, "points", "INTEGER", null, true));
                // points likewise expects no foreign keys or indexes.
                TableInfo tableInfo12 = new TableInfo("points", hashMap12, new HashSet(0), new HashSet(0));
                TableInfo read12 = TableInfo.read(sdb, "points");
                if (!tableInfo12.equals(read12)) {
                    return new ValidationResult("points(net.drarera.cardadmin.model.use_history.Point).\n Expected:\n" + tableInfo12 + "\n Found:\n" + read12, false);
                }
                HashMap hashMap13 = new HashMap(3);
                hashMap13.put("id", new Column(1, 1, "id", "INTEGER", null, true));
                hashMap13.put("name", new Column(0, 1, "name", "TEXT", null, true));
                hashMap13.put("value", new Column(0, 1, "value", "TEXT", null, true));
                // dbInfo stores name/value text pairs, both required, under an autoincrement id.
                TableInfo tableInfo13 = new TableInfo("dbInfo", hashMap13, new HashSet(0), new HashSet(0));
                TableInfo read13 = TableInfo.read(sdb, "dbInfo");
                if (!tableInfo13.equals(read13)) {
                    return new ValidationResult("dbInfo(net.drarera.cardadmin.model.use_history.DbInfo).\n Expected:\n" + tableInfo13 + "\n Found:\n" + read13, false);
                }
                // Reached only when cards, useHistory, points and dbInfo all match their expected
                // descriptions.
                return new ValidationResult(null, true);
        }
    }
}
