/*
 * Holds the state for reading a SourceStream under a TimeoutSpec: a byte buffer, the read
 * position, and cancelled, closed and finished flags.
 */
package unnamed;

public final class BufferedSourceReader {
    public final ByteArrayBuffer buffer;
    public boolean isCancelled;
    public boolean isClosed;
    public boolean isFinished;
    public long position;
    public final SourceStream source;
    public final TimeoutSpec timeout;

    public BufferedSourceReader(SourceStream source, TimeoutSpec timeout) {
        this.source = source;
        this.timeout = timeout;
        // Starts with a 64-byte backing array.
        this.buffer = new ByteArrayBuffer(64, new byte[64]);
    }
}
