// Stands for kotlinx.coroutines.internal.Removed (internal): the mark a removed node's next link points to.
package coroutine.support;

public final class Removed {
    public final LockFreeLinkedListNode ref;

    public Removed(LockFreeLinkedListNode ref) {
        this.ref = ref;
    }
}
