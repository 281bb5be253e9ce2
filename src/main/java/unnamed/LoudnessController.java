/*
 * Tracks the media codecs a platform LoudnessCodecController should manage and keeps that set in
 * step with the current controller. Codecs can be added before any controller exists.
 * recreateController closes any previous controller, builds a new one for an audio session and
 * registers every tracked codec with it, dropping the ones it rejects. removeCodec and clear
 * update both the set and the controller.
 */
package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;

import java.util.HashSet;
import java.util.Iterator;

public final class LoudnessController {
    public final HashSet codecs;
    public final Store config;
    public LoudnessCodecController controller;

    public LoudnessController() {
        Store defaultStore = Store.DEFAULT;
        this.codecs = new HashSet();
        this.config = defaultStore;
    }

    public final void addCodec(MediaCodec mediaCodec) {
        LoudnessCodecController loudnessCodecController = this.controller;
        // With no controller the codec is only tracked; with one, it is tracked only if the
        // controller accepts it. The result of add, which is false for a codec already in the set,
        // goes to the state check.
        if (loudnessCodecController == null || loudnessCodecController.addMediaCodec(mediaCodec)) {
            StateChecks.check(this.codecs.add(mediaCodec));
        }
    }

    public final void clear() {
        this.codecs.clear();
        LoudnessCodecController loudnessCodecController = this.controller;
        if (loudnessCodecController != null) {
            loudnessCodecController.close();
        }
    }

    public final void removeCodec(MediaCodec mediaCodec) {
        // Only codecs that were being tracked are removed from the controller.
        if (this.codecs.remove(mediaCodec)) {
            LoudnessCodecController loudnessCodecController = this.controller;
            if (loudnessCodecController != null) {
                loudnessCodecController.removeMediaCodec(mediaCodec);
            }
        }
    }

    public final void recreateController(int sessionId) {
        LoudnessCodecController loudnessCodecController = this.controller;
        if (loudnessCodecController != null) {
            loudnessCodecController.close();
            this.controller = null;
        }
        LoudnessCodecController createInstance = LoudnessCodecController.create(sessionId, com.google.common.util.concurrent.e.a(), new LoudnessUpdateListener(this));
        this.controller = createInstance;
        // Drop codecs the new controller refuses.
        Iterator it = this.codecs.iterator();
        while (it.hasNext()) {
            if (!createInstance.addMediaCodec((MediaCodec) it.next())) {
                it.remove();
            }
        }
    }
}
