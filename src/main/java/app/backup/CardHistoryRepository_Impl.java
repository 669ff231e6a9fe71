/*
 * Looks up cards and usage records with single-row queries, and writes cards, usage records and
 * points. Each lookup binds its parameters to a ReadSession and gives Logger2.execute a
 * CardOrUsageLoader with a fresh CancellationSignal: kind 0 reads a card row and kind 1 a
 * useHistory row. Each write passes true and no signal. insertUsageRecord, deletePoints and
 * insertPointList open their own transaction around an adapter or statement that the constructor
 * builds once and every call shares.
 */
package app.backup;

import android.os.CancellationSignal;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import net.drarera.cardadmin.model.use_history.Card;
import net.drarera.cardadmin.model.use_history.UsageRecord;

import q1.AppDatabase;
import database.ReadSession;
import query.RoomSqlQueryFactory;
import statements.ClearUsageStatement;
import util.Logger2;

public final class CardHistoryRepository_Impl extends CardHistoryRepository {
   public static final int version = 0;
   public final MultiTableInsertAdapter cardInsertAdapter;
   public final MultiTableInsertAdapter usageInsertAdapter;
   public final MultiTableInsertAdapter pointInsertAdapter;
   public final UpdateRecordAdapter updateAdapter;
   public final ClearUsageStatement clearStatement;
   public final AppDatabase database;

   public CardHistoryRepository_Impl(AppDatabase database) {
      this.database = database;
      this.cardInsertAdapter = new MultiTableInsertAdapter(database, 0);
      this.usageInsertAdapter = new MultiTableInsertAdapter(database, 1);
      this.pointInsertAdapter = new MultiTableInsertAdapter(database, 2);
      // Type 2 falls to the default branches of UpdateRecordAdapter, so this adapter updates the
      // cards table with Card entities.
      this.updateAdapter = new UpdateRecordAdapter(this, database, 2);
      // deletePoints is the only user of this statement in this class; it acquires and releases
      // the statement on each call.
      this.clearStatement = new ClearUsageStatement(this, database, 1);
   }

   @Override
   public final Object fetchPreviousRecord(int number, long cardId, Continuation continuation) {
      // The 2 is the placeholder count. cardId goes to the first ? and number to the second, the
      // reverse of the parameter order. limit 1 yields at most one row.
      ReadSession statement = RoomSqlQueryFactory.acquire("select * from useHistory where cardId = ? and number = ? limit 1", 2);
      // With cardId 5 and number 12, the query becomes cardId = 5 and number = 12 and returns the
      // first matching row or none.
      statement.bindLong(cardId, 1);
      statement.bindLong(number, 2);
      CancellationSignal signal = new CancellationSignal();
      CardOrUsageLoader loader = new CardOrUsageLoader(this, statement, 1);
      return Logger2.execute(this.database, false, signal, loader, continuation);
   }

   @Override
   public final Object findCardByIdm(String idm, Continuation continuation) {
      ReadSession statement = RoomSqlQueryFactory.acquire("select * from cards where IDm = ? limit 1", 1);
      // A null idm binds SQL NULL, and IDm = NULL is never true in SQL, so a null idm finds no
      // card.
      if (idm == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(idm, 1);
      }
      CancellationSignal signal = new CancellationSignal();
      CardOrUsageLoader loader = new CardOrUsageLoader(this, statement, 0);
      return Logger2.execute(this.database, false, signal, loader, continuation);
   }

   @Override
   public final Object insertCard(Card card, Continuation continuation) {
      // insertCard and updateCard share CardWriteCallable and differ only in its kind number, 0 or
      // 1.
      return Logger2.execute(this.database, true, null, new CardWriteCallable(this, card, 0), continuation);
   }

   @Override
   public final Object updateCard(Card card, Continuation continuation) {
      return Logger2.execute(this.database, true, null, new CardWriteCallable(this, card, 1), continuation);
   }

   @Override
   public final Object findUsageRecord(long cardId, int number, int year, int month, int date, Continuation continuation) {
      // The five values are bound in the order their ? appear (cardId, number, year, month, date),
      // and the int values widen to long for bindLong.
      ReadSession statement = RoomSqlQueryFactory.acquire("select * from useHistory where cardId = ? and number = ? and year = ? and month = ? and date = ? limit 1", 5);
      statement.bindLong(cardId, 1);
      statement.bindLong(number, 2);
      statement.bindLong(year, 3);
      statement.bindLong(month, 4);
      statement.bindLong(date, 5);
      CancellationSignal signal = new CancellationSignal();
      CardOrUsageLoader loader = new CardOrUsageLoader(this, statement, 1);
      return Logger2.execute(this.database, false, signal, loader, continuation);
   }

   @Override
   public final Object insertUsageRecord(UsageRecord record, Continuation continuation) {
      return Logger2.execute(this.database, true, null, () -> {
         this.database.beginTransaction();
         try {
            // The write and its success mark share one transaction; if the write throws,
            // endTransaction rolls it back.
            this.usageInsertAdapter.B(record);
            this.database.setTransactionSuccessful();
            return Unit.INSTANCE;
         } finally {
            this.database.endTransaction();
         }
      }, continuation);
   }

   @Override
   public final Object deletePoints(long cardId, Continuation continuation) {
      return Logger2.execute(this.database, true, null, () -> {
         // The statement is acquired and prepared with cardId before the transaction opens, and
         // the outer finally releases it even if beginTransaction or the update throws.
         w1.i_2 statement = this.clearStatement.acquire();
         statement.q(cardId, 1);
         try {
            this.database.beginTransaction();
            try {
               statement.k();
               this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               this.database.endTransaction();
            }
         } finally {
            this.clearStatement.release(statement);
         }
      }, continuation);
   }

   @Override
   public final Object insertPointList(List points, Continuation continuation) {
      return Logger2.execute(this.database, true, null, () -> {
         this.database.beginTransaction();
         try {
            // The whole list is written in one transaction, so a failure on any point rolls back
            // every point from this call.
            this.pointInsertAdapter.C(points);
            this.database.setTransactionSuccessful();
            return Unit.INSTANCE;
         } finally {
            this.database.endTransaction();
         }
      }, continuation);
   }
}
