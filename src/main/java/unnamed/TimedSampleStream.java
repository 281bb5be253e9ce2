/*
 * Serves the segments of a PathEntry playlist as timed samples. The format is handed out first,
 * then each segment is serialized into the caller's buffer along with its timestamp. currentIndex
 * is the read position shared by readData, skipData and updatePlaylist. updatePlaylist, which the
 * constructor also runs, moves that position by binary search over the new timestamps, using
 * either a pending seek time or the time of the last sample read.
 */
package unnamed;

public final class TimedSampleStream implements SampleStream {
   public final androidx.media3.common.Format format;
   public final DecoderBuffer dataBuffer;
   public long pendingSeekTimeUs;
   public PathEntry playlist;
   public boolean formatRequired;
   public int currentIndex;
   public boolean formatSent;
   public long[] timesUs;

   public TimedSampleStream(PathEntry playlist, androidx.media3.common.Format format, boolean formatRequired) {
      this.format = format;
      this.playlist = playlist;
      this.dataBuffer = new DecoderBuffer(12);
      // Sentinel for "no pending seek"; updatePlaylist compares against this exact value.
      this.pendingSeekTimeUs = -9223372036854775807L;
      this.timesUs = playlist.timestamps;
      this.updatePlaylist(playlist, formatRequired);
   }

   @Override
   public final boolean isReady() {
      return true;
   }

   @Override
   public final int getBufferedCount() {
      return 0;
   }

   public final void updatePlaylist(PathEntry playlist, boolean formatRequired) {
      // Reads the last delivered timestamp from the old timestamps before they are replaced below,
      // so the position can be found again in the new list.
      int index = this.currentIndex;
      long previousTimeUs;
      if (index == 0) {
         previousTimeUs = -9223372036854775807L;
      } else {
         previousTimeUs = this.timesUs[index - 1];
      }

      this.formatRequired = formatRequired;
      this.playlist = playlist;
      this.timesUs = playlist.timestamps;
      long seekTimeUs = this.pendingSeekTimeUs;
      if (seekTimeUs != -9223372036854775807L) {
         index = HandlerFactory.binarySearch(this.timesUs, seekTimeUs, true);
         this.currentIndex = index;
         // The seek stays pending only when a format is required and the search lands past the
         // last timestamp, so a later playlist can still resolve it.
         this.pendingSeekTimeUs = this.formatRequired && index == this.timesUs.length ? seekTimeUs : -9223372036854775807L;
      } else if (previousTimeUs != -9223372036854775807L) {
         // Without a pending seek, the read position is found again from the last read timestamp;
         // at index 0 nothing was read, so the position is left unchanged.
         this.currentIndex = HandlerFactory.binarySearch(this.timesUs, previousTimeUs, false);
      }

   }

   @Override
   public final void maybeThrowError() {
   }

   @Override
   public final int readData(DecoderBuffer formatHolder, SampleBuffer buffer, int readFlags) {
      int index = this.currentIndex;
      boolean atEnd;
      if (index == this.timesUs.length) {
         atEnd = true;
      } else {
         atEnd = false;
      }

      // At the end without formatRequired, the buffer gets flag 4 and -4 is returned. With
      // formatRequired set, the end instead yields -3 once the format has been sent.
      if (atEnd && !this.formatRequired) {
         buffer.flags = 4;
         return -4;
      } else if ((readFlags & 2) == 0 && this.formatSent) {
         if (atEnd) {
            return -3;
         } else {
            // With readFlags bit 1 set, currentIndex stays put, so the next call reads the same
            // sample again.
            if ((readFlags & 1) == 0) {
               this.currentIndex = index + 1;
            }

            // With readFlags bit 4 set, no segment bytes are copied, but the time and flags are
            // still filled in.
            if ((readFlags & 4) == 0) {
               PathSegment segment = this.playlist.items[index];
               byte[] data = this.dataBuffer.serialize(segment);
               buffer.reserve(data.length);
               buffer.data.put(data);
            }

            buffer.timeUs = this.timesUs[index];
            buffer.flags = 1;
            return -4;
         }
      } else {
         formatHolder.format = this.format;
         this.formatSent = true;
         return -5;
      }
   }

   @Override
   public final int skipData(long positionUs) {
      // Taking the max with currentIndex keeps skipData from moving backward. The return value is
      // the count skipped: position 3 with a search result of 7 skips 4, and a result below 3
      // skips 0.
      int newIndex = Math.max(this.currentIndex, HandlerFactory.binarySearch(this.timesUs, positionUs, true));
      int skipped = newIndex - this.currentIndex;
      this.currentIndex = newIndex;
      return skipped;
   }
}
