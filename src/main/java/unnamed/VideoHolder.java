/*
 * Holds one VideoState, set at construction and never replaced.
 */
package unnamed;

import com.quarerix.summit.video.VideoState;

public final class VideoHolder {
    public final VideoState video;

    public VideoHolder(VideoState videoState) {
        this.video = videoState;
    }
}
