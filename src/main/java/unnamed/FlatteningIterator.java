/*
 * Iterates the elements of a sequence of iterators as one stream. current yields elements, outer
 * supplies the next inner iterator, and stack holds outer iterators to resume later. When an inner
 * iterator is itself a FlatteningIterator, its state is spliced in rather than wrapped, so nesting
 * adds no extra level of delegation. current must be set before the first call.
 */
package unnamed;

import java.util.NoSuchElementException;

import java.util.ArrayDeque;
import java.util.Iterator;

public final class FlatteningIterator implements Iterator {
    public Iterator current;
    public Iterator lastReturned = null;
    public Iterator outer;
    public ArrayDeque stack = null;

    @Override // java.util.Iterator
    public final boolean hasNext() {
        while (true) {
            //noinspection GetClassUsage
            this.current.getClass();
            if (this.current.hasNext()) {
                return true;
            }
            Iterator nextOuter = null;
            while (true) {
                Iterator it = this.outer;
                // Drops exhausted outer iterators, resuming the most recently pushed pending one
                // from the stack.
                if (it == null || !it.hasNext()) {
                    ArrayDeque pending = this.stack;
                    if (pending == null || pending.isEmpty()) {
                        nextOuter = null;
                        break;
                    }
                    this.outer = (Iterator) this.stack.removeFirst();
                } else {
                    nextOuter = this.outer;
                    break;
                }
            }
            this.outer = nextOuter;
            if (nextOuter == null) {
                return false;
            }
            Iterator inner = (Iterator) nextOuter.next();
            this.current = inner;
            // Splicing: adopt the nested iterator's current and outer, and push this outer and the
            // nested stack so elements still come out depth-first.
            if (inner instanceof FlatteningIterator) {
                FlatteningIterator flatteningIterator = (FlatteningIterator) inner;
                this.current = flatteningIterator.current;
                if (this.stack == null) {
                    this.stack = new ArrayDeque();
                }
                this.stack.addFirst(this.outer);
                ArrayDeque otherStack = flatteningIterator.stack;
                if (otherStack != null) {
                    while (!otherStack.isEmpty()) {
                        // removeLast paired with addFirst keeps the nested stack's order ahead of
                        // this outer; it also empties that stack.
                        this.stack.addFirst((Iterator) otherStack.removeLast());
                    }
                }
                this.outer = flatteningIterator.outer;
            }
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            // Remembered so remove() reaches the iterator that produced the element.
            this.lastReturned = this.current;
            return this.current.next();
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.Iterator
    public final void remove() {
        Iterator it = this.lastReturned;
        if (it == null) {
            Errors.illegalState("no calls to next() since the last call to remove()");
        } else {
            it.remove();
            this.lastReturned = null;
        }
    }
}
