// Stands for kotlinx.coroutines.internal.ThreadSafeHeapNode (a node that knows its heap and index).
package app.coroutines;

public abstract class HeapNode implements Comparable<HeapNode> {
    public int index = -1;
    private TestDataDialogCompanion heap;

    public TestDataDialogCompanion getHeap() {
        return heap;
    }

    public void setHeap(TestDataDialogCompanion heap) {
        this.heap = heap;
    }
}
