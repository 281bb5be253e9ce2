/*
 * Keeps HeapNode items in an array-backed heap ordered by compareTo. Each node records its own
 * index and owning heap so it can be removed in place. add grows the array and sifts the new node
 * up. removeAt swaps the target with the last slot, shrinks the size, then sifts the moved node up
 * or down, and swap keeps every node's index in step with its slot. remove takes the heap's
 * monitor, while add and removeAt do not lock themselves.
 */
package unnamed;

import java.util.Arrays;

// Binary min-heap whose size is read and written through Unsafe.
public abstract class PriorityHeap {
    /**
     * Offset of _size$volatile, resolved once in the static block so size reads and writes can use
     * volatile Unsafe access.
     */
    public static final long sizeOffset;
    private volatile int _size$volatile;
    public HeapNode[] heap;

    static {
        long offset;
        try {
            offset = UnsafeAccess.UNSAFE.objectFieldOffset(PriorityHeap.class.getDeclaredField("_size$volatile"));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

        sizeOffset = offset;
    }

    public final void add(HeapNode node) {
        node.setHeap((HeapOwner) this);
        HeapNode[] array = this.heap;
        if (array == null) {
            // The first insertion allocates four slots; after that a full array doubles, for
            // example from 4 to 8 when the fifth node arrives.
            array = new HeapNode[4];
            this.heap = array;
        } else if (this.size() >= array.length) {
            array = Arrays.copyOf(array, this.size() << 1);
            this.heap = array;
        }

        int size = this.size();
        // Size is raised before siftUp so comparisons and swaps see the new node inside the heap.
        UnsafeAccess.UNSAFE.putIntVolatile(this, sizeOffset, size + 1);
        array[size] = node;
        node.index = size;
        this.siftUp(size);
    }

    public final int size() {
        return UnsafeAccess.UNSAFE.getIntVolatile(this, sizeOffset);
    }

    public final void remove(HeapNode node) {
        synchronized (this) {
            // A node whose heap is null is already detached, so removing it a second time does
            // nothing.
            if (node.getHeap() != null) {
                this.removeAt(node.index);
            }
        }
    }

    /**
     * The unchecked cast lets any Throwable, checked ones included, leave the static initializer
     * without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public final HeapNode removeAt(int i) {
        HeapNode[] array = this.heap;
        array.getClass();
        int newSize = this.size() - 1;
        UnsafeAccess.UNSAFE.putIntVolatile(this, sizeOffset, newSize);
        rebalanced: {
            // Example: keys 1, 3, 2, 5 and removeAt(1). The size drops to 3 and nodes 3 and 5
            // swap. 5 is not below its parent 1, so it sifts down, but it has no child below index
            // 3. The node with key 3, left at index 3, is returned.
            if (i < this.size()) {
                this.swap(i, this.size());
                int parent = (i - 1) / 2;
                if (i > 0) {
                    HeapNode node = array[i];
                    node.getClass();
                    HeapNode parentNode = array[parent];
                    parentNode.getClass();
                    if (node.compareTo(parentNode) < 0) {
                        this.swap(i, parent);
                        this.siftUp(parent);
                        break rebalanced;
                    }
                }
                // Sift down towards the smaller child.
                while (true) {
                    int child = i << 1;
                    int left = child + 1;
                    if (left >= this.size()) {
                        break;
                    }
                    HeapNode[] current = this.heap;
                    current.getClass();
                    child += 2;
                    if (child < this.size()) {
                        HeapNode rightNode = current[child];
                        rightNode.getClass();
                        HeapNode leftNode = current[left];
                        leftNode.getClass();
                        // The right child is taken only when strictly smaller; on a tie the left
                        // child wins.
                        if (rightNode.compareTo(leftNode) >= 0) {
                            child = left;
                        }
                    } else {
                        child = left;
                    }
                    HeapNode node = current[i];
                    node.getClass();
                    HeapNode childNode = current[child];
                    childNode.getClass();
                    if (node.compareTo(childNode) <= 0) {
                        break;
                    }
                    this.swap(i, child);
                    i = child;
                }
            }
        }
        // After the swap the removed node always sits in the old last slot, which is detached and
        // nulled so the array keeps no stale reference.
        HeapNode removed = array[this.size()];
        removed.getClass();
        removed.setHeap(null);
        removed.index = -1;
        array[this.size()] = null;
        return removed;
    }

    public final void siftUp(int index) {
        int parent;
        for (; index > 0; index = parent) {
            HeapNode[] array = this.heap;
            array.getClass();
            parent = (index - 1) / 2;
            HeapNode parentNode = array[parent];
            parentNode.getClass();
            HeapNode node = array[index];
            node.getClass();
            if (parentNode.compareTo(node) <= 0) {
                break;
            }
            this.swap(index, parent);
        }
    }

    public final void swap(int i, int i2) {
        HeapNode[] array = this.heap;
        array.getClass();
        HeapNode obj = array[i2];
        obj.getClass();
        HeapNode obj2 = array[i];
        obj2.getClass();
        array[i] = obj;
        array[i2] = obj2;
        obj.index = i;
        obj2.index = i2;
    }
}
