package app.backup;

import database.AppDatabase;

/**
 * Holds a delete statement and an insert adapter for each of the four tables.
 */
public final class CardWriter extends BackupHelper {
   public static final int version = 0;
   public final DeleteAllStatement deleteCardsStatement;
   public final DeleteAllStatement deleteUsageStatement;
   public final DeleteAllStatement deletePointsStatement;
   public final DeleteAllStatement deleteDbInfoStatement;
   public final AppDatabase database;
   public final RecordInsertAdapter cardInsertAdapter;
   public final RecordInsertAdapter usageInsertAdapter;
   public final RecordInsertAdapter pointInsertAdapter;
   public final RecordInsertAdapter dbInfoInsertAdapter;

   public CardWriter(AppDatabase database) {
      this.database = database;
      // Type 3 hits the default branch in both RecordInsertAdapter and DeleteAllStatement, so both
      // mean dbInfo. Each insert and delete pair must share a number to touch the same table.
      this.cardInsertAdapter = new RecordInsertAdapter(database, 0);
      this.usageInsertAdapter = new RecordInsertAdapter(database, 1);
      this.pointInsertAdapter = new RecordInsertAdapter(database, 2);
      this.dbInfoInsertAdapter = new RecordInsertAdapter(database, 3);
      this.deleteCardsStatement = new DeleteAllStatement(database, 0);
      this.deleteUsageStatement = new DeleteAllStatement(database, 1);
      this.deletePointsStatement = new DeleteAllStatement(database, 2);
      this.deleteDbInfoStatement = new DeleteAllStatement(database, 3);
   }
}
