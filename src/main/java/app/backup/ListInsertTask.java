package app.backup;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

/**
 * kind 0 writes points through pointInsertAdapter; any other kind writes dbInfo rows through dbInfoInsertAdapter.
 */
public final class ListInsertTask implements Callable {
    public final int kind;
    public final BackupHelper_Impl owner;
    public final List entries;

    public ListInsertTask(BackupHelper_Impl owner, List entries, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.entries = entries;
    }

    public final Unit run() {
        int kind = this.kind;
        BackupHelper_Impl writer = this.owner;
        List entries = this.entries;
        Unit result = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                RoomDatabase database = writer.database;
                // setTransactionSuccessful() is reached only when C returns without throwing, and
                // endTransaction() runs in every case through finally, so each beginTransaction()
                // is matched by one endTransaction().
                database.beginTransaction();
                try {
                    writer.pointInsertAdapter.C((List) entries);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return result;
            }
            default: {
                // This follows the same transaction pairing as kind 0, so a throwing C still
                // reaches endTransaction().
                RoomDatabase database = writer.database;
                database.beginTransaction();
                try {
                    writer.dbInfoInsertAdapter.C((List) entries);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return result;
            }
        }
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        if (kind != 0) {
            return run();
        } else {
            return run();
        }
    }
}
