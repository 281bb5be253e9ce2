/*
 * Value holder for one items list, with equality and hash based only on that list and a toString
 * of the form Data(items=...).
 */
package unnamed;

import java.util.List;

public final class DataItems {
    public final List items;

    public DataItems(List items) {
        this.items = items;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataItems)) {
            return false;
        }
        return Equality.areEqual(this.items, ((DataItems) other).items);
    }

    public final int hashCode() {
        // Equal lists give equal hashes, which matches equals.
        return this.items.hashCode();
    }

    public final String toString() {
        return FieldKeys.wrapValue("Data(items=", ")", this.items);
    }
}
