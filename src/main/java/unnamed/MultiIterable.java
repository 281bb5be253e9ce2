/*
 * Adapts one of several source kinds to Iterable, with kind choosing how source is cast and
 * walked.
 */
package unnamed;

import java.util.Iterator;

public final class MultiIterable implements Iterable, MappedMarker {
    public final int kind;
    public final Object source;

    public MultiIterable(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        int kind = this.kind;
        Object source = this.source;
        // Kind 0 walks an array, 1 wraps the iterator produced by the provider, 2 delegates to the
        // sequence, and any other kind walks a descriptor; a source that doesn't match its kind
        // fails with ClassCastException.
        switch (kind) {
            case 0:
                return new ElementIterator((Object[]) source);
            case 1:
                return new SkippingIndexedIterator((Iterator) ((ValueProvider) source).provide());
            case 2:
                return ((ElementSequence) source).iterator();
            default:
                return new ElementIterator((Descriptor) source);
        }
    }
}
