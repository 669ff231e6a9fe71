/*
 * Keeps HeapNode objects ordered by compareTo, with the smallest at slot 0, in an array that
 * doubles when it is full. Each node stores its owning heap and its slot index, and swap keeps
 * these in step, so a node can be removed from the middle by its own index in logarithmic time.
 * The size lives in a volatile field that is changed through an atomic field updater, and peek and
 * remove lock the heap object.
 */
package coroutine.support;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import app.coroutines.HeapNode;
import util.Logger2;

// Binary min-heap; every node keeps its own position in the array.
public class ScheduledTaskHeap {
    /**
     * This must stay a volatile int, because AtomicIntegerFieldUpdater.newUpdater rejects any
     * other kind of field.
     */
    private volatile int _size;
    public HeapNode[] heap;

    /**
     * The array starts with 4 slots and doubles when full, so inserting a fifth node copies to 8
     * slots and a ninth copies to 16.
     */
    public final void insert(HeapNode node) {
        node.setHeap(this);
        HeapNode[] heap = this.heap;
        if (heap == null) {
            HeapNode[] newHeap = new HeapNode[4];
            this.heap = newHeap;
            heap = newHeap;
        } else if (size() >= heap.length) {
            Object[] copied = Arrays.copyOf(heap, size() * 2);
            Logger2.checkNotNullExpressionValue(copied, "copyOf(this, newSize)");
            HeapNode[] arrayCopied = (HeapNode[]) copied;
            this.heap = (HeapNode[]) arrayCopied;

            heap = (HeapNode[]) arrayCopied;
        }
        int size = size();
        // The size is raised before the node is stored, so size() already counts the node when
        // siftUp runs.
        sizeUpdater.set(this, size + 1);
        heap[size] = node;
        node.index = size;

        siftUp(size);
    }

    public final int size() {
        return sizeUpdater.get(this);
    }

    public final HeapNode peek() {
        synchronized (this) {
            HeapNode[] heap = this.heap;

            // Returns null both before the first insert and after the last node is removed,
            // because removal clears the slot it empties.
            return heap != null ? heap[0] : null;
        }
    }

    public final void remove(HeapNode node) {
        synchronized (this) {
            // A node with no heap has already been removed, so removing it a second time does
            // nothing.
            if (node.getHeap() != null) {
                removeAt(node.index);
            }
        }
    }

    public final HeapNode removeAt(int index) {
        HeapNode[] heap = this.heap;
        Logger2.checkNotNull(heap);
        // The size drops first, so size() now points at the last node, which either fills the gap
        // or is itself the node being removed.
        int newSize = size() - 1;
        sizeUpdater.set(this, newSize);
        done: {
            if (index < size()) {
                // Move the last node into the gap, then restore heap order.
                swap(index, size());
                int parent = (index - 1) / 2;
                if (index > 0) {
                    HeapNode moved = heap[index];
                    Logger2.checkNotNull(moved);

                    HeapNode parentNode = heap[parent];
                    Logger2.checkNotNull(parentNode);

                    // Example: heap [1,5,3,7] and removeAt(1). The 7 moves into slot 1, is not
                    // below its parent 1, and has no children within size 3, so 5 is returned.
                    if (moved.compareTo(parentNode) < 0) {
                        swap(index, parent);
                        siftUp(parent);
                        break done;
                    }
                }
                while (true) {
                    int child = index * 2 + 1;
                    if (child >= size()) {
                        break;
                    }
                    HeapNode[] heapNow = this.heap;
                    Logger2.checkNotNull(heapNow);

                    int sibling = child + 1;
                    if (sibling < size()) {
                        HeapNode siblingNode = heapNow[sibling];
                        Logger2.checkNotNull(siblingNode);

                        HeapNode childNode = heapNow[child];
                        Logger2.checkNotNull(childNode);

                        // Moves toward the smaller child, so the node that moves up never ends up
                        // above a smaller sibling.
                        if (siblingNode.compareTo(childNode) < 0) {
                            child = sibling;
                        }
                    }
                    HeapNode currentNode = heapNow[index];
                    Logger2.checkNotNull(currentNode);

                    HeapNode childNode = heapNow[child];
                    Logger2.checkNotNull(childNode);

                    if (currentNode.compareTo(childNode) <= 0) {
                        break;
                    }
                    swap(index, child);
                    index = child;
                }
            }
        }
        // The removed node now sits at the old last slot, and clearing its heap and index marks it
        // as detached.
        HeapNode removed = heap[size()];
        Logger2.checkNotNull(removed);
        removed.setHeap(null);
        removed.index = -1;
        heap[size()] = null;
        return removed;
    }

    public final void siftUp(int index) {
        while (index > 0) {
            HeapNode[] heap = this.heap;
            Logger2.checkNotNull(heap);
            int parent = (index - 1) / 2;

            Comparable parentNode = heap[parent];
            Logger2.checkNotNull(parentNode);

            HeapNode node = heap[index];
            Logger2.checkNotNull(node);

            // Stops on equal keys, so a node never passes a parent with the same key.
            if (parentNode.compareTo(node) <= 0) {
                return;
            }
            swap(index, parent);
            index = parent;
        }
    }

    /**
     * Updates both the array slots and each node's index field, so node.index always equals the
     * node's slot.
     */
    public final void swap(int i, int j) {
        HeapNode[] heap = this.heap;
        Logger2.checkNotNull(heap);
        HeapNode jNode = heap[j];
        Logger2.checkNotNull(jNode);

        HeapNode iNode = heap[i];
        Logger2.checkNotNull(iNode);

        heap[i] = jNode;
        heap[j] = iNode;
        jNode.index = i;
        iNode.index = j;
    }

    static {
        // The field declaration below has no initializer, so it does not overwrite the value set
        // here.
        sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(ScheduledTaskHeap.class, "_size");
    }

    public static final AtomicIntegerFieldUpdater sizeUpdater;
}
