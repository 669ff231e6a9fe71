/*
 * createQuery and bind work as a pair: the query lists columns in a fixed order, and bind fills
 * the placeholders at those 1-based positions from the entity's fields. Every query wraps the id
 * placeholder in nullif(?, 0), so an entity whose id is 0 inserts NULL there, while any other id
 * is inserted as given. Nullable fields are bound with bindNull instead of a value.
 */
package app.backup;

import q1.AppDatabase;
import database.EntityAdapter;
import net.drarera.cardadmin.model.use_history.Card;
import net.drarera.cardadmin.model.use_history.DbInfo;
import net.drarera.cardadmin.model.use_history.Point;
import net.drarera.cardadmin.model.use_history.UsageRecord;
import sqlite.SqlStatement;

/**
 * Binds one entity into a positional INSERT for one of four tables, selected by entityType. Any
 * value other than 0, 1 or 2 selects dbInfo, as BackupHelper_Impl's 3 does.
 */
public final class RecordInsertAdapter extends EntityAdapter {
   // 0: cards, 1: useHistory, 2: points, otherwise dbInfo
   public final int entityType;

   /**
    * entityType must match the class of every entity later passed to bind, which casts without
    * checking; for example, type 2 given a Card throws ClassCastException.
    */
   public RecordInsertAdapter(AppDatabase database, int entityType) {
      super(database, 1);
      this.entityType = entityType;
   }

   @Override
   public final void bind(SqlStatement statement, Object entity) {
      // bindLong and bindString take the value first and the index second, while bindBlob takes
      // the index first, so switching between these helpers means reordering the arguments.
      switch(this.entityType) {
      case 0:
         Card card = (Card)entity;
         // Feeds the nullif(?, 0) placeholder: id 0 is stored as NULL, and id 42 is stored as 42.
         statement.bindLong(card.id, 1);
         String idm = card.IDm;
         if(idm == null) {
            statement.bindNull(2);
         } else {
            statement.bindString(idm, 2);
         }

         statement.bindLong(card.cardType, 3);
         String cardName = card.name;
         if(cardName == null) {
            statement.bindNull(4);
         } else {
            statement.bindString(cardName, 4);
         }

         statement.bindLong(card.iconType, 5);
         statement.bindLong(card.balance, 6);
         statement.bindLong(card.year, 7);
         statement.bindLong(card.month, 8);
         statement.bindLong(card.date, 9);
         statement.bindLong(card.displayOrder, 10);
         return;
      case 1:
         // useHistory fills 21 placeholders. rawData and the Integer fields hour through
         // exitStation (indices 9 to 16) may be null and then bind NULL, while the other numeric
         // fields bind directly.
         UsageRecord record = (UsageRecord)entity;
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
            // Returning here skips the bindString below, so index 21 is bound exactly once.
            return;
         }

         statement.bindString(memo, 21);
         return;
      case 2:
         Point point = (Point)entity;
         statement.bindLong(point.id, 1);
         statement.bindLong(point.cardId, 2);
         statement.bindLong(point.year, 3);
         statement.bindLong(point.month, 4);
         statement.bindLong(point.date, 5);
         statement.bindLong(point.points, 6);
         return;
      default:
         // entityType 3 and every value other than 0, 1 or 2 reach this branch, so the entity must
         // be a DbInfo.
         DbInfo info = (DbInfo)entity;
         statement.bindLong(info.id, 1);
         String infoName = info.name;
         if(infoName == null) {
            statement.bindNull(2);
         } else {
            statement.bindString(infoName, 2);
         }

         String infoValue = info.value;
         if(infoValue == null) {
            statement.bindNull(3);
            return;
         }

         statement.bindString(infoValue, 3);
      }

   }

   @Override
   public final String createQuery() {
      String query;
      switch(this.entityType) {
      case 0:
         // Column order here fixes the bind indices, for example IDm at 2 and displayOrder at 10,
         // so reordering columns means reordering bind. OR ABORT makes a constraint violation
         // abort this statement and undo its changes, leaving earlier statements of the
         // transaction in place.
         query = "INSERT OR ABORT INTO `cards` (`id`,`IDm`,`cardType`,`name`,`iconType`,`balance`,`year`,`month`,`date`,`displayOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
         break;
      case 1:
         // 21 columns and 21 placeholders, matching indices 1 to 21 in bind.
         query = "INSERT OR ABORT INTO `useHistory` (`id`,`rawData`,`cardId`,`terminalCode`,`processCode`,`year`,`month`,`date`,`hour`,`minute`,`entryRegion`,`entryLine`,`entryStation`,`exitRegion`,`exitLine`,`exitStation`,`balance`,`cost`,`charge`,`number`,`memo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         break;
      case 2:
         query = "INSERT OR ABORT INTO `points` (`id`,`cardId`,`year`,`month`,`date`,`points`) VALUES (nullif(?, 0),?,?,?,?,?)";
         break;
      default:
         query = "INSERT OR ABORT INTO `dbInfo` (`id`,`name`,`value`) VALUES (nullif(?, 0),?,?)";
      }

      return query;
   }
}
