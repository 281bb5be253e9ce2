package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Reads inflated bytes from a compressed upstream. Ownership: close() ends the inflater and closes
 * upstream.
 */
public final class InflaterSource implements Source2 {
  public final BufferedUpstream upstream;
  public final Inflater inflater;

  /**
   * When we call Inflater.setInput(), the inflater keeps our byte array until it needs input again.
   * This tracks how many bytes the inflater is expected to consume.
   */
  public int inputRemaining;

  public boolean closed;

  public InflaterSource(
      BufferedUpstream upstream, Inflater inflater) {
    this.upstream = upstream;
    this.inflater = inflater;
  }

  @Override
  public final long read(OutputBuffer sink, long byteCount) {
    try {
      if (byteCount < 0) {
        Checks.illegalArgument(Strings.concat("byteCount < 0: ", byteCount));
        return 0L;
      }

      // A zero result means no output yet, so the loop retries until bytes appear, the inflater
      // finishes or needs a dictionary (-1), or upstream is exhausted (EOFException).
      while (true) {
        if (closed) {
          Checks.illegalState("closed");
          return 0L;
        }
        long result = readOrInflate(sink, byteCount);
        if (result > 0) return result;
        if (inflater.finished() || inflater.needsDictionary()) return -1L;
        if (upstream.exhausted()) throw new EOFException("source exhausted prematurely");
      }
    } catch (Throwable thrown) {
      // Checked exceptions such as EOFException escape without read declaring them.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Inflates up to byteCount bytes into sink, first handing the upstream's buffered bytes to the
   * inflater when it needs input. Returns the number of bytes inflated.
   */
  private long readOrInflate(OutputBuffer sink, long byteCount) throws IOException {
    try {
      if (byteCount == 0) return 0;

      // Prepare to write to a writeable segment. Start by choosing how many bytes this will accept.
      BufferSegment head = sink.writableSegment(1);
      // Caps the read at the room left in an 8192-byte segment; limit 8000 and byteCount 1000
      // gives 192.
      int toRead = (int) Math.min(byteCount, 8192 - head.limit);

      // Assign buffer bytes to the inflater.
      if (inflater.needsInput() && !upstream.exhausted()) {
        BufferSegment input = upstream.buffer.head;
        // The whole upstream head segment is offered, so upstream must stay untouched until
        // consumption is skipped below.
        inputRemaining = input.limit - input.pos;
        inflater.setInput(input.data, input.pos, inputRemaining);
      }

      // Decompress the inflater's compressed data into the writeable segment.
      int bytesInflated = inflater.inflate(head.data, head.limit, toRead);

      // Release consumed bytes from the input.
      if (inputRemaining != 0) {
        // Handed 500 bytes with 120 left unread, 380 were consumed and are skipped from upstream.
        int consumed = inputRemaining - inflater.getRemaining();
        inputRemaining -= consumed;
        upstream.skip(consumed);
      }

      if (bytesInflated > 0) {
        head.limit += bytesInflated;
        sink.size += bytesInflated;
        return bytesInflated;
      }

      if (head.pos == head.limit) {
        // We allocated a tail segment, but didn't end up needing it. Recycle!
        sink.head = head.pop();
        SegmentRecycler.recycle(head);
      }

      return 0;
    } catch (DataFormatException e) {
      throw new IOException(e);
    }
  }

  @Override
  public final void close() {
    // Closing twice is a no-op, so the inflater is ended once only.
    if (closed) return;

    inflater.end();
    closed = true;
    upstream.close();
  }

  @Override
  public final TimeoutPolicy timeout() {
    return upstream.source.timeout();
  }

  /** Rethrows any throwable, checked ones included, without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
