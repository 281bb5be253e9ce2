/*
 * Walks the entries of one of two map types in a fixed order: first the entries held in entryList
 * by position, then the entries of overflowEntries through an iterator created on first need. kind
 * 0 selects ArrayBackedMap and any other value selects HybridMap; each method casts source that
 * way and otherwise runs the same steps. index starts at -1 and follows the last entry returned,
 * canRemove allows one remove per next, and remove keeps index in step when it deletes from the
 * list.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator {

    /**
     * Position of the entry last returned from entryList; a value at or past the list size means
     * the last entry came from the overflow iterator.
     */
    public int index;
    /**
     * Set by next and cleared by remove, so a second remove without a next in between reaches
     * throwIllegalState.
     */
    public boolean canRemove;
    /**
     * Created lazily by activeIterator and then reused, so next and remove act on the same
     * overflow position.
     */
    public java.util.Iterator currentIterator;
    /**
     * 0 means ArrayBackedMap; any other value is treated as HybridMap.
     */
    public final int kind;
    public final AbstractMap source;

    public MapEntryIterator(AbstractMap map, int iteratorKind) {
        super();
        this.kind = iteratorKind;
        this.source = map;
        this.index = -1;
    }

    public final java.util.Iterator activeIterator() {
        int iteratorKind = this.kind;
        AbstractMap map = this.source;
        switch (iteratorKind) {
            case 0 -> {
                if (this.currentIterator == null) {
                    this.currentIterator = ((ArrayBackedMap) map).overflowEntries.entrySet().iterator();
                }
                return this.currentIterator;
            }
            default -> {
            }
        }
        if (this.currentIterator == null) {
            this.currentIterator = ((HybridMap) map).overflowEntries.entrySet().iterator();
        }
        return this.currentIterator;
    }

    @Override
    public final boolean hasNext() {
        int nextIndex = this.index + 1;
        int iteratorKind = this.kind;
        boolean result = false;
        AbstractMap map = this.source;
        switch (iteratorKind) {
            case 0 -> {
                if (nextIndex < ((ArrayBackedMap) map).entryList.size() || this.activeIterator().hasNext()) {
                    result = true;
                }
                return result;
            }
            default -> {
            }
        }
        // Unlike the kind 0 path, an empty overflowEntries ends the check here without creating
        // the overflow iterator.
        if (nextIndex < ((HybridMap) map).entryList.size() || (!((HybridMap) map).overflowEntries.isEmpty() && this.activeIterator().hasNext())) {
            result = true;
        }
        return result;
    }

    @Override
    public final Object next() {
        int iteratorKind = this.kind;
        AbstractMap map = this.source;
        switch (iteratorKind) {
            case 0 -> {
                this.canRemove = true;
                int nextIndex = ++this.index;
                ArrayBackedMap innerMap = (ArrayBackedMap) map;
                // Example with two list entries: the first two calls return entryList items 0 and
                // 1, the third raises index to 2 and moves to the overflow iterator, and later
                // calls stay there because index only grows.
                if (nextIndex < innerMap.entryList.size()) {
                    return (Map.Entry) innerMap.entryList.get(this.index);
                }
                return (Map.Entry) this.activeIterator().next();
            }
            default -> { break; }
        }
        this.canRemove = true;
        int nextIndex = ++this.index;
        HybridMap innerMap = (HybridMap)map;
        if (nextIndex < innerMap.entryList.size()) {
            return (Map.Entry)innerMap.entryList.get(this.index);
        }
        return (Map.Entry)this.activeIterator().next();
    }

    @Override
    public final void remove() {
        int iteratorKind = this.kind;
        AbstractMap map = this.source;
        switch (iteratorKind) {
            case 0 -> {
                ArrayBackedMap innerMap = (ArrayBackedMap)map;
                if (this.canRemove) {
                    this.canRemove = false;
                    // checkMutable runs before either removal path touches the map.
                    innerMap.checkMutable();
                    int i = this.index;
                    // An index below the list size means the entry just returned came from the
                    // list, so it is removed by position; otherwise the overflow iterator removes
                    // its own last entry.
                    if (i < innerMap.entryList.size()) {
                        innerMap.removeArrayEntryAt(this.index);
                        // Stepping index back makes the next call read the same slot again.
                        // Example: after returning item 1 and removing it, index becomes 0 and
                        // next asks for slot 1 once more.
                        this.index = i - 1;
                    } else {
                        this.activeIterator().remove();
                    }
                } else {
                    CompatibilityHelper.throwIllegalState("remove() was called before next()");
                }
                return;
            }
            default -> {break;}
        }
        HybridMap innerMap = (HybridMap)map;
        if (this.canRemove) {
            this.canRemove = false;
            innerMap.checkMutable();
            int counter = this.index;
            if (counter < innerMap.entryList.size()) {
                // Same steps as the ArrayBackedMap path: remove by position, then step index back
                // one.
                innerMap.removeArrayEntryAt(counter);
                this.index = counter -1;
            } else {
                this.activeIterator().remove();
            }
        } else {
            CompatibilityHelper.throwIllegalState("remove() was called before next()");
        }
    }
}
