/*
 * Adapts a java.io.InputStream to Source2 by reading straight into the writable tail segment of an
 * OutputBuffer. Each read checks the timeout first and copies no more than fits in that segment,
 * so it can return fewer bytes than requested. It returns -1 at end of stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamSource implements Source2 {
   public final InputStream input;

   public final Timeout timeout;

   public InputStreamSource(InputStream input, Timeout timeout) {
      this.input = input;
      this.timeout = timeout;
   }


   @Override
   public final void close() throws IOException {
      this.input.close();
   }


   @Override
   public final long read(OutputBuffer sink, long byteCount) {
      try {
         // A zero-byte request returns at once, without checking the timeout or touching the
         // buffer.
         if (byteCount == 0L) {
            return 0L;
         }
         if (byteCount < 0L) {
            throw new IllegalArgumentException(Trace.concatStringLong("byteCount < 0: ", byteCount));
         }
         try {
            this.timeout.throwIfReached();
            BufferSegment tail = sink.writableSegment(1);
            // The segment holds 8192 bytes, so with tail.limit at 8000 and byteCount 1000 at most
            // 192 bytes are read.
            int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
            int bytesRead = this.input.read(tail.data, tail.limit, maxToCopy);
            if (bytesRead == -1) {
               // An empty segment that received no bytes is unlinked and recycled, so end of
               // stream does not leave an empty tail in the buffer.
               if (tail.pos == tail.limit) {
                  sink.head = tail.pop();
                  SegmentPool.recycle(tail);
               }
               return -1L;
            }
            // The segment limit and the buffer size are advanced together so they keep agreeing on
            // the byte count.
            tail.limit += bytesRead;
            sink.size = sink.size + bytesRead;
            return bytesRead;
         } catch (AssertionError e) {
            // Socket-related assertion errors become IOException; any other assertion error is
            // rethrown unchanged.
            if (ErrorUtils.isAssertionFromSocket(e)) {
               throw new IOException(e);
            }
            throw e;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }


   @Override
   public final Timeout timeout() {
      return this.timeout;
   }


   @Override
   public final String toString() {
      return "source(" + this.input + ")";
   }

   // Rethrows any throwable, checked ones included, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
