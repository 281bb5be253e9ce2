/*
 * Connects a frame processor's callbacks to an export pipeline. The constructor creates the
 * processor with this object as its listener, the input and size callbacks update the pipeline's
 * surfaces, and failures go to errorConsumer instead of being thrown. Output frames are counted
 * under a lock, and queueNextFrame hands one pending frame to the processor only while fewer than
 * maxInFlight frames are in flight. In throttled mode the output callback does no counting.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.transformer.ExportException;

import java.util.List;

public final class VideoFrameProcessorWrapper implements VideoFrameProcessorListener {
    public final int maxInFlight;
    public final FrameProcessingPipeline pipeline;
    public final FrameProcessingHandle processor;
    public final boolean throttled;
    /**
     * Guards pendingFrames and inFlightFrames, which both the callbacks and queueNextFrame change.
     */
    public final Object lock = new Object();
    public final ExportErrorConsumer errorConsumer;
    public int pendingFrames = 0;
    public int inFlightFrames = 0;
    public final long offsetUs;

    public VideoFrameProcessorWrapper(FrameProcessingPipeline frameProcessingPipeline, Context context, PlayerFactory playerFactory, Effects effects, Store store, Info info, List list, ExportErrorConsumer consumer, long offsetUs, int maxInFlight, boolean throttled) {
        this.pipeline = frameProcessingPipeline;
        this.errorConsumer = consumer;
        this.throttled = throttled;
        this.offsetUs = offsetUs;
        this.maxInFlight = maxInFlight;
        FrameProcessingHandle videoFrameProcessorCreate = playerFactory.create(context, effects, store, this, com.google.common.util.concurrent.e.a(), offsetUs, throttled);
        this.processor = videoFrameProcessorCreate;
        videoFrameProcessorCreate.setInputEffects(list);
        videoFrameProcessorCreate.setInfo(info);
    }

    @Override // unnamed.VideoFrameProcessorListener
    public final void onPlaybackSpeed(float speed) {
    }

    @Override // unnamed.VideoFrameProcessorListener
    public final void onInputFrame(long timeUs) {
        // The time is recorded before the surface update, so the pipeline already holds it while
        // the update runs.
        this.pipeline.lastInputTimeUs = timeUs;
        try {
            this.pipeline.surfaces.update();
        } catch (ExportException e) {
            this.errorConsumer.accept(e);
        }
    }

    @Override // unnamed.VideoFrameProcessorListener
    public final void onOutputFrame(long timeUs, boolean redrawn) {
        if (this.throttled) {
            return;
        }
        synchronized (this.lock) {
            this.pendingFrames++;
        }
        queueNextFrame();
    }

    @Override // unnamed.VideoFrameProcessorListener
    public final void onSizeChanged(int width, int height) {
        OutputSurfaceInfo outputSurfaceInfoGetSurfaceInfo = null;
        try {
            outputSurfaceInfoGetSurfaceInfo = this.pipeline.surfaces.getSurfaceInfo(width, height);
        } catch (ExportException e) {
            this.errorConsumer.accept(e);
        }
        // If getSurfaceInfo fails, the error is reported and null is still passed to the
        // processor.
        this.processor.setOutputSurfaceInfo(outputSurfaceInfoGetSurfaceInfo);
    }

    @Override // unnamed.VideoFrameProcessorListener
    public final void onError(VideoFrameProcessingException videoFrameProcessingException) {
        // Wraps the cause in an ExportException so that every failure reaches the same consumer.
        this.errorConsumer.accept(new ExportException("Video frame processing error", videoFrameProcessingException, 5001, 0));
    }

    public final void queueNextFrame() {
        long us;
        synchronized (this.lock) {
            int pending = this.pendingFrames;
            // With maxInFlight 2, in-flight 2 and pending 3 queue nothing, while in-flight 1 and
            // pending 3 become 2 and 2 and queue one frame.
            if (pending > 0 && this.inFlightFrames < this.maxInFlight) {
                this.inFlightFrames++;
                this.pendingFrames = pending - 1;
                us = -3;
            } else {
                // -2 marks that no frame is queued
                us = -2;
            }
        }
        // The processor call is made after the lock is released.
        if (us != -2) {
            this.processor.queueInputFrame(us);
        }
    }
}
