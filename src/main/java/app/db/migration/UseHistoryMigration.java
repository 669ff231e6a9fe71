/*
 * Upgrades an Android Room/SQLite schema one step at a time, with a single class that holds an
 * integer variant and dispatches on it. The variant is fixed at construction. The one-argument
 * constructor derives the start and end schema versions from it, and migrate() later reads the
 * same field to pick which statements to run on the database Room passes in. Variants 0 to 6 alter
 * job tables such as workspec, while 7 to 13 build and reshape the cards, points, history and info
 * tables. The last step copies history rows through a cursor, decoding station codes from each raw
 * record and splitting a signed cost into cost and charge.
 */
package app.db.migration;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Build;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import card.reader.EdyCardReader;

import app.backup.MigrationSet;
import app.backup.StationCodes;
import app.solver.ProcessCodeMapper;


import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Runs one migration step per variant. The constructor chooses the version pair, and migrate()
 * runs the matching statements.
 */
public final class UseHistoryMigration extends Migration {

    /** Selects which migration step this instance runs. */
    public final int variant;

    /**
     * Derives both versions from the variant, so 8 becomes 2 to 4 and 13 becomes 7 to 8. Variants
     * 0 to 7 and any other value fall to the default pair 1 to 2.
     */
    public UseHistoryMigration(int variant) {
        super(startVersion(variant), endVersion(variant));
        this.variant = variant;
    }

    /**
     * Takes the versions as given, with no check that they match the statements migrate() runs for
     * this variant.
     */
    public UseHistoryMigration(int startVersion, int endVersion, int variant) {
        super(startVersion, endVersion);
        this.variant = variant;
    }

    /**
     * Start version for the one-argument constructor; it must stay consistent with endVersion so
     * each pair covers the schema change of its branch in migrate().
     */
    private static int startVersion(int variant) {
        return switch (variant) {
            case 8 -> 2;
            case 9 -> 3;
            case 10 -> 4;
            case 11 -> 5;
            case 12 -> 6;
            case 13 -> 7;
            default -> 1;
        };
    }

    /**
     * Variants 8 and 9 both end at 4, and 10 and 11 both end at 6, giving two routes from
     * different start versions to the same target.
     */
    private static int endVersion(int variant) {
        return switch (variant) {
            case 8, 9 -> 4;
            case 10, 11 -> 6;
            case 12 -> 7;
            case 13 -> 8;
            default -> 2;
        };
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // Each call runs only the branch for this variant; 13 or any value outside 0 to 12 takes
        // the default branch.
        switch (variant) {
            // The alarm ids are copied into SystemIdInfo before alarmInfo is dropped; running the
            // drop first would lose them.
            case 0 -> {
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `SystemIdInfo` ("
                                + "`work_spec_id` TEXT NOT NULL, "
                                + "`system_id` INTEGER NOT NULL, "
                                + "PRIMARY KEY(`work_spec_id`), "
                                + "FOREIGN KEY(`work_spec_id`) "
                                + "REFERENCES `WorkSpec`(`id`) "
                                + "ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL(
                        "INSERT INTO SystemIdInfo(work_spec_id, system_id) "
                                + "SELECT work_spec_id, alarm_id AS system_id FROM alarmInfo");
                db.execSQL("DROP TABLE IF EXISTS alarmInfo");
                // OR IGNORE skips a pair already present in worktag, so a row that already carries
                // its class name as a tag does not make the step fail.
                db.execSQL(
                        "INSERT OR IGNORE INTO worktag(tag, work_spec_id) "
                                + "SELECT worker_class_name AS tag, id AS work_spec_id FROM workspec");
            }
            case 1 -> {
                // Below API 23 this variant changes nothing.
                if (Build.VERSION.SDK_INT >= 23) {
                    db.execSQL(
                            "UPDATE workspec SET schedule_requested_at=0 "
                                    + "WHERE state NOT IN "
                                    + "(2, 3, 5) AND schedule_requested_at=-1 AND interval_duration<>0");
                }
            }
            case 2 -> {
                // Existing rows get -1 in both new columns through the NOT NULL DEFAULT clause.
                db.execSQL(
                        "ALTER TABLE workspec "
                                + "ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1");
                db.execSQL(
                        "ALTER TABLE workspec "
                                + "ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1");
            }
            // The cascading foreign key updates or removes progress rows together with their
            // WorkSpec row.
            case 3 -> db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `WorkProgress` ("
                            + "`work_spec_id` TEXT NOT NULL, "
                            + "`progress` BLOB NOT NULL, "
                            + "PRIMARY KEY(`work_spec_id`), "
                            + "FOREIGN KEY(`work_spec_id`) "
                            + "REFERENCES `WorkSpec`(`id`) "
                            + "ON UPDATE CASCADE ON DELETE CASCADE )");
            // Indexes workspec on period_start_time; IF NOT EXISTS lets a repeated run pass
            // without error.
            case 4 -> db.execSQL(
                    "CREATE INDEX IF NOT EXISTS "
                            + "`index_WorkSpec_period_start_time` "
                            + "ON `workspec` (`period_start_time`)");
            // Existing rows read 0 in the new column.
            case 5 -> db.execSQL(
                    "ALTER TABLE workspec "
                            + "ADD COLUMN "
                            + "`run_in_foreground` INTEGER NOT NULL DEFAULT 0");
            case 6 -> db.execSQL(
                    "ALTER TABLE workspec "
                            + "ADD COLUMN "
                            + "`out_of_quota_policy` INTEGER NOT NULL DEFAULT 0");
            // Creates db_info and seeds a fixing_version row with 0; the final step copies only
            // that row into dbInfo. The plain CREATE TABLE fails if db_info already exists.
            case 7 -> {
                Intrinsics.checkNotNullParameter("UseHistoryDbMigration1to2 is called. transaction:" + db.inTransaction(), "msg");
                db.execSQL("create table db_info(_id integer primary key autoincrement, name text not null, value text not null)");
                db.execSQL("insert into db_info (name, value) values('fixing_version', 0)");
            }
            case 8 -> {
                Intrinsics.checkNotNullParameter("UseHistoryDbMigration2to4 is called. transaction:" + db.inTransaction(), "msg");
                // SQLite cannot change column definitions in place, so the table is rebuilt as
                // new_cards, filled, and renamed over the dropped original.
                db.execSQL("create table new_cards(_id integer primary key autoincrement, IDm text not null, card_type integer not null, name text not null, icon_type integer not null, balance integer not null, year integer not null, month integer not null, date integer not null)");
                // Every card gets card_type 0, ic_code moves into icon_type, and year, month and
                // date are filled with fixed constants because the old table supplies none.
                db.execSQL("insert into new_cards (_id, IDm, card_type, name, icon_type, balance, year, month, date)" + "select _id, IDm, 0 as card_type, name, ic_code, balance, 2019 as year, 1 as month, 1 as date from cards");
                db.execSQL("drop table cards");
                db.execSQL("alter table new_cards rename to cards");
            }
            case 9 -> {
                Intrinsics.checkNotNullParameter("UseHistoryDbMigration3to4 is called. transaction:" + db.inTransaction(), "msg");
                db.execSQL("create table new_cards(_id integer primary key autoincrement, IDm text not null, card_type integer not null, name text not null, icon_type integer not null, balance integer not null, year integer not null, month integer not null, date integer not null)");
                // Same rebuild as the previous variant, but icon, year, month and date come from
                // the existing type, year, month and date columns.
                db.execSQL("insert into new_cards (_id, IDm, card_type, name, icon_type, balance, year, month, date)" + "select _id, IDm, 0 as card_type, name, type, balance, year, month, date from cards");
                db.execSQL("drop table cards");
                db.execSQL("alter table new_cards rename to cards");
            }
            case 10 -> {
                Intrinsics.checkNotNullParameter("UseHistoryDbMigration_4to6 is called. transaction:" + db.inTransaction(), "msg");
                // Creates points keyed to card_id with the day split into year, month and date;
                // the plain CREATE TABLE fails if points already exists.
                db.execSQL("create table points(_id integer primary key autoincrement, card_id integer not null, year integer not null, month integer not null, date integer not null, points integer not null)");
            }
            case 11 -> {
                Intrinsics.checkNotNullParameter("UseHistoryDbMigration_5to6 is called. transaction:" + db.inTransaction(), "msg");
                // Unlike the 4 to 6 step, IF NOT EXISTS lets this run on a database that already
                // has points.
                db.execSQL("create table if not exists points(_id integer primary key autoincrement, card_id integer not null, year integer not null, month integer not null, date integer not null, points integer not null)");
            }
            // Only the message check runs; this step makes no schema change.
            case 12 -> Intrinsics.checkNotNullParameter("UseHistoryDbMigration_6to7 is called. transaction:" + db.inTransaction(), "msg");
            default -> {
                Intrinsics.checkNotNullParameter("UseHistoryDbMigration_7to8 is called. transaction:" + db.inTransaction(), "msg");
                final var migrations = MigrationSet.all;
                // The old table is renamed rather than dropped, so its rows can be copied into the
                // new camelCase cards table below.
                db.execSQL("alter table cards rename to cards_v7");
                db.execSQL("create table cards(id integer primary key autoincrement not null, IDm text not null, cardType integer not null, name text not null, iconType integer not null, balance integer not null, year integer not null, month integer not null, date integer not null, displayOrder integer not null)");
                // With this unique index, the copy below fails if two old cards share an IDm.
                db.execSQL("create unique index 'index_cards_IDm' on cards(IDm)");
                // Old _id values are kept as id, and every card starts with displayOrder 0.
                db.execSQL("insert into cards (id, IDm, cardType, name, iconType, balance, year, month, date, displayOrder)" + " select _id, IDm, card_type, name, icon_type, balance, year, month, date, 0 as displayOrder from cards_v7");
                db.execSQL("alter table use_history rename to use_history_v7");
                // Unlike cards, history rows are not copied by one INSERT ... SELECT, because
                // station codes and the cost and charge pair must be computed per row in Java.
                db.execSQL(
                        "create table useHistory(" +
                                "id integer primary key autoincrement not null, " +
                                "rawData blob not null, " +
                                "cardId integer not null, " +
                                "terminalCode integer not null, " +
                                "processCode integer not null, " +
                                "year integer not null, " +
                                "month integer not null, " +
                                "date integer not null, " +
                                "hour integer, " +
                                "minute integer, " +
                                "entryRegion integer, " +
                                "entryLine integer, " +
                                "entryStation integer, " +
                                "exitRegion integer, " +
                                "exitLine integer, " +
                                "exitStation integer, " +
                                "balance integer not null, " +
                                "cost integer not null, " +
                                "charge integer not null, " +
                                "number integer not null, " +
                                "memo text" +
                                ")"
                );
                // All fourteen columns are named in the query, so each getColumnIndex below finds
                // its column.
                final Cursor c = db.query("select _id, data, card_id, terminal_code, process_code, year, month, date, hour, minute, balance, cost, number, station_code_db_version from use_history_v7");
                final var _idIndex = c.getColumnIndex("_id");
                final var dataIndex = c.getColumnIndex("data");
                final var cardIdIndex = c.getColumnIndex("card_id");
                final var terminalCodeIndex = c.getColumnIndex("terminal_code");
                final var processCodeIndex = c.getColumnIndex("process_code");
                final var yearIndex = c.getColumnIndex("year");
                final var monthIndex = c.getColumnIndex("month");
                final var dateIndex = c.getColumnIndex("date");
                final var hourIndex = c.getColumnIndex("hour");
                final var minuteIndex = c.getColumnIndex("minute");
                final var balanceIndex = c.getColumnIndex("balance");
                final var costIndex = c.getColumnIndex("cost");
                final var numberIndex = c.getColumnIndex("number");
                final var stationCodeDbVersionIndex = c.getColumnIndex("station_code_db_version");
                while (c.moveToNext()) {
                    final long id = c.getLong(_idIndex);
                    final byte[] rawData = c.getBlob(dataIndex);
                    final long cardId = c.getLong(cardIdIndex);
                    final int terminalCode = c.getInt(terminalCodeIndex);
                    final int processCode = c.getInt(processCodeIndex);
                    final int year = c.getInt(yearIndex);
                    final int month = c.getInt(monthIndex);
                    final int date = c.getInt(dateIndex);
                    // Checked with isNull because getInt on a NULL gives 0; a missing hour or
                    // minute stays null in the new row.
                    final Integer hour = c.isNull(hourIndex) ? null : c.getInt(hourIndex);
                    final Integer minute = c.isNull(minuteIndex) ? null : c.getInt(minuteIndex);
                    // Throws when the data blob is NULL, before any byte is read from it.
                    Intrinsics.checkNotNullExpressionValue(rawData, "data");
                    StationCodes stationCodes;
                    // Only codes from 0 to 65535 have their station codes decoded. Negative or
                    // larger codes, 131100 among them, get all six fields null.
                    if ((processCode & ~0xFFFF) == 0) {
                        // Station codes are decoded from the raw history record depending on its kind
                        final var historyType = ProcessCodeMapper.ordinalOf(EdyCardReader.historyKind(terminalCode, processCode));
                        // Record kind 0 reads both ends, kind 1 reads only the exit, and kind 2
                        // reads neither. The record must hold at least 16 bytes for kind 0 and 10
                        // for kind 1, or the byte reads throw.
                        switch (historyType) {
                            case 0 -> {
                                // Byte 15 carries both regions: bits 7-6 give the entry region and
                                // bits 5-4 the exit. For 0xB4 the entry is 0xB4 >> 6 = 2 and the
                                // exit is (0xB4 >> 4) & 3 = 3.
                                final Integer entryRegion = (rawData[15] & 0xFF) >> 6;
                                final Integer entryLine = (rawData[6] & 0xFF);
                                final Integer entryStation = (rawData[7] & 0xFF);
                                final Integer exitRegion = (rawData[15] & 0xFF) >> 4 & 0x3;
                                final Integer exitLine = (rawData[8] & 0xFF);
                                final Integer exitStation = (rawData[9] & 0xFF);
                                stationCodes = new StationCodes(entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation);
                            }
                            case 1 -> {
                                final Integer entryRegion = null;
                                final Integer entryLine = null;
                                final Integer entryStation = null;
                                // Line and station are read as 16-bit big-endian values, so bytes
                                // 0x12 and 0x34 give 0x1234.
                                final Integer exitLine = ((rawData[6] & 0xFF) << 8) | (rawData[7] & 0xFF);
                                final Integer exitStation = ((rawData[8] & 0xFF) << 8) | (rawData[9] & 0xFF);
                                final Integer exitRegion = null;
                                stationCodes = new StationCodes(entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation);
                            }
                            case 2 -> {
                                final Integer entryRegion = null;
                                final Integer entryLine = null;
                                final Integer entryStation = null;
                                final Integer exitRegion = null;
                                final Integer exitLine = null;
                                final Integer exitStation = null;
                                stationCodes = new StationCodes(entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation);
                            }
                            // Any other ordinal throws and aborts the migration for the whole
                            // database.
                            default ->
                                    throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        final Integer entryRegion = null;
                        final Integer entryLine = null;
                        final Integer entryStation = null;
                        final Integer exitRegion = null;
                        final Integer exitLine = null;
                        final Integer exitStation = null;
                        stationCodes = new StationCodes(entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation);
                    }
                    final int balance = c.getInt(balanceIndex);
                    final int costWithSign = c.getInt(costIndex);
                    final int number = c.getInt(numberIndex);
                    final int stationCodeDbVersion = c.getInt(stationCodeDbVersionIndex);
                    // Split the old signed cost column into separate cost and charge values
                    final int cost;
                    final int charge;
                    // For this process code, cost takes the row's station_code_db_version value
                    // and charge takes the negated signed cost.
                    if (processCode == 131100) {
                        cost = stationCodeDbVersion;
                        charge = -costWithSign;
                    } else if (costWithSign == Integer.MIN_VALUE) {
                        // MIN_VALUE cannot be negated in an int, since -MIN_VALUE overflows back
                        // to itself, so it is copied unchanged into both fields.
                        cost = Integer.MIN_VALUE;
                        charge = Integer.MIN_VALUE;
                    } else if (costWithSign < 0) {
                        // A negative signed cost becomes a charge: -300 gives cost 0 and charge
                        // 300, while 300 in the else branch gives cost 300 and charge 0.
                        cost = 0;
                        charge = -costWithSign;
                    } else {
                        cost = costWithSign;
                        charge = 0;
                    }
                    // The keys must match the column names of the new useHistory table.
                    final var values = new ContentValues();
                    // Keeping the old _id as id preserves row identity between the two history
                    // tables.
                    values.put("id", id);
                    values.put("rawData", rawData);
                    values.put("cardId", cardId);
                    values.put("terminalCode", terminalCode);
                    values.put("processCode", processCode);
                    values.put("year", year);
                    values.put("month", month);
                    values.put("date", date);
                    // A null Integer stores SQL NULL in the column.
                    values.put("hour", hour);
                    values.put("minute", minute);
                    values.put("entryRegion", stationCodes.entryRegion);
                    values.put("entryLine", stationCodes.entryLine);
                    values.put("entryStation", stationCodes.entryStation);
                    values.put("exitRegion", stationCodes.exitRegion);
                    values.put("exitLine", stationCodes.exitLine);
                    values.put("exitStation", stationCodes.exitStation);
                    values.put("balance", balance);
                    values.put("cost", cost);
                    values.put("charge", charge);
                    values.put("number", number);
                    // The cast picks the String overload of put, which a bare null could not
                    // resolve. Memo starts empty for every migrated row.
                    values.put("memo", (String) null);
                    // CONFLICT_NONE adds no OR clause to the insert, so an existing row with the
                    // same id is not replaced.
                    db.insert("useHistory", android.database.sqlite.SQLiteDatabase.CONFLICT_NONE, values);
                }
                // The cursor is closed after the last row has been read and before the points
                // table is rebuilt.
                c.close();
                // points is rebuilt with the same rename, create and copy pattern, turning _id and
                // card_id into id and cardId.
                db.execSQL("alter table points rename to points_v7");
                db.execSQL("create table points(id integer primary key autoincrement not null, cardId integer not null, year integer not null, month integer not null, date integer not null, points integer not null)");
                db.execSQL("insert into points (id, cardId, year, month, date, points) select _id, card_id, year, month, date, points from points_v7");
                // db_info is renamed so its rows can be read while the camelCase dbInfo table is
                // created beside it.
                db.execSQL("alter table db_info rename to db_info_v7");
                db.execSQL("create table dbInfo(id integer primary key autoincrement not null, name text not null, value text not null)");
                // Only fixing_version rows move to dbInfo; no other name in db_info_v7 is copied.
                db.execSQL("insert into dbInfo (id, name, value) select _id, name, value from db_info_v7 where name = 'fixing_version'");
            }
        }
    }
}
