// Stands for kotlinx.coroutines.scheduling.Task (internal): a Runnable with its submission time and task context.
package app.coroutines

abstract class SchedulerTask(
    @JvmField var submissionTime: Long,
    @JvmField var taskContext: TaskContext
) : Runnable
