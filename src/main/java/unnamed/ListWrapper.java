/*
 * Exposes an AbstractList through MutableListBase and forwards every read and write to that list,
 * so changes are visible to anyone else holding it. Indexed calls first pass the index through
 * CollectionUtils2 together with this wrapper. Iteration uses a ListWrapperIterator starting at
 * the requested position.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.ListIterator;

public final class ListWrapper extends MutableListBase {

    public final AbstractList list;

    public ListWrapper(AbstractList abstractList) {
        super(0);
        this.list = abstractList;
    }

    @Override
    public final int getSize() {
        // Size is read from the backing list on each call, never cached.
        return this.list.size();
    }

    @Override
    public final void add(int i, Object obj) {
        // Insertion uses toPositionIndex, while removeAt, get and set use toElementIndex.
        this.list.add(CollectionUtils2.toPositionIndex(i, this), obj);
    }

    @Override
    public final Object removeAt(int i) {
        return this.list.remove(CollectionUtils2.toElementIndex(i, this));
    }

    @Override
    public final void clear() {
        this.list.clear();
    }

    @Override
    public final Object get(int i) {
        return this.list.get(CollectionUtils2.toElementIndex(i, this));
    }

    @Override
    public final Iterator iterator() {
        return new ListWrapperIterator(this, 0);
    }

    @Override
    public final ListIterator listIterator() {
        return new ListWrapperIterator(this, 0);
    }

    @Override
    public final Object set(int i, Object obj) {
        return this.list.set(CollectionUtils2.toElementIndex(i, this), obj);
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new ListWrapperIterator(this, i);
    }
}
