/*
 * Keeps a saved DAO, an iterator, the last result and a label between resumptions; dao is the
 * fixed receiver.
 */
package app.backup;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of UsageDao.restoreCards
public final class RestoreCardsContinuation extends ContinuationImpl {
   public UsageDao savedDao;
   public Iterator iterator;
   public Object result;
   public int label;
   public final UsageDao dao;

   public RestoreCardsContinuation(UsageDao dao, Continuation completion) {
      super(completion);
      this.dao = dao;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR with Integer.MIN_VALUE sets only the top bit of label and leaves its lower bits as they
      // were, before restoreCards is re-entered with this object.
      this.label |= Integer.MIN_VALUE;
      return this.dao.restoreCards(this);
   }
}
