/*
 * A coroutine context element that sets a ThreadLocal to a fixed value while a coroutine runs on a
 * thread, then puts the earlier value back. It acts as its own single-element context: get,
 * minusKey and fold deal only with this one element. The element is keyed by a ThreadLocalKey
 * built over the same ThreadLocal.
 */
package coroutine.support;

import kotlinx.coroutines.ThreadContextElement;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.CoroutineContext.Key;

import kotlin.jvm.functions.Function2;

import util.Logger2;

public final class ThreadLocalContextElement implements ThreadContextElement<Object> {
    public final ThreadLocal threadLocal;
    public final ThreadLocalKey key;
    public final Object value;

    public ThreadLocalContextElement(Integer value, ThreadLocal threadLocal) {
        this.value = value;
        this.threadLocal = threadLocal;
        // The key depends only on the ThreadLocal, so get and minusKey treat two elements built
        // over the same ThreadLocal as the same entry.
        this.key = new ThreadLocalKey(threadLocal);
    }

    @Override
    public final Element get(Key key) {
        if (Logger2.areEqual(this.key, key)) {
            return this;
        }
        return null;
    }

    @Override
    public final Object updateThreadContext(CoroutineContext context) {
        ThreadLocal threadLocal = this.threadLocal;
        // Returns the previous value so restoreThreadContext can put it back; the two calls must
        // come in pairs on the same thread.
        Object oldValue = threadLocal.get();
        threadLocal.set(this.value);
        return oldValue;
    }

    @Override
    public final void restoreThreadContext(CoroutineContext context, Object oldState) {
        this.threadLocal.set(oldState);
    }

    @Override
    public final Key getKey() {
        return this.key;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        Logger2.checkNotNullParameter(context, "context");
        return Logger2.plusContext(this, context);
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        // Removing this element's own key leaves an empty context, and any other key leaves this
        // element unchanged.
        if (Logger2.areEqual(this.key, key)) {
            return EmptyCoroutineContext.INSTANCE;
        }
        return this;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // Applies the operation exactly once, because this context holds a single element.
        return operation.invoke(initial, this);
    }

    @Override
    public final String toString() {
        return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ')';
    }
}
