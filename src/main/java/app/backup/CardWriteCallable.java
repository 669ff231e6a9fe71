/*
 * Performs one write of a Card through the DAO's adapters inside a database transaction when
 * called. Action 0 binds the card into a statement from the insert adapter, executes it and
 * returns the new row id boxed as a Long. Any other action hands the card to the update adapter
 * and returns Unit. Each branch marks the transaction successful only after its write returns, so
 * an exception ends the transaction without that mark.
 */
package app.backup;

import java.util.concurrent.Callable;

import q1.AppDatabase;
import kotlin.Unit;
import net.drarera.cardadmin.model.use_history.Card;
import sqlite.SqlStatement;

public final class CardWriteCallable implements Callable {
   // 0: insert the card, otherwise update it
   public final int action;
   public final CardHistoryRepository_Impl dao;
   public final Card card;

   public CardWriteCallable(CardHistoryRepository_Impl dao, Card card, int action) {
      this.action = action;
      this.dao = dao;
      this.card = card;
   }

   @Override
   public final Object call() {
      int action = this.action;
      Card card = this.card;
      CardHistoryRepository_Impl dao = this.dao;
      Object result;
      switch(action) {
      case 0:
         AppDatabase database = dao.database;
         database.beginTransaction();

         Long rowId;
         try {
            MultiTableInsertAdapter adapter = dao.cardInsertAdapter;
            SqlStatement statement = adapter.acquire();

            long insertedId;
            try {
               adapter.bind(statement, card);
               insertedId = statement.executeInsert();
            } finally {
               // Runs even when bind or executeInsert throws, so the acquired statement is always
               // handed back to the adapter.
               adapter.release(statement);
            }

            rowId = insertedId;
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }

         result = rowId;
         break;
      default:
         AppDatabase db = dao.database;
         db.beginTransaction();

         try {
            dao.updateAdapter.handle(card);
            db.setTransactionSuccessful();
         } finally {
            db.endTransaction();
         }

         result = Unit.INSTANCE;
      }

      return result;
   }
}
