package app.backup;

import q1.AppDatabase;

/**
 * The database that a UsageRecordOrDbInfoLoader read runs against.
 */
public final class RecordContext {
    public final AppDatabase db;

    public RecordContext(AppDatabase db) {
        this.db = db;
    }
}
