/*
 * Wraps a source sequence and a Transformer; each iterator() call returns a new
 * TransformingIterator over this pair, so the sequence can be walked more than once.
 */
package unnamed;

import java.util.Iterator;

public final class TransformingIterable implements ItemSequence {
    public final ItemSequence source;
    public final Transformer transform;

    public TransformingIterable(ItemSequence source, Transformer transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Iterator iterator() {
        return new TransformingIterator(this);
    }
}
