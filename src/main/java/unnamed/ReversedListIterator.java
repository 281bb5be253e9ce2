/*
 * Presents a list in reverse order by driving an iterator of the underlying list in the opposite
 * direction: every forward move becomes a backward move on the inner iterator, and the reverse.
 * Both constructors convert the reversed start index into an index on the underlying list before
 * opening the inner iterator. The index methods mirror the inner iterator's indices against the
 * source size. Add, remove and set work only for the mutable kind; the read-only kind throws on
 * every change.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

/**
 * Walks a list backwards by mirroring every call onto an iterator of the underlying list.
 * Kind 0 wraps a mutable list, kind 1 a read-only one.
 */
public final class ReversedListIterator implements ListIterator, MappedMarker {
    /**
     * Fixed by the constructor: 0 for a ReversedMutableList source, 1 for a ReadOnlyReversedList.
     * The index methods rely on it to cast source to the right type.
     */
    public final byte kind;
    public final Object source;
    /**
     * Iterator over the underlying list, not over the reversed view. Its cursor sits between the
     * same pair of elements as this iterator's cursor, seen from the other side.
     */
    public final ListIterator iterator;

    public ReversedListIterator(ReadOnlyReversedList source, int index) {
        kind = 1;
        this.source = source;
        iterator = ((List) source.delegate).listIterator(CollectionUtils.reverseIteratorIndex(index, source));
    }

    @Override
    public final void add(Object obj) {
        // The inner add inserts the element and moves the cursor past it, so previous() steps back
        // over it. For example, with underlying [a,b,c] and the cursor between a and b, adding x
        // gives [a,x,b,c] with the cursor between a and x. In the reversed view [c,b,x,a], next()
        // then still returns a and previous() returns x.
        switch (kind) {
            case 0:
                ListIterator listIterator = this.iterator;
                listIterator.add(obj);
                listIterator.previous();
                return;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return this.iterator.hasPrevious();
            default:
                return this.iterator.hasPrevious();
        }
    }

    @Override
    public final boolean hasPrevious() {
        switch (kind) {
            case 0:
                return this.iterator.hasNext();
            default:
                return this.iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                return this.iterator.previous();
            default:
                return this.iterator.previous();
        }
    }

    @Override
    public final int nextIndex() {
        switch (kind) {
            case 0:
                // Mirrors the inner index across the list. With size 5 and the inner cursor at the
                // end, the inner previousIndex is 4, so this returns 5 - 1 - 4 = 0, the first
                // reversed position.
                return (((ReversedMutableList) this.source).size() - 1) - this.iterator.previousIndex();
            default:
                return (((ReadOnlyReversedList) this.source).size() - 1) - this.iterator.previousIndex();
        }
    }

    @Override
    public final Object previous() {
        switch (kind) {
            case 0:
                return this.iterator.next();
            default:
                return this.iterator.next();
        }
    }

    @Override
    public final int previousIndex() {
        switch (kind) {
            case 0:
                // With size 5 and the inner cursor at the end, the inner nextIndex is 5, so this
                // returns 4 - 5 = -1, as at the start of a list.
                return (((ReversedMutableList) this.source).size() - 1) - this.iterator.nextIndex();
            default:
                return (((ReadOnlyReversedList) this.source).size() - 1) - this.iterator.nextIndex();
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                // Each reversed move maps onto exactly one inner move, so the inner iterator's
                // last returned element is the same element this iterator last returned. The inner
                // remove therefore removes the right one. set relies on the same fact.
                this.iterator.remove();
                return;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override
    public final void set(Object obj) {
        switch (kind) {
            case 0:
                this.iterator.set(obj);
                return;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public ReversedListIterator(ReversedMutableList source, int index) {
        kind = 0;
        this.source = source;
        iterator = source.delegate.listIterator(CollectionUtils.reverseIteratorIndex(index, source));
    }
}
