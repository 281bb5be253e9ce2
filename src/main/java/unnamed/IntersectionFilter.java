/*
 * Combines a named list of path filters. accepts returns true only when every filter matches the
 * node, collect lets each filter add to one shared list, and select merges every filter's
 * selection into a set, so duplicates appear once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class IntersectionFilter implements PathFilter
{

    public final List filters;
    public final String name;

    public IntersectionFilter(String name, List filters) {
        super();
        this.filters = filters;
        this.name = name;
        filters.size();
        CollectionUtils.toSet(filters).size();
    }


    @Override
    public final boolean accepts(PathNode node) {
        List filters = this.filters;
        boolean result = true;
        // An empty filter list accepts every node.
        if(filters != null) {
            boolean notEmpty = !filters.isEmpty();
            if(!notEmpty) {
                return result;
            }
        }

        Iterator iterator = filters.iterator();

        boolean matched;
        // Stops at the first filter that does not match. For example, with filters [a, b] where a
        // matches and b fails, the result is false after b is checked; if every filter matches,
        // the result is true.
        do {
            boolean hasNext = iterator.hasNext();
            if(!hasNext) {
                return true;
            }

            Object next = iterator.next();
            PathFilter filter = (PathFilter)next;
            matched = FilterMatching.matches(filter, node);
        } while(matched);

        return false;
    }

    @Override
    public final void collect(PathNode node, ArrayList results) {
        Iterator iterator = this.filters.iterator();

        while(iterator.hasNext()) {
            Object next = iterator.next();
            PathFilter filter = (PathFilter)next;
            filter.collect(node, results);
        }

    }

    @Override
    public final String toString() {
        return this.name;
    }

    @Override
    public final Collection select(PathNode node, Transform transform) {
        // The HashSet drops results that more than one filter selects and does not keep their
        // order.
        HashSet results = new HashSet();
        Iterator iterator = this.filters.iterator();

        while(iterator.hasNext()) {
            Object next = iterator.next();
            PathFilter filter = (PathFilter)next;
            Collection selected = filter.select(node, transform);
            results.addAll(selected);
        }

        return (Collection)results;
    }
}
