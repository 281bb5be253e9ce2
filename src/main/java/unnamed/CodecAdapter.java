package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import androidx.media3.exoplayer.audio.AudioSink;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Interface over a media codec whose input and output buffers are addressed by integer index.
 * configure can fail with AudioSink.InitializationException. Callbacks are delivered through the
 * listener on the given Handler.
 */
public interface CodecAdapter {
    void configure(CodecConfiguration configuration) throws AudioSink.InitializationException;

    void flush();

    void queueInputBuffer(int index, BufferMetadata metadata, long timeUs, int flags);

    void queueSecureInputBuffer(int index, int offset, int size, long timeUs);

    void release();

    void releaseOutputBuffer(int index);

    void releaseBuffer(int index);

    void setParameters(Bundle params);

    void setOutputSurface(Surface surface);

    void setOutputTimestamp(int index, long timestampUs);

    void start();

    boolean supportsFormat(ActivityRef format);

    void setCallback(CodecListener listener, Handler handler);

    void setBufferList(ArrayList list);

    void setDeferredBuffers(ArrayList buffers);

    int dequeueInputBufferIndex();

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo info);

    MediaFormat getOutputFormat();

    ByteBuffer getInputBuffer(int index);

    ByteBuffer getOutputBuffer(int index);
}
