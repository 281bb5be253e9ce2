/*
 * Callback receiving the track, time, media3 Format and key-frame flag for a queued sample.
 */
package unnamed;

public interface SampleListener {

    void onSampleQueued(TrackInfo trackInfo, long timeUs, androidx.media3.common.Format format, boolean isKeyFrame);
}
