/*
 * Callbacks from video frame processing: errors, input frames, output frames with a drop flag,
 * playback speed changes and size changes.
 */
package unnamed;

import androidx.media3.common.VideoFrameProcessingException;

public interface VideoFrameProcessorListener {
    void onError(VideoFrameProcessingException e);

    void onInputFrame(long frameId);

    void onOutputFrame(long frameId, boolean shouldDrop);

    void onPlaybackSpeed(float speed);

    void onSizeChanged(int width, int height);
}
