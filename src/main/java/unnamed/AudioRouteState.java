/*
 * Holds one mutable snapshot of audio routing state built around a fixed AudioAttributes value.
 * The second constructor copies every field from another state, so a caller can change the copy
 * without touching the source.
 */
package unnamed;

import android.media.AudioDeviceInfo;

import androidx.media3.common.AudioAttributes;

public final class AudioRouteState {
    public final AudioAttributes audioAttributes;
    public AudioRouteConfig audioDevice;
    public AudioDeviceInfo audioId;
    public int index;
    public int key;
    public boolean offset;
    public int observable;
    public boolean type;

    /**
     * A fresh state starts on AudioRouteConfig.DEFAULT with index 0 and -1 in key and observable,
     * while audioId stays null and both flags stay false.
     */
    public AudioRouteState(AudioAttributes attributes) {
        this.audioAttributes = attributes;
        this.audioDevice = AudioRouteConfig.DEFAULT;
        this.index = 0;
        this.key = -1;
        this.observable = -1;
    }

    public AudioRouteState(AudioRouteState other) {
        this.audioAttributes = other.audioAttributes;
        this.audioDevice = other.audioDevice;
        this.audioId = other.audioId;
        this.offset = other.offset;
        this.index = other.index;
        this.key = other.key;
        this.type = other.type;
        this.observable = other.observable;
    }
}
