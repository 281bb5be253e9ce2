/*
 * Immutable holder of a count, a timestamp and a flag, passed to the constructor in the order
 * count, timestamp, flag.
 */
package unnamed;

public final class TimedValue2 {
   public final int count;
   public final boolean flag;
   public final long timestamp;

   public TimedValue2(int count, long timestamp, boolean flag) {
      this.timestamp = timestamp;
      this.flag = flag;
      this.count = count;
   }
}
