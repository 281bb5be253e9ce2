/*
 * Walks a MapBuilder's slots in one of three modes fixed at construction, returning entry views or
 * elements of the map's a or d array. The constructor records the map's A field as the expected
 * modification count and calls advanceToNext once. Each next() call then runs the modification
 * check, reads at index, stores that position as lastIndex and calls advanceToNext again.
 */
package unnamed;

import java.util.Iterator;

import kotlin.collections.builders.MapBuilder;

public final class MapBuilderIterator extends MapIteratorBase implements Iterator, IteratorMarker {
    // Selects what next() returns: an entry (0), an element of the map's a array (1) or of its d array (otherwise).
    public final int kind;

    @Override
    public final Object next() {
        Object item;
        switch (this.kind) {
            case 0:
                // Every branch runs this check before reading index.
                checkForComodification();
                int entryIndex = this.index;
                MapBuilder map = (MapBuilder) this.map;
                // Example: with index 2 and y 5, slot 2 is returned, index becomes 3 and lastIndex
                // becomes 2. Once index is not below y, the no-such-element helper is called and
                // neither index field changes.
                if (entryIndex < map.y) {
                    this.index = entryIndex + 1;
                    this.lastIndex = entryIndex;
                    item = new MapBuilderEntry(map, entryIndex);
                    advanceToNext();
                } else {
                    ThrowHelper.throwNoSuchElement();
                    item = null;
                }
                return item;
            case 1:
                checkForComodification();
                int keyIndex = this.index;
                MapBuilder map2 = (MapBuilder) this.map;
                if (keyIndex < map2.y) {
                    this.index = keyIndex + 1;
                    this.lastIndex = keyIndex;
                    item = map2.a[keyIndex];
                    advanceToNext();
                } else {
                    ThrowHelper.throwNoSuchElement();
                    item = null;
                }
                return item;
            default:
                checkForComodification();
                int valueIndex = this.index;
                MapBuilder map3 = (MapBuilder) this.map;
                if (valueIndex < map3.y) {
                    this.index = valueIndex + 1;
                    this.lastIndex = valueIndex;
                    Object[] values = map3.d;
                    // Calling getClass() on a null d array throws NullPointerException before the
                    // array is indexed.
                    values.getClass();
                    item = values[this.lastIndex];
                    advanceToNext();
                } else {
                    ThrowHelper.throwNoSuchElement();
                    item = null;
                }
                return item;
        }
    }

    public MapBuilderIterator(MapBuilder mapBuilder, int kind) {
        super(0);
        this.kind = kind;
        mapBuilder.getClass();
        this.map = mapBuilder;
        // A lastIndex of -1 marks that next() has not yet returned an element.
        this.lastIndex = -1;
        this.expectedModCount = mapBuilder.A;
        advanceToNext();
    }
}
