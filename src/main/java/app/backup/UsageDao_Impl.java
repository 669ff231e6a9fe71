/*
 * Implements UsageDao reads and writes against the app database, with each operation returning its
 * result through the given continuation.
 */
package app.backup;

import android.os.CancellationSignal;

import adapter.RecordInsertionAdapter;
import coroutineimpl.ContinuationBase;
import q1.AppDatabase;
import database.ReadSession;
import net.drarera.cardadmin.model.use_history.UsageRecord;
import query.RoomSqlQueryFactory;
import runtime.RoomCoroutines;
import task.QueryTask;

public final class UsageDao_Impl extends UsageDao {
    public final AppDatabase database;
    public final RecordInsertionAdapter insertionAdapter;
    public final UpdateRecordAdapter queryAdapter;

    public UsageDao_Impl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new RecordInsertionAdapter(this, appDatabase, 7);
        this.queryAdapter = new UpdateRecordAdapter(this, appDatabase, 1);
    }

    @Override
    public final Object insertRecord(final UsageRecord usageRecord, final ContinuationBase continuation) {
        // The insert runs inside a database transaction; the QueryTask carries this dao and the
        // record to write.
        return RoomCoroutines.withTransaction(this.database, new QueryTask(this, usageRecord, 12), continuation);
    }

    @Override
    public final Object findByCardAndNumber(final int number, final long cardId, final ContinuationBase continuation) {
        // Parameter 1 is the card id and parameter 2 the number, matching the order of the ?
        // marks; limit 1 keeps at most one row.
        ReadSession readSession = RoomSqlQueryFactory.acquire("select * from useHistory where cardId = ? and number = ? limit 1", 2);
        readSession.bindLong(cardId, 1);
        readSession.bindLong(number, 2);

        CancellationSignal signal = new CancellationSignal();
        // The loader maps the result of readSession using a RecordContext on this database.
        UsageRecordOrDbInfoLoader loader = new UsageRecordOrDbInfoLoader(new RecordContext(this.database), readSession, 8);
        return RoomCoroutines.execute(this.database, false, signal, loader, continuation);
    }
}
