/*
 * Walks the entries of an AttributeStore in index order, yields AttributeEntry views, and lets the
 * caller remove the entry last returned. hasNext moves position past internal keys, but next does
 * not skip them itself, so callers call hasNext before each next. expectedCount takes a snapshot
 * of the store's size and is checked on every call, so a size change made outside remove fails
 * fast with ConcurrentModificationException.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Objects;

public final class AttributeIterator implements Iterator, IteratorMarker {
    public int position;
    public final AttributeStore attributes;
    public int expectedCount;

    public AttributeIterator(AttributeStore attributes) {
        this.attributes = attributes;
        expectedCount = attributes.size;
    }

    @Override
    public boolean hasNext() {
        AttributeStore attributes = this.attributes;
        if (attributes.size != expectedCount) {
            throw new ConcurrentModificationException("Use Iterator#remove() instead to remove attributes while iterating.");
        }
        // Skips internal keys, which start with '/'.
        while (position < attributes.size) {
            String key = attributes.keys[position];
            // A null key inside the live range fails the requirement check.
            if (key == null) {
                CompatibilityHelper.throwIllegalArgument("Failed requirement.");
                return false;
            }
            // A key is internal only if it is longer than one character and starts with '/'. For
            // example, "/x" is skipped, while "/" and "a" both stop the loop.
            if (key.length() <= 1 || key.charAt(0) != '/') {
                break;
            }
            position++;
        }
        if (position < this.attributes.size) {
            return true;
        }
        return false;
    }

    @Override
    public Object next() {
        AttributeStore attributes = this.attributes;
        int size = attributes.size;
        if (size != expectedCount) {
            throw new ConcurrentModificationException("Use Iterator#remove() instead to remove attributes while iterating.");
        }
        if (position < size) {
            // The value is cast to String, and the entry keeps a reference to the store.
            AttributeEntry entry = new AttributeEntry(Objects.requireNonNull(attributes.keys[position]), (String) attributes.values[position], attributes);
            position++;
            return entry;
        }
        IterationErrors.throwNoSuchElement();
        return null;
    }

    @Override
    public void remove() {
        // Steps back to the entry just returned, so the entry that takes its index is visited
        // next. expectedCount is lowered so the size check still passes after one removal. If
        // called before any next, this passes -1 to removeAt.
        int i = this.position - 1;
        this.position = i;
        this.attributes.removeAt(i);
        expectedCount--;
    }
}
