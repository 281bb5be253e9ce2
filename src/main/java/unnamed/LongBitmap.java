/*
 * Builds the shared empty array NO_DATA in a static initializer that also sizes a metadata table
 * of long words and marks its end.
 */
package unnamed;

import java.util.Arrays;

public abstract class LongBitmap {
   public static final long[] NO_DATA;

   static {
      long[] metadata = HashCapacity.emptyMetadata;
      int capacity = HashCapacity.capacityFor(0);
      int max;
      if (capacity > 0) {
         max = Math.max(7, HashCapacity.normalizeCapacity(capacity));
      } else {
         max = 0;
      }

      if (max != 0) {
         // For max 7 this gives (22 & ~7) >> 3 = 2 longs.
         int size = (max + 15 & ~7) >> 3;
         metadata = new long[size];
         Arrays.fill(metadata, 0, size, -9187201950435737472L);
      }

      // Sets the marker byte at the end of the metadata table.
      int index = max >> 3;
      // Locates byte max: for max 7 this is word 0, bits 56 to 63.
      int shift = (max & 7) << 3;
      long word = metadata[index];
      long mask = 255L << shift;
      metadata[index] = word & ~mask | mask;
      long[] slots = new long[max];
      NO_DATA = new long[0];
   }
}
