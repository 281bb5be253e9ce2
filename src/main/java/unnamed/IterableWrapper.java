/*
 * Lazy Sequence that keeps an inner sequence, a flag and a Transform predicate, and builds a new
 * FilteringIterator over itself on every iterator call.
 */
package unnamed;

import java.util.Iterator;

public final class IterableWrapper implements Sequence {
    public final Sequence sequence;
    public final boolean sendWhen;
    public final Transform predicate;

    public IterableWrapper(Sequence sequence, boolean sendWhen, Transform predicate) {
        // A null predicate fails here with NullPointerException.
        predicate.getClass();

        this.sequence = sequence;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public final Iterator iterator() {
        return new FilteringIterator(this);
    }
}
