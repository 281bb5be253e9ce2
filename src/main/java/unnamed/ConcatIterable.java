/*
 * Chains an array of iterables into one iterable. Each iterator call builds a fresh flattening
 * iterator over a source iterator sized to the array.
 */
package unnamed;

import java.util.Iterator;

public final class ConcatIterable extends IterableBase {
    public final Iterable[] sources;

    public ConcatIterable(Iterable[] iteratorSequences) {
        this.sources = iteratorSequences;
    }

    @Override
    public final Iterator iterator() {
        int i = this.sources.length;
        SourceIterator sequenceSequence = new SourceIterator(this, i);
        FlatteningIterator flatteningIterator = new FlatteningIterator();
        // The iterator starts in its initial state with the source attached before it is returned.
        flatteningIterator.state = IteratorState.INITIAL;
        flatteningIterator.sourceIterator = sequenceSequence;
        return flatteningIterator;
    }
}
