/*
 * A two-argument suspending lambda that hands a UsageRecord straight back: invoke builds a new
 * instance through c holding the record, then runs p with Unit.
 */
package app.cardadmin.station;

import kotlin.jvm.functions.Function2;

import net.drarera.cardadmin.model.use_history.UsageRecord;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class UsageRecordContinuation extends c6.h_2 implements Function2<Object, Object, Object> {
    public Object usageRecord;

    public UsageRecordContinuation(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation c(Object value, Continuation continuation) {
        // Each call gets its own instance, so the captured record is never shared between
        // invocations.
        UsageRecordContinuation created = new UsageRecordContinuation(continuation);
        created.usageRecord = value;
        return created;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((UsageRecordContinuation) c((UsageRecord) value, (Continuation) continuation)).p(Unit.INSTANCE);
    }

    @Override
    public final Object p(Object value) {
        // Rethrows if the value passed to p carries a failure, before the record is returned.
        ResultKt.throwOnFailure(value);
        UsageRecord record = (UsageRecord) usageRecord;
        Intrinsics.checkNotNullParameter("UsageRecord: " + record, "msg");
        return record;
    }
}
