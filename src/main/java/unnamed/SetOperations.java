/*
 * Set helpers that return new insertion-ordered sets and leave their inputs unchanged: removing
 * one element, removing many, union and adding one.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SetOperations extends SetsBase {
    public static LinkedHashSet minusElementOnce(Set set, Object element) {
        // Only the first item equal to element is dropped and the rest keep their order; if
        // nothing matches, the result is a plain copy.
        LinkedHashSet linkedHashSet = new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(set.size()));
        boolean removed = false;
        for (Object item : set) {
            boolean keep = true;
            if (!removed && Equality.areEqual(item, element)) {
                removed = true;
                keep = false;
            }
            if (keep) {
                linkedHashSet.add(item);
            }
        }
        return linkedHashSet;
    }

    public static Set minus(Set set, Set elements) {
        if (elements.isEmpty()) {
            return IterableConversions.copyOf(set);
        }
        if (elements instanceof Set) {
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            // Each item is kept when elements doesn't contain it, so the order of set survives.
            for (Object item : set) {
                if (!elements.contains(item)) {
                    linkedHashSet.add(item);
                }
            }
            return linkedHashSet;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet(set);
        linkedHashSet.removeAll(elements);
        return linkedHashSet;
    }

    public static LinkedHashSet unionWith(Set set, Iterable iterable) {
        int capacity;
        // The capacity hint is the sum of both sizes when iterable is a Collection, else twice the
        // set's size; e.g. a set of 3 and a list of 4 size the result for 7 items.
        Number valueOf = iterable instanceof Collection ? Integer.valueOf(((Collection) iterable).size()) : null;
        if (valueOf != null) {
            capacity = set.size() + valueOf.intValue();
        } else {
            capacity = set.size() * 2;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(capacity));
        // Items of set come first; items from iterable that are already present are skipped and
        // keep their original positions.
        linkedHashSet.addAll(set);
        CollectionOps.addAll(linkedHashSet, iterable);
        return linkedHashSet;
    }

    public static LinkedHashSet plusElement(Set set, Object element) {
        // If element is already present, LinkedHashSet keeps it at its old position, so the result
        // equals a copy.
        LinkedHashSet linkedHashSet = new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(set.size() + 1));
        linkedHashSet.addAll(set);
        linkedHashSet.add(element);
        return linkedHashSet;
    }
}
