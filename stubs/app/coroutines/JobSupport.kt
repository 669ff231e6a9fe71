// Stands for kotlinx.coroutines.JobSupport (internal): a Job whose state field can be swapped atomically.
package app.coroutines

import kotlinx.coroutines.InternalForInheritanceCoroutinesApi
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

typealias Job = kotlinx.coroutines.Job
typealias DisposableHandle = kotlinx.coroutines.DisposableHandle

@OptIn(InternalForInheritanceCoroutinesApi::class)
open class JobSupport(delegate: Job = kotlinx.coroutines.Job()) : Job by delegate {
    @Volatile
    @JvmField
    var _state: Any? = EmptyActive

    fun getState(): Any? = _state

    companion object {
        @JvmField
        val STATE_UPDATER: AtomicReferenceFieldUpdater<JobSupport, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(JobSupport::class.java, Any::class.java, "_state")
    }
}

// Stands for kotlinx.coroutines.Incomplete (internal).
interface Incomplete {
    val isActive: Boolean
    val completionNotifier: NodeList?
}

// Stands for kotlinx.coroutines.EMPTY_ACTIVE (internal): the state of an active job with no handlers.
object EmptyActive : Incomplete {
    override val isActive: Boolean get() = true
    override val completionNotifier: NodeList? get() = null
}

// Stands for kotlinx.coroutines.NodeList (internal): the head of a job's handler list.
open class NodeList : coroutine.support.LockFreeLinkedListNode()

// Stands for kotlinx.coroutines.hexAddress (internal).
val Any.hexAddress: String get() = Integer.toHexString(System.identityHashCode(this))
