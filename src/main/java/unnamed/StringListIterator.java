/*
 * Gives a read-only, String-typed view over another ListIterator. Navigation calls pass straight
 * through to the wrapped iterator, and every mutating call throws UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator {
    /**
     * Must be assigned before the first call, because no constructor sets it and every reading
     * method dereferences it.
     */
    public ListIterator iterator;

    @Override
    public final void add(Object o) {
        // The cast runs before the throw, so a non-String argument fails with ClassCastException
        // instead of UnsupportedOperationException; set behaves the same way.
        String str = (String) o;
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return iterator.hasPrevious();
    }

    @Override
    public final Object next() {
        // A non-String element in the wrapped iterator fails here with ClassCastException;
        // previous behaves the same way.
        return (String) iterator.next();
    }

    @Override
    public final int nextIndex() {
        return iterator.nextIndex();
    }

    @Override
    public final Object previous() {
        return (String) iterator.previous();
    }

    @Override
    public final int previousIndex() {
        return iterator.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object o) {
        String str = (String) o;
        throw new UnsupportedOperationException();
    }
}
