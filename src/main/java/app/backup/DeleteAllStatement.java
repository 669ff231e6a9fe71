/*
 * Supplies a shared statement whose SQL deletes every row of one table picked by the table code,
 * so executing it empties that table entirely; the query is constant text with no bound values.
 */
package app.backup;

import q1.AppDatabase;
import sql.SharedStatement;

public final class DeleteAllStatement extends SharedStatement {
   // 0: cards, 1: useHistory, 2: points, otherwise dbInfo
   public final int table;

   public DeleteAllStatement(AppDatabase database, int table) {
      super(database);
      this.table = table;
   }

   @Override
   public final String createQuery() {
      String query;
      switch(this.table) {
      case 0:
         query = "delete from cards";
         break;
      case 1:
         query = "delete from useHistory";
         break;
      case 2:
         query = "delete from points";
         break;
      default:
         query = "delete from dbInfo";
      }

      return query;
   }
}
