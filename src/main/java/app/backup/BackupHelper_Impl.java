/*
 * Gives the backup code its database access. readList runs one SELECT through ListLoader,
 * deleteAll empties one table, insertOne writes one entity and ListInsertTask writes a list, each
 * inside RoomCoroutines.execute. The statement and adapter fields are built once in the
 * constructor and shared by every call, so each table's delete and insert pair keep one kind
 * number. loadBackupData and importBackup run the inherited bodies in one withTransaction, and the
 * two Body methods reach those bodies through super.
 */
package app.backup;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import database.ReadSession;
import net.drarera.cardadmin.db.use_history.BackupData;
import net.drarera.cardadmin.model.use_history.Card;
import net.drarera.cardadmin.model.use_history.UsageRecord;
import q1.AppDatabase;
import query.RoomSqlQueryFactory;
import runtime.RoomCoroutines;

import androidx.room.RoomDatabaseKt;

/**
 * Holds a delete statement and an insert adapter for each of the four tables.
 */
public final class BackupHelper_Impl extends BackupHelper {
   public static final int version = 0;
   public final DeleteAllStatement deleteCardsStatement;
   public final DeleteAllStatement deleteUsageStatement;
   public final DeleteAllStatement deletePointsStatement;
   public final DeleteAllStatement deleteDbInfoStatement;
   /**
    * Every read, delete and insert in this class runs against this one database, which each helper
    * built in the constructor also wraps.
    */
   public final AppDatabase database;
   public final RecordInsertAdapter cardInsertAdapter;
   public final RecordInsertAdapter usageInsertAdapter;
   public final RecordInsertAdapter pointInsertAdapter;
   public final RecordInsertAdapter dbInfoInsertAdapter;

   public BackupHelper_Impl(AppDatabase database) {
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

   // The reads: every row of one query through ListLoader (kind 0 cards, 1 usages, 2 points, 3 dbInfo).
   private Object readList(String sql, Long cardId, int kind, Continuation continuation) {
      // The second argument is the number of ? in sql: 1 when a cardId is given and 0 for the
      // whole-table reads, so the SQL text and the null check must agree.
      ReadSession query = RoomSqlQueryFactory.acquire(sql, cardId == null ? 0 : 1);
      if (cardId != null) {
         query.bindLong(cardId, 1);
      }
      // Reads pass false and a fresh CancellationSignal, while the writes below pass true and no
      // signal.
      return RoomCoroutines.execute(database, false, new CancellationSignal(), new ListLoader(this, query, kind), continuation);
   }

   @Override
   public Object getCardList(Continuation continuation) {
      return readList("select * from cards order by id", null, 0, continuation);
   }

   @Override
   public Object getBackupUsageList(long cardId, Continuation continuation) {
      // Only the six columns a backup keeps are selected, so ListLoader kind 1 gets this shape of
      // row rather than a full useHistory row.
      return readList("select cardId, rawData, cost, charge, number, memo from useHistory where cardId = ? order by number", cardId, 1, continuation);
   }

   @Override
   public Object getPoints(long cardId, Continuation continuation) {
      // Sorting by year, then month, then date returns the points in calendar order.
      return readList("select * from points where cardId = ? order by year, month, date", cardId, 2, continuation);
   }

   @Override
   public Object getDbInfo(Continuation continuation) {
      return readList("select * from dbInfo", null, 3, continuation);
   }

   private Object deleteAll(DeleteAllStatement delete, Continuation continuation) {
      // The statement is acquired before the transaction opens and released in the finally after
      // endTransaction, so it goes back to the shared DeleteAllStatement even when the delete
      // throws.
      return RoomCoroutines.execute(database, true, null, () -> {
         sqlite.SqlStatement statement = delete.acquire();
         database.beginTransaction();
         try {
            statement.executeUpdateDelete();
            // This line is reached only when the delete did not throw; without this mark,
            // endTransaction rolls the delete back.
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
            delete.release(statement);
         }
         // The row count from executeUpdateDelete is discarded, and callers only get Unit.
         return Unit.INSTANCE;
      }, continuation);
   }

   @Override
   public Object deleteCards(Continuation continuation) {
      return deleteAll(deleteCardsStatement, continuation);
   }

   @Override
   public Object deleteUsageRecords(Continuation continuation) {
      return deleteAll(deleteUsageStatement, continuation);
   }

   @Override
   public Object deletePoints(Continuation continuation) {
      return deleteAll(deletePointsStatement, continuation);
   }

   @Override
   public Object deleteDbInfo(Continuation continuation) {
      return deleteAll(deleteDbInfoStatement, continuation);
   }

   private Object insertOne(RecordInsertAdapter adapter, Object entity, Continuation continuation) {
      return RoomCoroutines.execute(database, true, null, () -> {
         database.beginTransaction();
         try {
            // One entity is written per transaction; if the write throws, the success mark is
            // skipped and endTransaction rolls it back.
            adapter.B(entity);
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
         return Unit.INSTANCE;
      }, continuation);
   }

   @Override
   public Object insertCard(Card card, Continuation continuation) {
      return insertOne(cardInsertAdapter, card, continuation);
   }

   // The tables are emptied before a restore writes them, so an insert is the upsert here.
   @Override
   public Object upsert(UsageRecord record, Continuation continuation) {
      return insertOne(usageInsertAdapter, record, continuation);
   }

   @Override
   public Object upsertPoints(List points, Continuation continuation) {
      // ListInsertTask numbers its lists on its own, 0 for points and 1 for dbInfo, unlike the
      // adapter kinds 2 and 3 used in the constructor.
      return RoomCoroutines.execute(database, true, null, new ListInsertTask(this, points, 0), continuation);
   }

   @Override
   public Object upsertDbInfo(List dbInfo, Continuation continuation) {
      return RoomCoroutines.execute(database, true, null, new ListInsertTask(this, dbInfo, 1), continuation);
   }

   // The two @Transaction bodies run in one database transaction.
   @Override
   public Object loadBackupData(Context context, Continuation continuation) {
      return RoomDatabaseKt.withTransaction(database, new DispatchFunction(0, context, this), continuation);
   }

   @Override
   public Object importBackup(Context context, BackupData data, boolean addMode, Continuation continuation) {
      return RoomDatabaseKt.withTransaction(database, new BackupRestoreFunction(this, context, data, addMode), continuation);
   }

   final Object loadBackupDataBody(Context context, Continuation continuation) {
      // Calling super skips the override above; calling loadBackupData on this would open another
      // withTransaction.
      return super.loadBackupData(context, continuation);
   }

   final Object importBackupBody(Context context, BackupData data, boolean addMode, Continuation continuation) {
      // As with loadBackupDataBody, super reaches the restore body without going back through the
      // transaction wrapper.
      return super.importBackup(context, data, addMode, continuation);
   }
}
