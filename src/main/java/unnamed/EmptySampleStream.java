/*
 * A SampleStream that is always ready and holds no samples. Every read sets the buffer flags to 4
 * and returns -4, and a skip moves past nothing.
 */
package unnamed;

public final class EmptySampleStream implements SampleStream {
  @Override // unnamed.SampleStream
  public boolean isReady() {
    return true;
  }

  @Override // unnamed.SampleStream
  public int getPendingSampleCount() {
    return 0;
  }

  /**
   * There is no error state, so this never throws.
   */
  @Override // unnamed.SampleStream
  public void maybeThrowError() {
  }

  @Override // unnamed.SampleStream
  public int readData(SampleFormatHolder formatHolder, SampleBuffer buffer, int i) {
    // The format holder and the last argument are not read.
    buffer.flags = 4;
    return -4;
  }

  @Override // unnamed.SampleStream
  public int skipData(long j) {
    return 0;
  }
}
