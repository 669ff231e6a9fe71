package adapter;

import app.backup.RecordInsertAdapter;
import q1.AppDatabase;

/**
 * The usage-record insertion adapter of UsageDao_Impl: it inserts useHistory rows through a
 * RecordInsertAdapter.
 */
public final class RecordInsertionAdapter {
    public final Object owner;
    public final RecordInsertAdapter inserts;

    public RecordInsertionAdapter(Object owner, AppDatabase database, int kind) {
        this.owner = owner;
        this.inserts = new RecordInsertAdapter(database, 1);
    }
}
