package app.backup;

import android.os.CancellationSignal;

import java.util.TreeMap;

import database.AppDatabase;
import database.ReadSession;
import query.RoomSqlQueryFactory;
import statements.ClearUsageStatement;
import util.Logger2;

public final class UsageHistoryDao extends CardHistoryRepository {
   public static final int version = 0;
   public final MultiTableInsertAdapter cardInsertAdapter;
   public final MultiTableInsertAdapter usageInsertAdapter;
   public final MultiTableInsertAdapter pointInsertAdapter;
   public final UpdateRecordAdapter updateAdapter;
   public final ClearUsageStatement clearStatement;
   public final AppDatabase database;

   public UsageHistoryDao(AppDatabase database) {
      this.database = database;
      this.cardInsertAdapter = new MultiTableInsertAdapter(database, 0);
      this.usageInsertAdapter = new MultiTableInsertAdapter(database, 1);
      this.pointInsertAdapter = new MultiTableInsertAdapter(database, 2);
      // Type 2 falls to the default branches of UpdateRecordAdapter, so this adapter updates the
      // cards table with Card entities.
      this.updateAdapter = new UpdateRecordAdapter(this, database, 2);
      this.clearStatement = new ClearUsageStatement(this, database, 1);
   }

   @Override
   public final Object findUsageRecord(int number, long cardId, LoadContinuation continuation) {
      TreeMap pool = ReadSession.queryPool;
      // The 2 is the placeholder count. cardId goes to the first ? and number to the second, the
      // reverse of the parameter order. limit 1 yields at most one row.
      ReadSession statement = RoomSqlQueryFactory.acquire("select * from useHistory where cardId = ? and number = ? limit 1", 2);
      statement.bindLong(cardId, 1);
      statement.bindLong(number, 2);
      CancellationSignal signal = new CancellationSignal();
      CardOrUsageLoader loader = new CardOrUsageLoader(this, statement, 1);
      return Logger2.execute(this.database, false, signal, loader, continuation);
   }
}
