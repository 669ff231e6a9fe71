/*
 * Returns the one UseHistoryDatabase kept in UseHistoryDatabase.INSTANCE, building it on first
 * use. The field is checked once without a lock and again while synchronized on this provider, so
 * threads that share a provider and arrive together build at most one database. The build opens
 * "UseHistory.db" through Room on the application context and registers every migration in
 * MigrationSet.all.
 */
package app.backup;

import android.content.Context;

import java.util.Arrays;

import net.drarera.cardadmin.db.use_history.UseHistoryDatabase;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomDatabase;

public final class UseHistoryDatabaseProvider {
    public final UseHistoryDatabase getInstance(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        UseHistoryDatabase useHistoryDatabase = UseHistoryDatabase.INSTANCE;
        if (useHistoryDatabase != null) {
            Intrinsics.checkNotNull(useHistoryDatabase);
            return useHistoryDatabase;
        }
        synchronized (this) {
            UseHistoryDatabase useHistoryDatabase2 = UseHistoryDatabase.INSTANCE;
            if (useHistoryDatabase2 != null) {
                Intrinsics.checkNotNull(useHistoryDatabase2);
                return useHistoryDatabase2;
            }
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            androidx.room.RoomDatabase.Builder<UseHistoryDatabase> builder = androidx.room.Room.databaseBuilder(applicationContext, UseHistoryDatabase.class, "UseHistory.db");
            // copyOf with length 7 passes all seven migrations as a new array.
            builder.addMigrations(Arrays.copyOf(MigrationSet.all, 7));
            RoomDatabase database = builder.build();
            UseHistoryDatabase.INSTANCE = (UseHistoryDatabase) database;
            return (UseHistoryDatabase) database;
        }
    }
}
