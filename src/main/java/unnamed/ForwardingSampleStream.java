package unnamed;

import java.nio.ByteBuffer;

/** Forwards all calls to a {@link SampleProcessor}. */
public final class ForwardingSampleStream implements SampleSink {
  public static final String TAG = LogTags.DEFAULT_TAG;
  /**
   * Every call, close included, passes straight to this delegate with no checks or state kept
   * here, so closing this stream closes the delegate.
   */
  public final SampleProcessor delegate;

  /** Creates a new sample stream forwarding calls to {@code delegate}. */
  public ForwardingSampleStream(SampleProcessor delegate) {
    this.delegate = delegate;
  }

  @Override
  public int getCapabilities(androidx.media3.common.Format inputFormat) {
    return delegate.getCapabilities(inputFormat);
  }

  @Override
  public void setListener(SinkListener listener) {
    delegate.setListener(listener);
  }

  @Override
  public void close() {
    delegate.close();
  }

  @Override
  public void queueInputBuffer(int inputIndex, ByteBuffer buffer, BufferInfo bufferInfo) {
    delegate.queueInputBuffer(inputIndex, buffer, bufferInfo);
  }
}
