/*
 * Combines several filters so that nodes match only when every filter in the ordered list accepts
 * them. Matching stops at the first rejection, and an empty ordered list accepts everything.
 */
package unnamed;

import java.util.List;

public final class ConjunctiveFilter extends CompositeBuilder {
    public ConjunctiveFilter(List list) {
        // Throws NullPointerException for a null list before anything is copied.
        list.getClass();
        this.elements.addAll(list);
        // refresh() runs after elements are filled; the match methods read ordered and
        // orderedCount, not elements.
        refresh();
    }

    @Override
    public final boolean matches(TargetNode first, TargetNode second) {
        int count = this.orderedCount;
        for (int i = 0; i < count; i++) {
            TypeNode filter = (TypeNode) this.ordered.get(i);
            if (!filter.matches(first, second)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean matchesWithContext(TargetNode target, TextNode textNode) {
        int count = this.orderedCount;
        for (int i = 0; i < count; i++) {
            TypeNode filter = (TypeNode) this.ordered.get(i);
            if (!filter.matchesWithContext(target, textNode)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        String[] strArr = TextJoiner.CACHED_STRINGS;
        // Elements are joined with no separator.
        return TextJoiner.join("", this.elements);
    }
}
