/*
 * Collects bytes written into a current buffer, and each full or flushed buffer is kept as a chunk
 * in blocks. Each new buffer is sized at about half of all bytes stored so far, so chunk sizes
 * grow as output grows. toByteString flushes the partial buffer, then joins every chunk into one
 * ByteString2.
 */
package unnamed;

import java.io.OutputStream;
import java.util.ArrayList;

public final class ByteStringOutput extends OutputStream {
  public static final byte[] EMPTY_BUFFER = new byte[0];
  /**
   * Counts bytes already moved into blocks; the total size is flushedSize plus count.
   */
  public int flushedSize;
  public int count;
  public final int blockSize = 128;
  public final ArrayList blocks = new ArrayList();
  public byte[] buffer;

  public ByteStringOutput() {
    buffer = new byte[128];
  }

  /**
   * Called only when the buffer is full, so it is stored whole without copying. Example: after
   * 1024 stored bytes the new size is max(128, 512, minimumSize), which is 512.
   */
  public final void allocateBuffer(int minimumSize) {
    final ByteArrayChunk block = new ByteArrayChunk(buffer);
    blocks.add(block);
    int bufferSize = flushedSize + buffer.length;
    flushedSize = bufferSize;
    bufferSize >>>= 1;
    if (bufferSize < minimumSize) {
      bufferSize = minimumSize;
    }
    bufferSize = Math.max(blockSize, bufferSize);
    buffer = new byte[bufferSize];
    count = 0;
  }

  public final void flushBuffer() {
    // A partly filled buffer is copied, so the chunk holds only its valid bytes and writing can go
    // on in the same buffer.
    if (count < buffer.length) {
      if (count > 0) {
        final byte[] array = new byte[count];
        System.arraycopy(buffer, 0, array, 0, Math.min(buffer.length, count));
        final ByteString2 bs = new ByteArrayChunk(array);
        blocks.add(bs);
      }
    } else {
      final ByteString2 bs2 = new ByteArrayChunk(buffer);
      blocks.add(bs2);
      // A full buffer is handed over whole; the empty replacement makes the next write allocate a
      // fresh buffer.
      buffer = EMPTY_BUFFER;
    }
    flushedSize += count;
    count = 0;
  }

  public final synchronized ByteString2 toByteString() {
    flushBuffer();
    boolean shared = true;
    final ArrayList arraylist = blocks;
    if (arraylist == null) shared = false;
    ArrayList blocks = this.blocks;
    if (shared == false) {
      blocks = new ArrayList();
      for (ByteString2 b : (ArrayList<ByteString2>) this.blocks) {
        blocks.add(b);
      }
    }
    ByteString2 result;
    if (blocks.isEmpty()) {
      result = ByteString2.EMPTY;
    } else {
      // An empty list yields EMPTY instead of going through concat.
      result = ByteString2.concat(blocks.iterator(), blocks.size());
    }
    return result;
  }

  @Override
  public final String toString() {
    final String result = "<ByteString.Output@%s size=%d>";
    final String result2 = Integer.toHexString(System.identityHashCode(this));
    int size;
    synchronized (this) {
      // Read under the lock so the two counters are seen together.
      size = this.flushedSize + count;
    }
    final Integer v = size;
    return String.format(result, result2, v);
  }

  @Override
  public final synchronized void write(byte[] input, int offset, int len) {
    if (len <= buffer.length - count) {
      System.arraycopy(input, offset, buffer, count, len);
      count += len;
    } else {
      // Fill the remaining space first, then allocate at least enough for the rest. Example:
      // capacity 128, count 100, len 50 gives 28 bytes now and 22 bytes in the new buffer.
      int i = buffer.length - count;
      System.arraycopy(input, offset, buffer, count, i);
      i = len - i;
      allocateBuffer(i);
      System.arraycopy(input, offset + (len - i), buffer, 0, i);
      count = i;
    }
  }

  @Override
  public final synchronized void write(int value) {
    if (count == buffer.length) {
      allocateBuffer(1);
    }
    buffer[count++] = (byte) value;
  }
}
