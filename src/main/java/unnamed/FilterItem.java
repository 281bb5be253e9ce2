/*
 * Wraps a single non-null filter entry as a value object whose equality, hash and text all come
 * from that entry.
 */
package unnamed;

import com.quarerix.summit.filterLists.FilterEntry;

public final class FilterItem {
    public final FilterEntry filter;

    public FilterItem(FilterEntry filter) {
        // Calling getClass() rejects a null filter with a NullPointerException, so hashCode can
        // dereference it without a check.
        filter.getClass();
        this.filter = filter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterItem)) {
            return false;
        }
        if (!Equality.areEqual(filter, ((FilterItem) obj).filter)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return filter.hashCode();
    }

    @Override
    public final String toString() {
        return "FilterItem(filter=" + filter + ")";
    }
}
