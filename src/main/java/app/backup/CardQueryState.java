/*
 * A continuation object that re-enters UsageDao.queryCards: p stores the value it is resumed with
 * in result, sets the top bit of label, and calls queryCards again with this object.
 */
package app.backup;

import card.reader.TransitCardReader;

import kotlin.coroutines.Continuation;

public final class CardQueryState extends c6.c_2 {

    public UsageDao dao;

    public TransitCardReader reader;

    public Object result;

    public int label;

    public final UsageDao owner;

    public CardQueryState(UsageDao owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object p(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.queryCards(this);
    }
}
