/*
 * Wraps an ArrayList of AdItem in a List implementation that forwards nearly every call to the
 * public items field. Calls taking an Object check its type first, so a non-AdItem or null
 * argument yields false or -1 without reaching the list. Both toArray forms go through the Kotlin
 * runtime helper applied to this wrapper, and add(AdItem) goes through addItem.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * List of {@link AdItem} entries backed by an {@link ArrayList}.
 */
public final class AdItemList implements List<AdItem>, MappedMarker {

    /**
     * Public and shared with callers, so changes made directly here are seen by every method
     * below. None of them keeps its own copy or count.
     */
    public final ArrayList<AdItem> items = new ArrayList<>();

    /**
     * Only add(AdItem) routes through this method. The indexed add and both addAll forms write to
     * items directly, so logic added here won't run for them.
     */
    public final boolean addItem(AdItem adItem) {
        return this.items.add(adItem);
    }

    public final boolean isSizeNegative() {
        return this.items.size() < 0;
    }

    @Override
    public final void add(int position, AdItem adItem) {
        this.items.add(position, adItem);
    }

    @Override
    public final boolean addAll(int position, Collection<? extends AdItem> elements) {
        return this.items.addAll(position, elements);
    }

    @Override
    public final void clear() {
        this.items.clear();
    }

    @Override
    public final boolean contains(Object o) {
        // null also fails instanceof, so contains(null) returns false even if the list holds a
        // null entry.
        if (!(o instanceof AdItem)) return false;
        return this.items.contains((AdItem) o);
    }

    @Override
    public final boolean containsAll(Collection<?> elements) {
        return this.items.containsAll(elements);
    }

    @Override
    public final AdItem get(int position) {
        return this.items.get(position);
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof AdItem)) return -1;
        return this.items.indexOf((AdItem) o);
    }

    @Override
    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

    @Override
    public final Iterator<AdItem> iterator() {
        return this.items.iterator();
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof AdItem)) return -1;
        return this.items.lastIndexOf((AdItem) o);
    }

    @Override
    public final ListIterator<AdItem> listIterator() {
        return this.items.listIterator();
    }

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof AdItem)) return false;
        return this.items.remove((AdItem) o);
    }

    @Override
    public final boolean removeAll(Collection<?> elements) {
        return this.items.removeAll(elements);
    }

    @Override
    public final boolean retainAll(Collection<?> elements) {
        return this.items.retainAll(elements);
    }

    @Override
    public final AdItem set(int position, AdItem adItem) {
        return this.items.set(position, adItem);
    }

    @Override
    public final int size() {
        return this.items.size();
    }

    @Override
    public final List<AdItem> subList(int fromIndex, int toIndex) {
        return this.items.subList(fromIndex, toIndex);
    }

    @Override
    public final Object[] toArray(Object[] contents) {
        // Fills the given array through the Kotlin runtime helper, which is passed this wrapper
        // rather than items, so it reads the size and iterator defined here.
        return kotlin.jvm.internal.CollectionToArray.toArray(this, contents);
    }

    @Override
    public final ListIterator<AdItem> listIterator(int position) {
        return this.items.listIterator(position);
    }

    @Override
    public final Object[] toArray() {
        return kotlin.jvm.internal.CollectionToArray.toArray(this);
    }

    @Override
    public final boolean addAll(Collection<? extends AdItem> elements) {
        return this.items.addAll(elements);
    }

    @Override
    public final boolean add(AdItem adItem) {
        return this.addItem(adItem);
    }

    @Override
    public final AdItem remove(int index) {
        return this.items.remove(index);
    }
}
