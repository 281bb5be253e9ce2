/*
 * Read-only list with two modes, chosen by which constructor is used. One mode exposes the groups
 * of a regex match as strings; the other presents a backing list in reverse order. Every override
 * branches on kind. In match mode, the search methods answer not-found for non-string arguments
 * before delegating to the base class.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class MatchGroupCollection extends BaseReadOnlyList {
    // 0: groups of a regex match, 1: reversed view of a list.
    public final byte kind;
    public final Object delegate;

    public MatchGroupCollection(RegexMatchResult matchResult) {
        super(0);
        this.kind = (byte) 0;
        this.delegate = matchResult;
    }

    /**
     * The list is null-checked and kept by reference, not copied, so later changes to it show
     * through this view.
     */
    public MatchGroupCollection(List list) {
        super(0);
        this.kind = (byte) 1;
        list.getClass();
        this.delegate = list;
    }

    @Override
    public final Object get(int i) {
        byte b = this.kind;
        Object obj = this.delegate;
        if (b != 0) {
            // Position i is translated by ListIndices.reverseElementIndex before the backing list
            // is read.
            return ((List) obj).get(ListIndices.reverseElementIndex(i, this));
        }
        String group = ((RegexMatchResult) obj).matcher.group(i);
        // A group that took no part in the match comes back from Matcher.group as null and is
        // returned as an empty string, so elements are never null.
        return group == null ? "" : group;
    }

    @Override
    public final int getSize() {
        byte b = this.kind;
        Object obj = this.delegate;
        if (b != 0) {
            return ((List) obj).size();
        }
        // groupCount leaves out group 0, the whole match, so one is added: a pattern with two
        // capture groups gives a size of 3.
        return ((RegexMatchResult) obj).matcher.groupCount() + 1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        byte b = this.kind;
        if (b != 0) {
            return super.lastIndexOf(obj);
        }
        // In match mode every element is a String, so a non-string argument cannot match and
        // returns -1 right away.
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) obj);
    }

    @Override
    public final ListIterator listIterator() {
        byte b = this.kind;
        if (b != 0) {
            // Reverse mode uses its own iterator, starting at position 0; the no-argument
            // listIterator and iterator both do the same.
            return new ReversedListIterator(this, 0);
        }
        return super.listIterator();
    }

    @Override
    public final ListIterator listIterator(int i) {
        byte b = this.kind;
        if (b != 0) {
            return new ReversedListIterator(this, i);
        }
        return super.listIterator(i);
    }

    @Override
    public final boolean contains(Object obj) {
        byte b = this.kind;
        if (b != 0) {
            return super.contains(obj);
        }
        if (!(obj instanceof String)) {
            return false;
        }
        return super.contains((String) obj);
    }

    @Override
    public final int indexOf(Object obj) {
        byte b = this.kind;
        if (b != 0) {
            return super.indexOf(obj);
        }
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.indexOf((String) obj);
    }

    @Override
    public final Iterator iterator() {
        byte b = this.kind;
        if (b != 0) {
            return new ReversedListIterator(this, 0);
        }
        return super.iterator();
    }
}
