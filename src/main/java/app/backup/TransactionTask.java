/*
 * Runs one of four delete statements inside a database transaction, chosen by kind: 0 uses
 * deleteCardsStatement, 1 deleteUsageStatement, 2 deletePointsStatement, and any other value
 * deleteDbInfoStatement. Each branch borrows the statement from its SharedStatement pool, runs k()
 * between beginTransaction and endTransaction, and releases it afterwards. call only returns run's
 * Unit result.
 */
package app.backup;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import sql.SharedStatement;

public final class TransactionTask implements Callable {
    /**
     * Values outside 0 to 2 all fall to the default branch; for example, 7 deletes through
     * deleteDbInfoStatement.
     */
    public final int kind;
    /**
     * Supplies the database and the four statement pools, which run reads afresh on every call.
     */
    public final BackupHelper_Impl owner;

    public TransactionTask(BackupHelper_Impl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final Unit run() {
        int kind = this.kind;
        BackupHelper_Impl writer = this.owner;
        Unit result = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                SharedStatement pool = writer.deleteCardsStatement;
                RoomDatabase database = writer.database;
                // The statement is taken from the pool before the transaction starts and returned
                // in the outer finally. It goes back to the pool only after endTransaction() has
                // run, even when k() throws.
                w1.i_2 statement = pool.acquire();
                try {
                    database.beginTransaction();
                    try {
                        // setTransactionSuccessful() follows k() directly, so it is skipped whenever
                        // k() throws, while endTransaction() still runs.
                        statement.k();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    pool.release(statement);
                }
                // Unit.INSTANCE comes back only when k() completes; if k() throws, the exception
                // propagates after both finally blocks have run.
                return result;
            }
            case 1: {
                // Follows the same pattern as kind 0 on the deleteUsageStatement pool, so release
                // still follows endTransaction when k() throws.
                SharedStatement pool = writer.deleteUsageStatement;
                RoomDatabase database = writer.database;
                w1.i_2 statement = pool.acquire();
                try {
                    database.beginTransaction();
                    try {
                        statement.k();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    pool.release(statement);
                }
                return result;
            }
            case 2: {
                // Uses the same acquire, transaction and release order as above, on the
                // deletePointsStatement pool.
                SharedStatement pool = writer.deletePointsStatement;
                RoomDatabase database = writer.database;
                w1.i_2 statement = pool.acquire();
                try {
                    database.beginTransaction();
                    try {
                        statement.k();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    pool.release(statement);
                }
                return result;
            }
            default: {
                // Handles every kind other than 0, 1 and 2, with the same ordering on the
                // deleteDbInfoStatement pool.
                SharedStatement pool = writer.deleteDbInfoStatement;
                RoomDatabase database = writer.database;
                w1.i_2 statement = pool.acquire();
                try {
                    database.beginTransaction();
                    try {
                        statement.k();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    pool.release(statement);
                }
                return result;
            }
        }
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Object result = null;
        // Every case calls run(), which switches on kind itself, so any kind that completes yields
        // Unit.INSTANCE.
        switch (kind) {
            case 0: {
                result = this.run();
                break;
            }
            case 1: {
                result = this.run();
                break;
            }
            case 2: {
                result = this.run();
                break;
            }
            default: {
                result = this.run();
                break;
            }
        }
        return result;
    }
}
