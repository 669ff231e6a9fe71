// Stands for kotlinx.coroutines.internal.LockFreeLinkedListNode (internal): a node of a lock-free linked list.
package coroutine.support;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeLinkedListNode {
    public volatile Object _next = this;
    public volatile Object _removedRef;

    public static final AtomicReferenceFieldUpdater NEXT_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode.class, Object.class, "_next");
    public static final AtomicReferenceFieldUpdater REMOVED_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode.class, Object.class, "_removedRef");

    public final Object getNext() {
        return _next;
    }

    /**
     * Marks this node removed by pointing its next link at a Removed mark; false when it already
     * was removed or was never linked.
     */
    public boolean remove() {
        while (true) {
            Object next = _next;
            if (next instanceof Removed || next == this) {
                return false;
            }
            LockFreeLinkedListNode node = (LockFreeLinkedListNode) next;
            Object removed = REMOVED_UPDATER.get(node);
            if (removed == null) {
                removed = new Removed(node);
                REMOVED_UPDATER.lazySet(node, removed);
            }
            if (NEXT_UPDATER.compareAndSet(this, next, removed)) {
                return true;
            }
        }
    }
}
