/*
 * Iterator with two modes chosen by constructor. Mode 0 takes the first element from the source's
 * start supplier and each later one from its transform applied to the previous element; a null
 * ends it. Mode 1 walks the source's iterable and passes each element with its index to the
 * source's IndexingTransform.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceIterator implements Iterator, IteratorMarker {
    public Object current;
    /**
     * In mode 0 the values are: -2 not started, -1 next element still to compute, 0 finished, 1
     * element ready. In mode 1 it is the next element's index, starting at 0.
     */
    public int state;

    // 0: walks a generated sequence, 1: maps an iterable together with each element's index
    public final int kind;

    public final Sequence source;

    public SequenceIterator(SequenceSource source, byte marker) {
        this.kind = 0;
        this.source = source;
        this.state = -2;
    }

    public SequenceIterator(SequenceSource source) {
        this.kind = 1;
        this.source = source;
        IterableProvider iterable = (IterableProvider) source.start;
        this.current = new IteratorWrapper(iterable);
    }

    /**
     * With start yielding 1 and a transform returning x + 1 below 3 and null otherwise, successive
     * calls give 1, 2, 3 and then state 0.
     */
    public void advance() {
        int n = this.state;
        SequenceSource sequenceSource = (SequenceSource) this.source;
        Object next;
        if (n == -2) {
            ValueSupplier computation = (ValueSupplier) sequenceSource.start;
            next = computation.get();
        } else {
            Transform transformer = (Transform) sequenceSource.transform;
            Object t = this.current;
            t.getClass();
            next = transformer.apply(t);
        }
        this.current = next;
        this.state = next == null ? 0 : 1;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                // Computing only when state is negative keeps repeated hasNext calls from skipping
                // elements.
                if (this.state < 0) {
                    this.advance();
                }
                return this.state == 1;
            default:
                return ((Iterator) this.current).hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0: {
                if (this.state < 0) {
                    this.advance();
                }
                if (this.state != 0) {
                    Object t = this.current;
                    t.getClass();
                    // -1 makes the next hasNext or next compute the element after this one.
                    this.state = -1;
                    return t;
                }
                IteratorErrors.throwNoSuchElement();
                return null;
            }
            default: {
                IndexingTransform transformer = (IndexingTransform) ((SequenceSource) this.source).transform;
                int n2 = this.state;
                this.state = n2 + 1;
                // The index goes negative only after passing Integer.MAX_VALUE, which is reported
                // as an overflow instead of being handed to the transform.
                if (n2 < 0) {
                    IndexChecks.throwIndexOverflow();
                    throw null;
                }
                return transformer.transform(n2, ((Iterator) this.current).next());
            }
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
