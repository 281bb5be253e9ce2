/*
 * Base for readers that keep parsing state (seek target, offsets, a state number) and leave
 * seek-position and timestamp reading to subclasses through the two abstract methods.
 */
package unnamed;

import androidx.media3.common.ParserException;

public abstract class SampleReader {
  public final OggPacketReader scratch;
  public TrackWriter extractorOutput;
  public PageSeeker seeker;
  public ErrorTypeDescriptor pendingSeekTime;
  public long pendingSeekTimeUs;
  public OutputSink trackOutput;
  public int state;
  public boolean seekPending;
  public boolean released;
  public long positionOffset;
  public long sampleRateUs;
  public long startPosition;
  public int loadingFinished;

  public SampleReader() {
    scratch = new OggPacketReader();
    pendingSeekTime = new ErrorTypeDescriptor(2, false);
  }

  public void setPositionOffset(long positionOffset) {
    this.positionOffset = positionOffset;
  }

  /**
   * true does a full reset: it recreates pendingSeekTime as the constructor does and zeroes state
   * and startPosition. false only sets state to 1. Both paths set pendingSeekTimeUs to -1 and
   * positionOffset to 0.
   */
  public void resetSeeker(boolean isInTsSection) {
    if (isInTsSection) {
      this.pendingSeekTime = new ErrorTypeDescriptor(2, false);
      this.state = 0;
      this.startPosition = 0;
    } else {
      this.state = 1;
    }
    this.pendingSeekTimeUs = -1;
    this.positionOffset = 0;
  }

  public abstract boolean readSeekPosition(BitReader byteArray, long j, ErrorTypeDescriptor errorTypeDescriptor) throws ParserException;

  public abstract long readTimestamp(BitReader byteArray);
}
