/*
 * Carries CoroutineUtils.load's iterator, frame and label across a suspension. Resuming stores the
 * result, sets the label's top bit and re-enters load on the owner fixed at construction.
 */
package app.backup;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public CoroutineUtils frame;
    public Iterator iterator;
    public Object result;
    public int label;
    public final CoroutineUtils owner;

    public LoadContinuation(CoroutineUtils coroutineUtils, Continuation completion) {
        super(completion);
        owner = coroutineUtils;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
