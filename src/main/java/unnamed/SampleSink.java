/*
 * Closeable sink: reports Format support, takes indexed input buffers, and notifies a set
 * listener.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface SampleSink extends AutoCloseable {
  int getCapabilities(androidx.media3.common.Format format);

  void queueInputBuffer(int index, ByteBuffer buffer, SampleBufferInfo bufferInfo);

  void setListener(SinkListener listener);
}
