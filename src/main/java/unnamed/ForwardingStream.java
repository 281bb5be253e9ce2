/*
 * Wraps an upstream sample stream for a ClippingMediaPeriod so that reads respect the parent's
 * clip window. While the parent awaits its initial discontinuity, isReady is false and reads and
 * skips report nothing read. Otherwise calls go upstream, formats read are adjusted to the clip's
 * start and end, and a sample at or past the end becomes an end-of-stream buffer that later reads
 * repeat.
 */
package unnamed;

public final class ForwardingStream implements SampleStream {
   public final ClippingMediaPeriod parent;
   public final SampleStream upstream;
   public final boolean joining;
   /**
    * Set once an end-of-stream buffer has been produced; later reads return that buffer again
    * without touching upstream.
    */
   public boolean sentEndOfStream;

   public ForwardingStream(ClippingMediaPeriod parent, SampleStream upstream, boolean joining) {
      this.parent = parent;
      this.upstream = upstream;
      this.joining = joining;
   }

   @Override
   public final boolean isReady() {
      return !this.parent.isPendingInitialDiscontinuity() && this.upstream.isReady();
   }

   @Override
   public final int getFlags() {
      int flags = this.upstream.getFlags();
      // Bit 1 is added when the parent has a clip end; a joining stream then has bit 2 cleared and
      // bit 4 set, so upstream flags 2 with an end give 3, then 5.
      if (this.parent.endUs != Long.MIN_VALUE) {
         flags |= 1;
      }

      if (this.joining) {
         return flags & ~2 | 4;
      }

      return flags;
   }

   @Override
   public final void maybeThrowError() {
      this.upstream.maybeThrowError();
   }

   // Results: -3 nothing read, -4 buffer read, -5 format read.
   @Override
   public final int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
      ClippingMediaPeriod parent = this.parent;
      if (parent.isPendingInitialDiscontinuity()) {
         return -3;
      }
      // Pass-through skips the end check and the pending-reset handling and only adjusts formats.
      if (parent.shouldPassThrough) {
         int result = this.upstream.readData(formatHolder, buffer, readFlags);
         if (result == -5) {
            ClippingMediaPeriod.adjustFormat(formatHolder, parent.startUs, parent.endUs);
            return -5;
         }
         return result;
      }
      if (this.sentEndOfStream) {
         buffer.flags = 4;
         return -4;
      }
      // Position is taken before the upstream read, so the end check below sees the state from
      // before this read.
      long positionUs = parent.getAdjustedPositionUs();
      int result = this.upstream.readData(formatHolder, buffer, readFlags);
      // Any read that produced something clears the pending reset position back to the same
      // sentinel.
      if (parent.pendingResetPositionUs != -9223372036854775807L && result != -3) {
         parent.pendingResetPositionUs = -9223372036854775807L;
      }

      if (result == -5) {
         ClippingMediaPeriod.adjustFormat(formatHolder, parent.startUs, parent.endUs);
         return -5;
      }

      long endUs = parent.endUs;
      // Past the clip end: turn the read into an end-of-stream buffer.
      if (endUs != Long.MIN_VALUE
            && (result == -4 && buffer.timeUs >= endUs
                  || result == -3 && positionUs == Long.MIN_VALUE && !buffer.waitingForKeys)) {
         buffer.clear();
         buffer.flags = 4;
         this.sentEndOfStream = true;
         return -4;
      }
      return result;
   }

   @Override
   public final int skipData(long positionUs) {
      return this.parent.isPendingInitialDiscontinuity() ? -3 : this.upstream.skipData(positionUs);
   }
}
