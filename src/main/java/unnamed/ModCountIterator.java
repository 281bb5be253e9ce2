/*
 * A one-shot iterator over a CollectionBuilder. The constructor records the collection's
 * modification count, and both next() and remove() compare the current count with that record
 * before they touch the element.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

// Iterates over the single element of the collection and fails when the collection was modified meanwhile.
public final class ModCountIterator implements Iterator {
    public boolean done;

    public final CollectionBuilder collection;
    public final int expectedModCount;

    public ModCountIterator(CollectionBuilder collection) {
        this.collection = collection;
        // The count is recorded at construction, so any change made between creating the iterator
        // and calling next() also fails the check.
        this.expectedModCount = CollectionBuilder.modCountAtStart(collection);
    }

    public final void checkForComodification() {
        if (CollectionBuilder.currentModCount(collection) != this.expectedModCount) {
            throw new ConcurrentModificationException("ModCount: " + CollectionBuilder.reportedModCount(collection) + "; expected: " + this.expectedModCount);
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return !this.done;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.done) {
            ThrowHelper.throwNoSuchElement();
            return null;
        }
        // done is set before the check, so a next() that throws ConcurrentModificationException
        // still leaves the iterator exhausted.
        this.done = true;
        checkForComodification();
        return this.collection.element;
    }

    @Override // java.util.Iterator
    public final void remove() {
        // remove() does not require a prior next(), and it clears the whole collection.
        checkForComodification();
        this.collection.clear();
    }
}
