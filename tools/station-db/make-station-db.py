#!/usr/bin/env python3
"""Writes src/main/assets/station_info.db, the prepackaged station database, from the CSV files beside
this script. The schema is the one StationInfoDatabase_Impl creates (DatabaseSchemaDelegate, variant 1),
at the version and identity hash it opens with. The railway codes (region, line, station) are written from
public knowledge without a reference list at hand: check them against one before relying on them. The bus
route and stop codes are examples.

Run from the project's root: python3 tools/station-db/make-station-db.py
"""
import csv
import os
import sqlite3

HERE = os.path.dirname(os.path.abspath(__file__))
OUT = os.path.join(HERE, "..", "..", "src", "main", "assets", "station_info.db")
VERSION = 167
IDENTITY_HASH = "9d22156755562c73a8df61dcbaf6767e"

SCHEMA = [
    "CREATE TABLE IF NOT EXISTS `stations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `regionCode` INTEGER NOT NULL, `lineCode` INTEGER NOT NULL, `stationCode` INTEGER NOT NULL, `company` TEXT NOT NULL, `line` TEXT NOT NULL, `station` TEXT NOT NULL, `startYear` INTEGER NOT NULL, `startMonth` INTEGER NOT NULL, `startDate` INTEGER NOT NULL)",
    "CREATE INDEX IF NOT EXISTS `index_region_line_station_code` ON `stations` (`regionCode`, `lineCode`, `stationCode`)",
    "CREATE TABLE IF NOT EXISTS `busStops` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `routeCode` INTEGER NOT NULL, `stopCode` INTEGER NOT NULL, `company` TEXT NOT NULL, `stop` TEXT NOT NULL, `type` INTEGER NOT NULL, `startYear` INTEGER NOT NULL, `startMonth` INTEGER NOT NULL, `startDate` INTEGER NOT NULL)",
    "CREATE INDEX IF NOT EXISTS `index_route_stop_code` ON `busStops` (`routeCode`, `stopCode`)",
    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
]


def load(table):
    with open(os.path.join(HERE, table + ".csv"), encoding="utf-8", newline="") as f:
        rows = list(csv.reader(f))
    return rows[0], rows[1:]


def main():
    if os.path.exists(OUT):
        os.remove(OUT)
    os.makedirs(os.path.dirname(OUT), exist_ok=True)
    db = sqlite3.connect(OUT)
    for sql in SCHEMA:
        db.execute(sql)
    db.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", (IDENTITY_HASH,))
    for table in ("stations", "busStops"):
        columns, rows = load(table)
        sql = "INSERT INTO `%s` (%s) VALUES (%s)" % (
            table, ", ".join("`%s`" % c for c in columns), ", ".join("?" for _ in columns))
        db.executemany(sql, rows)
    db.execute("PRAGMA user_version = %d" % VERSION)
    db.commit()
    db.execute("VACUUM")
    db.close()


if __name__ == "__main__":
    main()
