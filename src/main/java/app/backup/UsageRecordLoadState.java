/*
 * A continuation object that re-enters UsageDao.loadUsageRecords, with dao, iterator and record
 * fields: p stores the value it is resumed with in result, sets the top bit of label and calls
 * loadUsageRecords again with this object.
 */
package app.backup;

import java.util.Iterator;

import net.drarera.cardadmin.model.use_history.UsageRecord;

import kotlin.coroutines.Continuation;

public final class UsageRecordLoadState extends c6.c_2 {

    public UsageDao dao;

    public Iterator iterator;

    public UsageRecord record;

    public Object result;

    public int label;

    public final UsageDao owner;

    public UsageRecordLoadState(UsageDao owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object p(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadUsageRecords(this);
    }
}
