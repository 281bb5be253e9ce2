/*
 * Holds bytes in buffer, with the first count of them in use. size reports count, and toByteArray
 * copies exactly that many bytes.
 */
package unnamed;

import java.util.Arrays;

public final class GrowableByteArray extends GrowableArray {
   public byte[] buffer;
   public int count;


   // Grows to at least minCapacity, doubling the current size when that is larger.
   @Override
   public final void ensureCapacity(int minCapacity) {
      byte[] current = this.buffer;
      if(current.length < minCapacity) {
         // With length 8, minCapacity 10 grows the buffer to 16 and minCapacity 40 grows it to 40.
         // An empty buffer doubles to 0, so minCapacity is used.
         int doubled = current.length << 1;
         this.buffer = Arrays.copyOf(this.buffer, minCapacity < doubled ? doubled : minCapacity);
      }

   }

   @Override
   public final int size() {
      return this.count;
   }

   @Override
   public final Object toByteArray() {
      return Arrays.copyOf(this.buffer, this.count);
   }
}
