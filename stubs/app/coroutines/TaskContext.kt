// Stands for kotlinx.coroutines.scheduling.TaskContext (internal) and its non-blocking instance.
package app.coroutines

interface TaskContext {
    fun afterTask()

    object NonBlocking : TaskContext {
        override fun afterTask() {}
    }
}
