/*
 * A completion handler node that sits in a job's state, either as the whole state or inside the
 * job's node list, and removes itself on dispose. dispose keeps retrying until it either swaps the
 * job's state from itself to EMPTY or marks its own next link as Removed, which unlinks it from
 * the list.
 */
package app.coroutines

import app.backup.CoroutineUtils
import coroutine.support.LockFreeLinkedListNode
import coroutine.support.Removed

internal abstract class JobSupportNode : LockFreeLinkedListNode(), DisposableHandle, Incomplete, (Throwable?) -> Unit {
    lateinit var job: JobSupport

    final override val isActive: Boolean get() = true

    final override fun dispose() {
        while (true) {
            val state = job.getState()
            // JobSupportNode must be matched before Incomplete, because a node is itself
            // Incomplete.
            when (state) {
                is JobSupportNode -> {
                    if (state !== this) return
                    if (JobSupport.STATE_UPDATER.compareAndSet(
                            job,
                            state, CoroutineUtils.EMPTY
                        )
                    ) return
                }

                is Incomplete -> {
                    if (state.completionNotifier != null) {
                        // unlink this node from the job's node list
                        while (true) {
                            val next = next
                            // A Removed or self next link means this node is already unlinked, so
                            // there is nothing left to do.
                            if (next is Removed) return
                            if (next === this) return
                            next as LockFreeLinkedListNode
                            val rem =
                                LockFreeLinkedListNode.REMOVED_UPDATER.get(next)
                                    ?: Removed(next).also {
                                        LockFreeLinkedListNode.REMOVED_UPDATER.lazySet(next, it)
                                    }
                            // A failed CAS means next changed concurrently; the loop rereads it
                            // and tries again.
                            if (LockFreeLinkedListNode.NEXT_UPDATER.compareAndSet(this, next, rem)) {
                                return
                            }
                        }
                    }
                    return
                }
                else -> return
            }
        }
    }

    open val parent: Job get() = job

    abstract fun onCancellation(cause: Throwable?)

    final override val completionNotifier get(): NodeList? = null

    final override fun toString() = "${this::class.java.simpleName}@${this.hexAddress}[job@${this.job.hexAddress}]"
}
