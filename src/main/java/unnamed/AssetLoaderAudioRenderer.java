/*
 * Passes audio samples to a sample consumer, decoding them first unless the input is raw linear
 * PCM, for which supportsFormat returns true and onInputFormat refuses to build a decoder.
 * shouldDropBuffer rebases input timestamps by the stream offset. processOutput copies one decoded
 * output buffer at a time into a consumer buffer, and inputQueued keeps a refused buffer for the
 * next call.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.metrics.LogSessionId;

import androidx.media3.transformer.ExportException;

import java.util.Objects;

import java.nio.ByteBuffer;

public final class AssetLoaderAudioRenderer extends AssetLoaderBaseRenderer {
    public final PlaybackController codecFactory;
    public final LogSessionId logSessionId;
    /**
     * True while a filled buffer waits for the consumer; processOutput then retries that buffer
     * instead of reading the decoder.
     */
    public boolean inputQueued;

    public AssetLoaderAudioRenderer(PlaybackController codecFactory, RendererClock mediaSourceFactory, RendererListener audioSinkProvider, LogSessionId logSessionId) {
        super(1, mediaSourceFactory, audioSinkProvider);
        this.codecFactory = codecFactory;
        this.logSessionId = logSessionId;
    }

    @Override
    public final String getName() {
        return "ExoAssetLoaderAudioRenderer";
    }

    @Override
    public final boolean supportsFormat(androidx.media3.common.Format format) {
        String mimeType = format.p;
        return Objects.equals(mimeType, "audio/raw") && ArrayUtil.isLinearPcm(format.M);
    }

    @Override
    public final void onInputFormat(androidx.media3.common.Format format) throws ExportException {
        Checks.checkArgument(!supportsFormat(format));
        decoder = codecFactory.createDecoder(format, logSessionId);
    }

    @Override
    public final boolean shouldDropBuffer(InputBuffer buffer) {
        if (buffer.hasFlag(4)) {
            return false;
        }
        // Times become relative to the stream start: 1,500,000 with an offset of 1,000,000 gives
        // 500,000. A buffer whose time falls below zero is dropped only when a decoder exists.
        buffer.timeUs -= streamOffsetUs;
        if (decoder != null && buffer.timeUs < 0L) {
            buffer.clear();
            return true;
        }
        return false;
    }

    @Override
    public final boolean processOutput() throws ExportException {
        InputBuffer buffer = sampleConsumer.getInputBuffer();
        if (buffer != null) {
            if (!inputQueued) {
                // After the decoder ends, an empty buffer with flag 4 is queued, and isEnded
                // records whether the consumer took it.
                if (decoder.isEnded()) {
                    Objects.requireNonNull(buffer.data);
                    buffer.data.limit(0);
                    buffer.addFlag(4);
                    isEnded = sampleConsumer.queueInputBuffer();
                    return false;
                }
                MediaCodec.BufferInfo bufferInfo;
                ByteBuffer decoded = decoder.getOutputBuffer();
                if (decoded == null) {
                    return false;
                }
                int sampleSize = decoded.limit();
                buffer.ensureSpaceForWrite(sampleSize);
                buffer.data.put(decoded).flip();
                CodecWrapper codecWrapper = decoder;
                if (codecWrapper.maybeDequeueOutputBuffer(false)) {
                    bufferInfo = codecWrapper.outputBufferInfo;
                } else {
                    bufferInfo = null;
                }
                // getClass acts as a null check on the dequeued buffer info.
                bufferInfo.getClass();
                buffer.timeUs = bufferInfo.presentationTimeUs;
                buffer.flags = bufferInfo.flags;
                decoder.releaseOutputBuffer();
                inputQueued = true;
            }
            // On refusal inputQueued stays true, so the same buffer is offered again on the next
            // call.
            if (!sampleConsumer.queueInputBuffer()) {
                return false;
            }
            inputQueued = false;
            return true;
        }
        return false;
    }
}
