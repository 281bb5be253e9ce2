package unnamed;

/**
 * Immutable pair of long values named start and end.
 */
public final class LongPair {
    public final long start;
    public final long end;

    public LongPair(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
