/*
 * Holds seven Room migrations, UseHistoryMigration built with 7 through 13 in that order, which
 * UseHistoryDatabaseProvider registers on the database builder.
 */
package app.backup;

import androidx.room.migration.Migration;

import app.db.migration.UseHistoryMigration;

public abstract class MigrationSet {
    public static final Migration[] all = {new UseHistoryMigration(7), new UseHistoryMigration(8), new UseHistoryMigration(9), new UseHistoryMigration(10), new UseHistoryMigration(11), new UseHistoryMigration(12), new UseHistoryMigration(13)};
}
