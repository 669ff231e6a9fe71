/*
 * Checks that disposing a handler unlinks only that node from a job's circular handler list. The
 * test builds the ring head → three handlers → head by hand and installs it as an active job
 * state. It then disposes the middle handler and expects only that handler's next link to be
 * marked Removed.
 */
package app.coroutines

import coroutine.support.Removed
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class JobSupportNodeTest {
    private class Handler : JobSupportNode() {
        override fun onCancellation(cause: Throwable?) {}
        override fun invoke(cause: Throwable?) {}
    }

    @Test
    fun disposingOneHandlerLeavesTheNextOneInTheList() {
        val head = NodeList()
        val job = JobSupport()
        val handlers = List(3) { Handler().also { it.job = job } }
        head._next = handlers[0]
        handlers[0]._next = handlers[1]
        handlers[1]._next = handlers[2]
        handlers[2]._next = head
        job._state = object : Incomplete {
            override val isActive get() = true
            override val completionNotifier get() = head
        }
        handlers[1].dispose()
        assertTrue(handlers[1].next is Removed)
        assertFalse(handlers[2].next is Removed)
        assertFalse(handlers[0].next is Removed)
    }
}
