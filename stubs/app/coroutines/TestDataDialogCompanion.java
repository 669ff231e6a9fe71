// Stands for kotlinx.coroutines.EventLoopImplBase.DelayedTaskQueue (internal): the heap of delayed tasks.
package app.coroutines;

import coroutine.support.ScheduledTaskHeap;

public class TestDataDialogCompanion extends ScheduledTaskHeap {}
