/*
 * Keeps parsing state (a scratch array, a queue of pending elements, a position, a remaining count
 * and the current track) and offers two helpers that read from an InputReader. One reads a
 * fixed-length string; the other reads a big-endian integer.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ElementReader {
  public final byte[] scratchBytes = new byte[8];

  public final ArrayDeque pendingElements = new ArrayDeque<>();
  public final ScratchBuffer scratch = new ScratchBuffer();

  public int stateIndex;
  public long position;
  public int remaining;
  public ActivityRef currentTrack;

  public static String readTrimmedString(InputReader input, int length) {
    if (length == 0) {
      return "";
    }
    byte[] buffer = new byte[length];
    input.readFully(buffer, 0, length);
    // Drop trailing zero bytes
    while (length > 0 && buffer[length - 1] == 0) {
      length--;
    }
    // Decodes with the platform default charset; e.g. bytes 'a','b',0,0 give "ab", and a length of
    // 0 gives "" without reading.
    return new String(buffer, 0, length);
  }

  /** Reads the given number of bytes as a big-endian integer. */
  public long readLongBytes(InputReader input, int start) {
    // Reuses the 8-byte scratch array, so start must be 0 to 8 and calls on one instance must not
    // overlap; e.g. bytes 01 02 give 258, and 8 bytes with the top bit set give a negative long.
    byte[] buffer = this.scratchBytes;
    input.readFully(buffer, 0, start);
    long result = 0;
    for (int i = 0; i < start; i++) {
      result <<= 8;
      result |= (buffer[i] & 0xFFL);
    }
    return result;
  }
}
