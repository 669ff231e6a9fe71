/*
 * Builds each old schema from the SQL strings below and sets the file's version with
 * SQLiteDatabase.version. UseHistoryDatabase.getInstance then runs the migrations on the first
 * writable open. rows() reads results back as strings, nulls and byte lists, so one assertEquals
 * can compare whole tables. The @After step closes and clears INSTANCE, so every test reopens the
 * file through the builder.
 */
package net.drarera.cardadmin.db.migration

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import net.drarera.cardadmin.db.use_history.UseHistoryDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Each test writes UseHistory.db in an older version's schema with plain SQLite, opens it and
// checks the rows that the step starting at that version converts; the last one opens a file at
// the current version.
@RunWith(RobolectricTestRunner::class)
class UseHistoryMigrationTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Old tables use snake_case names and _id keys, which the migrations rename: _id becomes id,
     * card_id becomes cardId, use_history becomes useHistory and db_info becomes dbInfo.
     */
    private val cardsV2 = "create table cards(_id integer primary key autoincrement, IDm text not null, name text not null, ic_code integer not null, balance integer not null)"
    private val cardsV4 = "create table cards(_id integer primary key autoincrement, IDm text not null, card_type integer not null, name text not null, icon_type integer not null, balance integer not null, year integer not null, month integer not null, date integer not null)"
    private val useHistory = "create table use_history(_id integer primary key autoincrement, data blob not null, card_id integer not null, terminal_code integer not null, process_code integer not null, year integer not null, month integer not null, date integer not null, hour integer, minute integer, balance integer not null, cost integer not null, number integer not null, station_code_db_version integer not null)"
    private val dbInfo = "create table db_info(_id integer primary key autoincrement, name text not null, value text not null)"
    private val points = "create table points(_id integer primary key autoincrement, card_id integer not null, year integer not null, month integer not null, date integer not null, points integer not null)"
    /**
     * Card 3 with icon 2 and date 2020/5/6, reused by the later tests.
     */
    private val card4 = "insert into cards values(3, '0102030405060708', 1, 'Mine', 2, 1200, 2020, 5, 6)"
    /**
     * Record 9 on card 3 with number 17, no hour or minute, and station_code_db_version 0.
     */
    private val record = "insert into use_history values(9, x'16010000000000000000000000000000', 3, 22, 1, 2020, 5, 6, null, null, 1000, 200, 17, 0)"

    private fun oldDb(version: Int, vararg sql: String) {
        // The file name the database builder opens, in the app's database directory.
        val file = context.getDatabasePath("UseHistory.db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            sql.forEach { db.execSQL(it) }
            // Setting version writes user_version, which Room reads to choose the migrations that
            // start from it.
            db.version = version
        }
    }

    // Opens the file as the program does, through its database builder and migrations.
    private fun open(): SupportSQLiteDatabase = UseHistoryDatabase.Companion.getInstance(context).openHelper.writableDatabase

    @After
    fun close() {
        UseHistoryDatabase.INSTANCE?.close()
        UseHistoryDatabase.INSTANCE = null
    }

    /**
     * Each column becomes null, a byte list for blobs (type 4 is Cursor.FIELD_TYPE_BLOB), or a
     * string, so numbers compare as text such as "3". The sequence ends when moveToNext returns
     * false.
     */
    private fun rows(db: SupportSQLiteDatabase, sql: String): List<List<Any?>> = db.query(sql).use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { i -> if (c.isNull(i)) null else if (c.getType(i) == 4) c.getBlob(i).toList() else c.getString(i) } else null }.toList()
    }

    @Test
    fun version1GetsDbInfo() {
        // Version 1 has no db_info table.
        oldDb(1, cardsV2, useHistory, "insert into cards values(3, '0102030405060708', 'Mine', 2, 1200)")
        val db = open()
        assertEquals(listOf(listOf("fixing_version", "0")), rows(db, "select name, value from dbInfo"))
        // The old _id of 3 is read back as id.
        assertEquals(listOf(listOf("3", "Mine", "1200")), rows(db, "select id, name, balance from cards"))
    }

    @Test
    fun version2CardsGetTypeIconAndDate() {
        oldDb(2, cardsV2, useHistory, dbInfo, "insert into cards values(3, '0102030405060708', 'Mine', 2, 1200)")
        val db = open()
        // ic_code 2 ends up as iconType, cardType becomes 0, the missing date becomes 2019/1/1,
        // and displayOrder becomes 0.
        assertEquals(listOf(listOf("3", "0102030405060708", "0", "Mine", "2", "1200", "2019", "1", "1", "0")), rows(db, "select * from cards"))
    }

    @Test
    fun version3CardsKeepTheirDate() {
        // At version 3 the icon column is named type and the card already has a date.
        oldDb(3, "create table cards(_id integer primary key autoincrement, IDm text not null, name text not null, type integer not null, balance integer not null, year integer not null, month integer not null, date integer not null)",
            useHistory, dbInfo, "insert into cards values(3, '0102030405060708', 'Mine', 2, 1200, 2020, 5, 6)")
        val db = open()
        // The date 2020/5/6 is kept and type 2 lands in iconType.
        assertEquals(listOf(listOf("3", "0102030405060708", "0", "Mine", "2", "1200", "2020", "5", "6", "0")), rows(db, "select * from cards"))
    }

    @Test
    fun version4GetsPoints() {
        oldDb(4, cardsV4, useHistory, dbInfo, card4)
        val db = open()
        // After migrating, the points table exists with a cardId column and accepts a row.
        db.execSQL("insert into points(cardId, year, month, date, points) values(3, 2021, 1, 2, 50)")
        assertEquals(listOf(listOf("3", "50")), rows(db, "select cardId, points from points"))
    }

    @Test
    fun version5KeepsItsPoints() {
        oldDb(5, cardsV4, useHistory, dbInfo, points, card4, "insert into points values(4, 3, 2021, 1, 2, 50)")
        val db = open()
        // Every points column survives as is, including id 4.
        assertEquals(listOf(listOf("4", "3", "2021", "1", "2", "50")), rows(db, "select * from points"))
    }

    @Test
    fun version6KeepsCardsRecordsAndPoints() {
        oldDb(6, cardsV4, useHistory, dbInfo, points, card4, record, "insert into points values(4, 3, 2021, 1, 2, 50)",
            "insert into db_info values(1, 'fixing_version', '2')")
        val db = open()
        assertEquals(listOf(listOf("3", "Mine")), rows(db, "select id, name from cards"))
        // The record keeps its id 9 and number 17 under the new column names.
        assertEquals(listOf(listOf("9", "3", "17")), rows(db, "select id, cardId, number from useHistory"))
        assertEquals(listOf(listOf("4", "50")), rows(db, "select id, points from points"))
        assertEquals(listOf(listOf("fixing_version", "2")), rows(db, "select name, value from dbInfo"))
    }

    @Test
    fun version7RecordsGetStationCodesCostAndCharge() {
        oldDb(7, cardsV4, useHistory, dbInfo, points, card4,
            // train: regions from byte 15, lines and stations from bytes 6 to 9
            "insert into use_history values(1, x'160100000000012CC8050000000000D0', 3, 22, 1, 2020, 5, 6, 10, 30, 1000, 200, 17, 0)",
            // bus: 16-bit exit line and stop
            "insert into use_history values(2, x'050D0000000001020304000000000000', 3, 5, 13, 2020, 5, 6, null, null, 800, 200, 18, 0)",
            // shop: no stations; a negative cost is a charge
            "insert into use_history values(3, x'C7460000000000000000000000000000', 3, 199, 70, 2020, 5, 7, 11, 0, 1800, -1000, 19, 0)",
            // WAON charge: cost from station_code_db_version
            "insert into use_history values(4, x'00', 3, 0, 131100, 2020, 5, 8, 12, 0, 2300, -500, 20, 3)",
            "insert into points values(4, 3, 2021, 1, 2, 50)",
            "insert into db_info values(1, 'fixing_version', '2')", "insert into db_info values(2, 'other', 'x')")
        val db = open()
        // Row 3's cost of -1000 becomes cost 0 and charge 1000. Row 4's cost becomes 3, its
        // station_code_db_version, with charge 500. Rows 1 and 2 keep cost 200 and charge 0, and
        // row 2 keeps its null hour and minute.
        assertEquals(listOf(
            listOf("1", "10", "30", "3", "1", "44", "1", "200", "5", "200", "0"),
            listOf("2", null, null, null, null, null, null, "258", "772", "200", "0"),
            listOf("3", "11", "0", null, null, null, null, null, null, "0", "1000"),
            listOf("4", "12", "0", null, null, null, null, null, null, "3", "500"),
        ), rows(db, "select id, hour, minute, entryRegion, entryLine, entryStation, exitRegion, exitLine, exitStation, cost, charge from useHistory order by id"))
        assertEquals(listOf(listOf("4", "3", "50")), rows(db, "select id, cardId, points from points"))
        // Only fixing_version is carried into dbInfo, while both old rows stay behind in
        // db_info_v7.
        assertEquals(listOf(listOf("fixing_version", "2")), rows(db, "select name, value from dbInfo"))
        assertEquals(listOf(listOf("2")), rows(db, "select count(*) from db_info_v7"))
    }

    @Test
    fun version8OpensUnchanged() {
        // Already in the current schema, so opening it must change nothing.
        oldDb(8, "create table cards(id integer primary key autoincrement not null, IDm text not null, cardType integer not null, name text not null, iconType integer not null, balance integer not null, year integer not null, month integer not null, date integer not null, displayOrder integer not null)",
            "create unique index index_cards_IDm on cards(IDm)",
            "create table useHistory(id integer primary key autoincrement not null, rawData blob not null, cardId integer not null, terminalCode integer not null, processCode integer not null, year integer not null, month integer not null, date integer not null, hour integer, minute integer, entryRegion integer, entryLine integer, entryStation integer, exitRegion integer, exitLine integer, exitStation integer, balance integer not null, cost integer not null, charge integer not null, number integer not null, memo text)",
            "create table points(id integer primary key autoincrement not null, cardId integer not null, year integer not null, month integer not null, date integer not null, points integer not null)",
            "create table dbInfo(id integer primary key autoincrement not null, name text not null, value text not null)",
            "create table room_master_table(id integer primary key, identity_hash text)",
            "insert into room_master_table values(42, '7499d81a191fde47a2ecfc652eafcb34')",
            "insert into cards values(3, '0102030405060708', 1, 'Mine', 2, 1200, 2020, 5, 6, 4)",
            "insert into useHistory values(9, x'00', 3, 22, 1, 2020, 5, 6, 10, 30, 1, 2, 3, 4, 5, 6, 1000, 200, 0, 17, 'memo')",
            "insert into points values(4, 3, 2021, 1, 2, 50)", "insert into dbInfo values(1, 'fixing_version', '2')")
        val db = open()
        assertEquals(listOf(listOf("3", "0102030405060708", "1", "Mine", "2", "1200", "2020", "5", "6", "4")), rows(db, "select * from cards"))
        // The blob x'00' reads back as one zero byte.
        assertEquals(listOf(listOf("9", listOf<Byte>(0), "3", "22", "1", "2020", "5", "6", "10", "30", "1", "2", "3", "4", "5", "6", "1000", "200", "0", "17", "memo")), rows(db, "select * from useHistory"))
        assertEquals(listOf(listOf("4", "3", "2021", "1", "2", "50")), rows(db, "select * from points"))
        assertEquals(listOf(listOf("1", "fixing_version", "2")), rows(db, "select * from dbInfo"))
        // No table is added or left behind; names starting with android, such as android_metadata,
        // are left out of the comparison.
        assertEquals(listOf("cards", "dbInfo", "points", "room_master_table", "sqlite_sequence", "useHistory"), rows(db, "select name from sqlite_master where type = 'table' and name not like 'android%' order by name").map { it[0] })
    }
}
