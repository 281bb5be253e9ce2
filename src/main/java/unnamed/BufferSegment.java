package unnamed;

/**
 * A segment of byte data. Segments are linked to each other through their next and previous
 * pointers, forming a circularly linked list.
 */
public final class BufferSegment {
    public final byte[] data;

    /** The next byte in this segment that can be read or written. */
    public int pos;

    /** The first byte in this segment that cannot be read or written. */
    public int limit;

    /**
     * True if other segments use the same byte array.
     */
    public boolean shared;

    /**
     * True if this owns the byte array and can append to it, extending `limit`.
     */
    public final boolean owner;

    /**
     * Next segment in a linked or circularly linked list.
     */
    public BufferSegment next;

    /**
     * Previous segment in a circularly linked list.
     */
    public BufferSegment prev;

    public BufferSegment() {
        data = new byte[8192];
        owner = true;
        shared = false;
    }

    /**
     * Creates a new segment over the given data.
     *
     * @param pos   the position of the first byte to include in this segment.
     * @param limit the position one past the last byte to include in this segment.
     */
    public BufferSegment(byte[] data, int pos, int limit, boolean shared) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        owner = false;
    }

    /**
     * Removes this segment of a circularly linked list. Returns the segment that followed it (if any).
     */
    public final BufferSegment pop() {
        // Null when this segment was alone, its next pointing to itself.
        BufferSegment result = next != this ? next : null;
        if ((prev) == null) {
            throw new NullPointerException();
        }
        prev.next = next;
        if ((next) == null) {
            throw new NullPointerException();
        }
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /**
     * Inserts `segment` after this segment in the circularly linked list.
     */
    public final void push(BufferSegment segment) {
        segment.prev = this;
        segment.next = next;
        if (next == null)
            throw new NullPointerException();
        next.prev = segment;
        next = segment;
    }

    /**
     * Returns a new segment that shares the underlying data with this.
     */
    public final BufferSegment sharedCopy() {
        // The source is marked shared too, so neither copy's array counts as exclusive; writeTo
        // refuses to compact a shared sink.
        shared = true;
        return new BufferSegment(data, pos, limit, /* shared= */ true);
    }

    /**
     * Moves `byteCount` bytes from this segment to `sink`.
     */
    public final void writeTo(BufferSegment sink, int byteCount) {
        // Only an owning sink accepts appended bytes. byteCount is expected to be at most limit -
        // pos of this segment.
        if (sink.owner) {
            int sinkLimit = sink.limit;
            int newLimit = sinkLimit + byteCount;
            if (newLimit > 8192) {
                // We can't fit byteCount bytes at the sink's current position. Shift sink first.
                if (sink.shared) {
                    ArgumentErrors.fail();
                    return;
                }
                // Example with pos 100 and limit 8000. Writing 300 gives 8300 - 100 = 8200 > 8192
                // and fails. Writing 200 slides the data to 0..7900 and then appends up to 8100.
                int sinkPos = sink.pos;
                if (newLimit - sinkPos > 8192) {
                    // We can't fit byteCount bytes even if we compact sink.
                    ArgumentErrors.fail();
                    return;
                }
                // Slide the sink's existing data to the beginning of its byte array.
                ArrayUtil.copyWithDefaults(sink.data, sink.data, 0, sinkPos, sinkLimit, 2);
                sink.limit -= sink.pos;
                sink.pos = 0;
            }

            ArrayUtil.copyRange(sink.limit, pos, pos + byteCount, data, sink.data);
            sink.limit += byteCount;
            // Advancing pos consumes the moved bytes from this segment.
            pos += byteCount;
            return;
        }
        StateErrors.fail("only owner can write");
    }
}
