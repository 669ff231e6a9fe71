// Stands for kotlinx.coroutines.internal.ThreadSafeHeapNode (a node that knows its heap and index).
package app.coroutines;

import coroutine.support.ScheduledTaskHeap;

public abstract class HeapNode implements Comparable<HeapNode> {
    public int index = -1;
    private ScheduledTaskHeap heap;

    public ScheduledTaskHeap getHeap() {
        return heap;
    }

    public void setHeap(ScheduledTaskHeap heap) {
        this.heap = heap;
    }
}
