/*
 * Listens for loudness codec updates and returns the parameter bundle it was given unchanged.
 */
package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Bundle;

public final class LoudnessUpdateListener implements LoudnessCodecController.OnLoudnessCodecUpdateListener {

    public final LoudnessController target;

    public LoudnessUpdateListener(LoudnessController target) {
        this.target = target;
    }

    @Override
    public final Bundle onLoudnessCodecUpdate(MediaCodec mediaCodec, Bundle params) {
        // getClass() on config throws NullPointerException if config is null, so a missing config
        // fails before the bundle is returned.
        target.config.getClass();
        return params;
    }
}
