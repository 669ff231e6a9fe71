/*
 * Binds a Card or a UsageRecord into a positional UPDATE that sets every column, id included, and
 * then matches the row with a trailing WHERE id = ?. Both bind paths put the entity's id in the
 * first and the last placeholder, so the row whose id equals the entity's is rewritten in place
 * and keeps that id. createQuery and bind pick the table from the same entityType, which must
 * agree with the entities passed in.
 */
package app.backup;

import q1.AppDatabase;
import database.EntityAdapter;
import net.drarera.cardadmin.model.use_history.Card;
import net.drarera.cardadmin.model.use_history.UsageRecord;
import sqlite.SqlStatement;

public final class UpdateRecordAdapter extends EntityAdapter {
   // 1: useHistory, otherwise cards
   public final int entityType;
   public final Object owner;

   /**
    * bind casts the entity without checking, so entityType 1 given a Card, or any other type given
    * a UsageRecord, throws ClassCastException.
    */
   public UpdateRecordAdapter(Object owner, AppDatabase database, int entityType) {
      super(database, 0);
      this.entityType = entityType;
      this.owner = owner;
   }

   /**
    * Both branches bind the same eleven values, so the result does not depend on entityType. Index
    * 11 is the WHERE placeholder and repeats card.id, for example SET id = 7 ... WHERE id = 7.
    */
   public final void bindCard(SqlStatement statement, Card card) {
      switch(this.entityType) {
      case 0: {
         statement.bindLong(card.id, 1);
         String idm = card.IDm;
         if(idm == null) {
            statement.bindNull(2);
         } else {
            statement.bindString(idm, 2);
         }

         statement.bindLong(card.cardType, 3);
         String name = card.name;
         if(name == null) {
            statement.bindNull(4);
         } else {
            statement.bindString(name, 4);
         }

         statement.bindLong(card.iconType, 5);
         statement.bindLong(card.balance, 6);
         statement.bindLong(card.year, 7);
         statement.bindLong(card.month, 8);
         statement.bindLong(card.date, 9);
         statement.bindLong(card.displayOrder, 10);
         statement.bindLong(card.id, 11);
         return;
      }
      default: {
         statement.bindLong(card.id, 1);
         String idm = card.IDm;
         if(idm == null) {
            statement.bindNull(2);
         } else {
            statement.bindString(idm, 2);
         }

         statement.bindLong(card.cardType, 3);
         String name = card.name;
         if(name == null) {
            statement.bindNull(4);
         } else {
            statement.bindString(name, 4);
         }

         statement.bindLong(card.iconType, 5);
         statement.bindLong(card.balance, 6);
         statement.bindLong(card.year, 7);
         statement.bindLong(card.month, 8);
         statement.bindLong(card.date, 9);
         statement.bindLong(card.displayOrder, 10);
         statement.bindLong(card.id, 11);
      }
      }
   }

   @Override
   public final String createQuery() {
      String query;
      switch(this.entityType) {
      case 1:
         // SET lists 21 columns and WHERE adds a 22nd placeholder. Under OR ABORT a constraint
         // violation aborts this statement and undoes its changes. An id that matches no row
         // updates nothing and raises no error.
         query = "UPDATE OR ABORT `useHistory` SET `id` = ?,`rawData` = ?,`cardId` = ?,`terminalCode` = ?,`processCode` = ?,`year` = ?,`month` = ?,`date` = ?,`hour` = ?,`minute` = ?,`entryRegion` = ?,`entryLine` = ?,`entryStation` = ?,`exitRegion` = ?,`exitLine` = ?,`exitStation` = ?,`balance` = ?,`cost` = ?,`charge` = ?,`number` = ?,`memo` = ? WHERE `id` = ?";
         break;
      default:
         query = "UPDATE OR ABORT `cards` SET `id` = ?,`IDm` = ?,`cardType` = ?,`name` = ?,`iconType` = ?,`balance` = ?,`year` = ?,`month` = ?,`date` = ?,`displayOrder` = ? WHERE `id` = ?";
      }

      return query;
   }

   @Override
   public final void bind(SqlStatement statement, Object entity) {
      // 0 and every value except 1 go to bindCard, matching createQuery, whose only non-cards case
      // is 1.
      switch(this.entityType) {
      case 0:
         this.bindCard(statement, (Card)entity);
         return;
      case 1:
         UsageRecord record = (UsageRecord)entity;
         // Indices 1 to 21 follow the SET order, the same column order RecordInsertAdapter uses
         // for useHistory; nullable fields bind NULL when absent.
         statement.bindLong(record.id, 1);
         byte[] rawData = record.rawData;
         if(rawData == null) {
            statement.bindNull(2);
         } else {
            statement.bindBlob(2, rawData);
         }

         statement.bindLong(record.cardId, 3);
         statement.bindLong(record.terminalCode, 4);
         statement.bindLong(record.processCode, 5);
         statement.bindLong(record.year, 6);
         statement.bindLong(record.month, 7);
         statement.bindLong(record.date, 8);
         Integer hour = record.hour;
         if(hour == null) {
            statement.bindNull(9);
         } else {
            statement.bindLong(hour.intValue(), 9);
         }

         Integer minute = record.minute;
         if(minute == null) {
            statement.bindNull(10);
         } else {
            statement.bindLong(minute.intValue(), 10);
         }

         Integer entryRegion = record.entryRegion;
         if(entryRegion == null) {
            statement.bindNull(11);
         } else {
            statement.bindLong(entryRegion.intValue(), 11);
         }

         Integer entryLine = record.entryLine;
         if(entryLine == null) {
            statement.bindNull(12);
         } else {
            statement.bindLong(entryLine.intValue(), 12);
         }

         Integer entryStation = record.entryStation;
         if(entryStation == null) {
            statement.bindNull(13);
         } else {
            statement.bindLong(entryStation.intValue(), 13);
         }

         Integer exitRegion = record.exitRegion;
         if(exitRegion == null) {
            statement.bindNull(14);
         } else {
            statement.bindLong(exitRegion.intValue(), 14);
         }

         Integer exitLine = record.exitLine;
         if(exitLine == null) {
            statement.bindNull(15);
         } else {
            statement.bindLong(exitLine.intValue(), 15);
         }

         Integer exitStation = record.exitStation;
         if(exitStation == null) {
            statement.bindNull(16);
         } else {
            statement.bindLong(exitStation.intValue(), 16);
         }

         statement.bindLong(record.balance, 17);
         statement.bindLong(record.cost, 18);
         statement.bindLong(record.charge, 19);
         statement.bindLong(record.number, 20);
         String memo = record.memo;
         if(memo == null) {
            statement.bindNull(21);
         } else {
            statement.bindString(memo, 21);
         }

         // Binds the id a second time, now for the WHERE placeholder, so the update targets the
         // row holding the record's own id.
         statement.bindLong(record.id, 22);
         return;
      default:
         this.bindCard(statement, (Card)entity);
      }

   }
}
