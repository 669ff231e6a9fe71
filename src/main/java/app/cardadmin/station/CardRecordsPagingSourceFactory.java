/*
 * A no-argument Kotlin function that, on each invoke, prepares a fresh query for one card's
 * useHistory rows, largest number first, and returns a RecordCursorMapper built from the DAO, that
 * query, the DAO's database and the table name.
 */
package app.cardadmin.station;

import app.backup.ListenerHolder;
import app.backup.RecordCursorMapper;



import database.ReadSession;
import query.RoomSqlQueryFactory;

public final class CardRecordsPagingSourceFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final long cardId;
  public final UseHistoryRepository repository;

  public CardRecordsPagingSourceFactory(UseHistoryRepository repository, long cardId) {
      super(0);
      this.repository = repository;
      this.cardId = cardId;
  }

  @Override
  public final Object invoke() {
      ListenerHolder useHistoryDao = repository.useHistoryDao;
      useHistoryDao.getClass();
      ReadSession query = RoomSqlQueryFactory.acquire("select * from useHistory where cardId = ? order by number desc", 1);
      // Binds cardId to the single placeholder declared in the query above.
      query.bindLong(cardId, 1);
      return new RecordCursorMapper(useHistoryDao, query, useHistoryDao.database, new String[]{"useHistory"}, 1);
  }
}
