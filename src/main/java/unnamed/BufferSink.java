/*
 * Declares a sink that takes a byte count from an okio Buffer and offers a Timeout. It redeclares
 * flush and close without a throws clause, so implementations cannot throw checked exceptions from
 * them.
 */
package unnamed;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;
import java.io.Flushable;

public interface BufferSink extends Closeable, Flushable {
	void write(Buffer outputBuffer, long byteCount);

	@Override
	void flush();

	Timeout timeout();

	@Override
	void close();
}
