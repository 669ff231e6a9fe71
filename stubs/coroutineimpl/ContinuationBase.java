// Stands for kotlin.coroutines.jvm.internal.ContinuationImpl (invokeStep: invokeSuspend).
package coroutineimpl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class ContinuationBase extends ContinuationImpl implements coroutine.CoroutineContinuation {
    public ContinuationBase(Continuation<Object> completion) {
        super(completion);
    }

    public abstract Object invokeStep(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return invokeStep(result);
    }
}
