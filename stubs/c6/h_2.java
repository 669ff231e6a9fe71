// Stands for kotlin.coroutines.jvm.internal.SuspendLambda (c: create, p: invokeSuspend).
package c6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class h_2 extends SuspendLambda {
    public h_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    /**
     * Kotlin's create is not forwarded to c, so it still throws here.
     */
    public abstract Continuation c(Object value, Continuation completion);

    public abstract Object p(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return p(result);
    }
}
