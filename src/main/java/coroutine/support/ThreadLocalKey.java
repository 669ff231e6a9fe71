/*
 * Identifies a ThreadLocalContextElement inside a coroutine context by its ThreadLocal, so keys
 * built from the same ThreadLocal are equal.
 */
package coroutine.support;

import kotlin.coroutines.CoroutineContext.Key;

import util.Logger2;

public final class ThreadLocalKey implements Key {

    public final ThreadLocal threadLocal;

    public ThreadLocalKey(ThreadLocal threadLocal) {
        this.threadLocal = threadLocal;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ThreadLocalKey)) {
            return false;
        }
        ThreadLocalKey other = (ThreadLocalKey) o;

        if (!Logger2.areEqual(this.threadLocal, other.threadLocal)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same ThreadLocal that equals compares, so equal keys produce equal hashes.
        return threadLocal.hashCode();
    }

    @Override
    public final String toString() {
        return "ThreadLocalKey(threadLocal=" + this.threadLocal + ')';
    }
}
